/*
 * Serializable activation result carrying a success flag and a message.
 */
package licensing

import kotlinx.serialization.Serializable

/**
 * plan_type and expires_at have defaults, so decoding accepts responses that omit them.
 */
@Serializable
data class ActivateResponse(
    val success: Boolean,
    val message: String,
    val plan_type: String = "",
    val expires_at: String? = null
)
