/*
 * Serializable record of six text fields; tharaName reads the thara_name key, and absent keys
 * decode as empty strings.
 */
package model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class NavaThara(
    @SerialName("thara_name") val tharaName: String = "",
    val graha: String = "",
    val advice: String = "",
    val star1: String = "",
    val star2: String = "",
    val star3: String = "",
)
