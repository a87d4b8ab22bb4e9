package licensing

import kotlinx.serialization.Serializable

/** Reply of /auth/register and /auth/login: a token and the user on success. */
@Serializable
data class AuthResponse(
    val success: Boolean = false,
    val message: String = "",
    val token: String? = null,
    val user: UserProfile? = null
)
