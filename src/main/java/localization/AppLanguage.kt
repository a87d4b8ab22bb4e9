/*
 * Lists the four interface languages, each with a short language code and a display label written
 * in Tamil and in English.
 */
package localization

enum class AppLanguage(
    val code: String,
    val labelTamil: String,
    val labelEnglish: String
) {
    TAMIL("ta", "தமிழ் (Tamil)", "Tamil"),
    ENGLISH("en", "ஆங்கிலம் (English)", "English"),
    TELUGU("te", "తెలుగు (Telugu)", "Telugu"),
    HINDI("hi", "हिन्दी (Hindi)", "Hindi");

    /**
     * Returns only the name in its own script, without the bracketed English part the Tamil labels
     * carry.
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
