package licensing

import kotlinx.serialization.Serializable

/**
 * ✅ UserProfile — كائن بيانات العميل
 */
@Serializable
data class UserProfile(
    val id: Int,
    val full_name: String,
    val phone: String,
    val email: String = "",
    val city: String = "",
    val status: String = "TRIAL",
    val plan_type: String = "trial",
    val days_left: Int = 15,
    val license_key: String? = null,
    val trial_expires_at: String? = null
)
