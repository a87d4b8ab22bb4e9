/*
 * Serializable four-field text record; badDays reads the bad_days key, and absent keys become
 * empty strings.
 */
package model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PanchaPakshi(
    val name: String = "",
    val letter: String = "",
    val element: String = "",
    @SerialName("bad_days") val badDays: String = "",
)
