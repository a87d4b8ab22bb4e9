package model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so missing JSON keys decode as empty or zero; "timeline" uses its
 * property name as key.
 */
@Serializable
data class DashaInfo(
    @SerialName("starting_lord") val startingLord: String = "",                // Название стартовой планеты-владыки
    @SerialName("balance_years")  val balanceYears: Int = 0,                   // Оставшиеся лет в текущей даше
    @SerialName("balance_months") val balanceMonths: Int = 0,                  // Месяцы
    @SerialName("balance_days")   val balanceDays: Int = 0,                    // Дни
    @SerialName("balance_str")    val balanceStr: String = "",                 // Человеческая запись остатка
    val timeline: List<DashaBlock> = emptyList()                               // Весь таймлайн дашей
)
