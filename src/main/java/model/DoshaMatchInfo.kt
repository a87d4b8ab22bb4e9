/*
 * The server's dosha match flag; a missing is_matched key decodes as false.
 */
package model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DoshaMatchInfo(
    @SerialName("is_matched") val isMatched: Boolean = false
)
