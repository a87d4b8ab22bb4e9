/*
 * Holds serializable user preferences for app language, horoscope language and theme, each
 * defaulting when absent.
 */
package storage

import kotlinx.serialization.Serializable

@Serializable
data class AppUserSettings(
    val appLanguage      : String = "ta",
    val horoscopeLanguage: String = "ta",
    val themeName        : String = "TEMPLE_MAROON"
)
