package model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One body of `planets_data` (Lagna, Sun … Ketu): its sign, navamsa, degrees, star and dignity.
 */
@Serializable
data class PlanetItem(
    @SerialName("tamil_name")      val tamilName: String = "",
    @SerialName("rasi_idx")        val rasiIdx: Int? = null,
    @SerialName("navamsa_idx")     val navamsaIdx: Int? = null,
    @SerialName("is_retrograde")   val isRetrograde: Boolean = false,
    @SerialName("rasi_tamil")      val rasiTamil: String = "",
    val colon30: String = "",
    val colon360: String = "",
    @SerialName("nakshatra_tamil") val nakshatraTamil: String = "",
    val pada: Int = 1,
    val lord: String = "",
    val status: String = "",
    @SerialName("detailed_status") val detailedStatus: String = ""
)
