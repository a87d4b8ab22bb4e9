/*
 * One bhava entry from the server. Its snake_case keys map to camelCase fields, and defaults let
 * missing keys decode.
 */
package model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BhavaItem(
    val num: Int = 0,
    val name: String = "",
    @SerialName("rasi_tamil")    val rasiTamil: String = "",
    val lord: String = "",
    @SerialName("mid_deg")       val midDeg: String = "",
    @SerialName("occupants_str") val occupantsStr: String = "",
    val significance: String = ""
)
