/*
 * Holds one planet's chart for JSON via kotlinx serialization: its key, Tamil name, point total
 * and grid of cells; missing keys take defaults.
 */
package model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BhinnaPlanetChart(
    @SerialName("planet_key")  val planetKey:   String = "",
    @SerialName("tamil_name")  val tamilName:   String = "",
    @SerialName("total_points") val totalPoints: Int   = 0,
    val grid: List<BhinnaCell> = emptyList()
)
