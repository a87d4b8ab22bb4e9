/*
 * Holds a match request's inputs as a kotlinx.serialization data class: optional girl and boy
 * indexes, sevai flags and horoscope requests.
 */
package model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so JSON that leaves out any key still decodes.
 */
@Serializable
data class MatchRequest(
    @SerialName("girl_star_idx") val girlStarIdx: Int? = null,
    @SerialName("boy_star_idx") val boyStarIdx: Int? = null,
    @SerialName("girl_rasi_idx") val girlRasiIdx: Int? = null,
    @SerialName("boy_rasi_idx") val boyRasiIdx: Int? = null,
    @SerialName("girl_sevai") val girlSevai: Boolean = false,
    @SerialName("boy_sevai") val boySevai: Boolean = false,
    val boy: HoroscopeRequest? = null,
    val girl: HoroscopeRequest? = null,
    val lang: String = "ta"
)
