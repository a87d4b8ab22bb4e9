/*
 * Serializable city record with coordinates, a UTC offset in hours and a category string. A
 * secondary constructor maps custom-location arguments onto it, and getters expose alias names and
 * two display strings.
 */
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
    /** The shape the city dialog builds a custom location with; it has no flag of its own. */
    constructor(
        id: String, name: String, nameEn: String, country: String, state: String,
        latitude: Double, longitude: Double, timezoneOffset: Double, isTnpscRelevant: Boolean, category: String
    ) : this(id, name, nameEn, state, country, "📍", latitude, longitude, timezoneOffset, if (isTnpscRelevant) "TN" else category)

    val name: String get() = nameTamil
    val poiName: String get() = nameTamil
    val nameEn: String get() = nameEnglish
    val state: String get() = region
    val countryName: String get() = country
    val latitude: Double get() = lat
    val longitude: Double get() = lon
    val timezoneOffset: Double get() = tz
    /**
     * True only when category is "TN", which the secondary constructor stores when isTnpscRelevant
     * is true, so that flag survives.
     */
    val isTnpscRelevant: Boolean get() = category == "TN"

    val fullDisplayName: String
        get() {
            // Negative offsets already carry their sign: tz 5.5 gives "+5.5", tz -3.0 gives
            // "-3.0".
            val tzDisplay = if (tz >= 0) "+$tz" else "$tz"
            return "$flag $nameTamil ($nameEnglish, $region) • UTC $tzDisplay"
        }

    val shortDisplayName: String
        get() = "$flag $nameTamil ($nameEnglish)"
}
