/*
 * Yogi and avayogi star and planet, read from snake_case keys; each is an empty string when its
 * key is missing.
 */
package model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class YogiInfo(
    @SerialName("yogi_nakshatra")    val yogiNakshatra: String = "",
    @SerialName("yogi_graha")        val yogiGraha: String = "",
    @SerialName("avayogi_nakshatra") val avayogiNakshatra: String = "",
    @SerialName("avayogi_graha")     val avayogiGraha: String = ""
)
