/*
 * Holds one match result decoded with kotlinx.serialization, pairing girl and boy values for each
 * attribute alongside an overall score, a verdict, a list of PoruthamItem entries, dosha details
 * and optional per-person cards.
 */
package model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Snake_case JSON keys map through SerialName, while verdict and poruthams keep their property
 * names as keys. Every field has a default, so absent keys decode to empty strings, zero, maxScore
 * 10.0, verdictColor "green" or null cards.
 */
@Serializable
data class MatchResponse(
    @SerialName("girl_star")            val girlStar: String = "",
    @SerialName("boy_star")             val boyStar: String = "",
    @SerialName("girl_rasi")            val girlRasi: String = "",
    @SerialName("boy_rasi")             val boyRasi: String = "",
    @SerialName("girl_rajju")           val girlRajju: String = "",
    @SerialName("boy_rajju")            val boyRajju: String = "",
    @SerialName("girl_gana")            val girlGana: String = "",
    @SerialName("boy_gana")             val boyGana: String = "",
    @SerialName("girl_yoni")            val girlYoni: String = "",
    @SerialName("boy_yoni")             val boyYoni: String = "",
    @SerialName("total_score")          val totalScore: Double = 0.0,
    @SerialName("max_score")            val maxScore: Double = 10.0,
    @SerialName("score_percentage")     val scorePercentage: Int = 0,
    val verdict: String = "",
    @SerialName("verdict_badge")        val verdictBadge: String = "",
    @SerialName("verdict_color")        val verdictColor: String = "green",
    val poruthams: List<PoruthamItem> = emptyList(),
    @SerialName("sevai_dosha")          val sevaiDosha: DoshaMatchInfo = DoshaMatchInfo(),
    @SerialName("boy_info")             val boyInfo: PersonMatchCard? = null,
    @SerialName("girl_info")            val girlInfo: PersonMatchCard? = null
)
