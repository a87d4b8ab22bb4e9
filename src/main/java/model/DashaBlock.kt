package model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One Mahadasha period of the timeline, with its bhuktis.
 */
@Serializable
data class DashaBlock(
    val lord: String = "",
    @SerialName("start_date")     val startDate: String = "",
    @SerialName("end_date")       val endDate: String = "",
    @SerialName("balance_text")   val balanceText: String = "",
    @SerialName("duration_years") val durationYears: Int = 0,
    @SerialName("is_current")     val isCurrent: Boolean = false,
    val bhuktis: List<BhuktiItem> = emptyList()
)
