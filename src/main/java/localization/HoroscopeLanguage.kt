/*
 * Repeats AppLanguage's four constants, codes and labels in a separate enum, so a value of one
 * type cannot be passed where the other is required.
 */
package localization

enum class HoroscopeLanguage(
    val code: String,
    val labelTamil: String,
    val labelEnglish: String
) {
    TAMIL("ta", "தமிழ் (Tamil)", "Tamil"),
    ENGLISH("en", "ஆங்கிலம் (English)", "English"),
    TELUGU("te", "తెలుగు (Telugu)", "Telugu"),
    HINDI("hi", "हिन्दी (Hindi)", "Hindi");

    /**
     * Returns the name in its own script only, matching AppLanguage's version.
     */
    fun getNativeName(): String {
        return when (this) {
            TAMIL -> "தமிழ்"
            ENGLISH -> "English"
            TELUGU -> "తెలుగు"
            HINDI -> "हिन्दी"
        }
    }
}
