package model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Antardasha (bhukti) row.
 */
@Serializable
data class BhuktiItem(
    @SerialName("bhukti_lord") val bhuktiLord: String = "",
    @SerialName("start_date")  val startDate: String = "",
    @SerialName("end_date")    val endDate: String = "",
    @SerialName("is_current")  val isCurrent: Boolean = false
)
