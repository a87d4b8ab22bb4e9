/*
 * Carries login credentials as a serializable record; when decoded input omits hwid or
 * app_version, they take their defaults.
 */
package licensing

import kotlinx.serialization.Serializable

@Serializable
data class LoginRequest(
    val phone_or_email: String,
    val password: String,
    val hwid: String = "",
    val app_version: String = "1.0.0"
)
