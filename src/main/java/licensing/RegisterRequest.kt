/*
 * Carries registration details as a serializable record; only full_name, phone and password are
 * required, and the other fields default when absent.
 */
package licensing

import kotlinx.serialization.Serializable

@Serializable
data class RegisterRequest(
    val full_name: String,
    val phone: String,
    val password: String,
    val email: String = "",
    val city: String = "",
    val hwid: String = "",
    val app_version: String = "1.0.0"
)
