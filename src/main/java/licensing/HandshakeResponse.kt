/*
 * Holds the licensing handshake reply as one immutable kotlinx.serialization data class; every
 * field has a default, so a reply that lacks any key still decodes, falling back to status TRIAL
 * with 15 days left.
 */
package licensing

import kotlinx.serialization.Serializable

@Serializable
data class HandshakeResponse(
    val status: String = "TRIAL",
    val days_left: Int = 15,
    val trial_expires_at: String = "",
    val license_key: String? = null,
    val license_expires_at: String? = null,
    val lock_reason: String? = null,
    val lock_message: String = "",
    val grace_ends_at: String? = null,
    val grace_days_left: Int? = null,
    val grace_days: Int? = null,
    val offline_limit_days: Int? = null,
    val updates_until: String? = null,
    val server_time: String = "",
    val force_update: Boolean = false,
    val latest_version: String = "1.0.0",
    val download_url: String = "https://downloads.example",
    val download_file: String? = null,
    val download_size: Long? = null,
    val download_sha256: String? = null,
    val announcement: String = "",
    val support_phone: String = "+00 00000 00000"
)
