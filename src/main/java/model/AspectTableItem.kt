/*
 * Serializable row of an aspect table; absent JSON keys fall back to defaults, with houses 1 and
 * aspect 7.
 */
package model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AspectTableItem(
    val planet: String = "",
    @SerialName("house_from") val houseFrom: Int = 1,
    val aspect: Int = 7,
    @SerialName("target_planet") val targetPlanet: String = "",
    @SerialName("target_house") val targetHouse: Int = 1
)
