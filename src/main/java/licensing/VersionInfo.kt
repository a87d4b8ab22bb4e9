/*
 * Holds version and update-download details for kotlinx.serialization; every property has a
 * default, so input missing any key still decodes.
 */
package licensing

import kotlinx.serialization.Serializable

/**
 * Property names are used unchanged as the serialized keys, since none is renamed.
 */
@Serializable
data class VersionInfo(
    val latest_version: String = "1.0.0",
    val min_supported_version: String = "1.0.0",
    val update_available: Boolean? = null,
    val force_update: Boolean = false,
    val download_url: String = "https://downloads.example",
    val download_file: String? = null,
    val download_size: Long? = null,
    val download_sha256: String? = null,
)
