/*
 * Holds seven text fields read by kotlinx.serialization, with six snake_case keys mapped to
 * camelCase properties.
 */
package model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each field defaults to an empty string, so a key missing from the input decodes as empty instead
 * of failing.
 */
@Serializable
data class MarriageGuide(
    val direction: String = "",
    @SerialName("distance_nature") val distanceNature: String = "",
    @SerialName("favorable_months") val favorableMonths: String = "",
    @SerialName("favorable_stars") val favorableStars: String = "",
    @SerialName("favorable_days") val favorableDays: String = "",
    @SerialName("first_letters") val firstLetters: String = "",
    @SerialName("auspicious_time") val auspiciousTime: String = ""
)
