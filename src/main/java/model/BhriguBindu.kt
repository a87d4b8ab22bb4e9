/*
 * Holds a longitude in degrees with its DMS text, nakshatra, lord, rasi and rasi lord; JSON fields
 * that are absent fall back to defaults.
 */
package model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BhriguBindu(
    @SerialName("lon_deg")    val lonDeg: Double = 0.0,
    val dms: String = "",
    val nakshatra: String = "",
    val lord: String = "",
    val rasi: String = "",
    @SerialName("rasi_lord") val rasiLord: String = ""
)
