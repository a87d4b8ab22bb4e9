/*
 * Holds one scored result with its names, importance, status, description and a score against a
 * maximum.
 */
package model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so decoding accepts absent keys; the maximum comes from the max_score
 * key.
 */
@Serializable
data class PoruthamItem(
    val name: String = "",
    val english: String = "",
    val importance: String = "",
    val status: String = "",
    val score: Double = 0.0,
    @SerialName("max_score") val maxScore: Double = 1.0,
    val description: String = ""
)
