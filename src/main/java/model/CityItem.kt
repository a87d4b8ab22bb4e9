package model

import kotlinx.serialization.Serializable

@Serializable
data class CityItem(
    val id: String,
    val nameTamil: String,
    val nameEnglish: String,
    val region: String,
    val country: String,
    val flag: String,
    val lat: Double,
    val lon: Double,
    val tz: Double,
    val category: String
) {
    val fullDisplayName: String
        get() {
            // Negative offsets already print their own minus sign, so only zero and above get "+",
            // e.g. 5.5 becomes "+5.5".
            val tzDisplay = if (tz >= 0) "+$tz" else "$tz"
            return "$flag $nameTamil ($nameEnglish, $region) • UTC $tzDisplay"
        }

    val shortDisplayName: String
        get() = "$flag $nameTamil ($nameEnglish)"
}
