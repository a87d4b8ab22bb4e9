package model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Ashtakavarga data: the total bindu points and the per-rasi points.
 */
@Serializable
data class AshtakavargaData(
    @SerialName("total_points") val totalPoints: Int = 337,
    @SerialName("rasi_points") val rasiPoints: List<AshtakavargaRasiPoint> = emptyList()
)
