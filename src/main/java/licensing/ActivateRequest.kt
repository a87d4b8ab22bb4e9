/*
 * Serializable activation request that pairs a hardware ID with a license key.
 */
package licensing

import kotlinx.serialization.Serializable

/**
 * Decoding tolerates a missing user_id, which then defaults to null.
 */
@Serializable
data class ActivateRequest(
    val hwid: String,
    val license_key: String,
    val user_id: Int? = null
)
