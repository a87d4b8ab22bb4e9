/*
 * Holds one person's matching details as a serializable data record.
 */
package model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Missing keys decode to the defaults; sevaiDosha uses the serialized key sevai_dosha.
 */
@Serializable
data class PersonMatchCard(
    val name : String = "" ,
    val star: String = "" ,
    val pada :  Int = 1 ,
    val rasi: String = "" ,
    val lagna : String = "" ,
    @SerialName("sevai_dosha") val sevaiDosha: Boolean = false,
)
