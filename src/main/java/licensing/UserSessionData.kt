package licensing

import kotlinx.serialization.Serializable

/**
 * Signed-in session: auth token, user profile and the time it was saved.
 */
@Serializable
data class UserSessionData(
    val token: String,
    val user: UserProfile,
    val savedAtMillis: Long
)
