/*
 * Holds a serializable snapshot of a license check keyed by hwid, with status, days left,
 * verification times, update and support details, and lock information.
 */
package licensing

import kotlinx.serialization.Serializable

/**
 * Only the first five fields are required when decoding; the rest fall back to their defaults if
 * absent.
 */
@Serializable
data class LocalLicenseCache(
    val hwid: String,
    val status: String,
    val daysLeft: Int,
    val lastVerifiedMillis: Long,
    val lastServerIsoTime: String,
    val licenseKey: String? = null,
    val forceUpdate: Boolean = false,
    val latestVersion: String = "1.0.0",
    val downloadUrl: String = "",
    val supportPhone: String = "",
    val announcement: String = "",
    val licenseExpiresAt: String? = null,
    val graceDays: Int? = null,
    val offlineLimitDays: Int? = null,
    val lockReason: String? = null,
    val lockMessage: String = ""
)
