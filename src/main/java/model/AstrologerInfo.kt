/*
 * Holds an astrologer's profile as serializable text fields.
 */
package model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Empty-string defaults let absent keys decode; the image fields map to snake_case keys.
 */
@Serializable
data class AstrologerInfo(
    val name: String = "",
    val title: String = "",
    val phone: String = "",
    val address: String = "",
    val tagline: String = "",
    @SerialName("left_image") val leftImage: String = "",
    @SerialName("right_image") val rightImage: String = ""
)
