/*
 * Holds four fixed light palettes, one per enum entry, each with a storage id, Tamil and English
 * labels and eleven colors. The getters after the entries rename fields to roles, so other code
 * can ask for text, border or title colors. fromStored turns a saved string back into an entry. In
 * every entry chartBorder equals primaryColor and cardBg is white, so titleColor always gives
 * white text on the primary color.
 */
package theme

import androidx.compose.ui.graphics.Color

/**
 * The selectable color themes of the app.
 * All colors are **fixed**, independent of system Dark Mode.
 */
enum class AppTheme(
    val id: String,
    val tamilName: String,
    val englishName: String,
    val primaryColor: Color,
    val primaryDark: Color,
    val accentColor: Color,
    val accentSoft: Color,
    val bgWarm: Color,
    val cardBg: Color,
    val textDark: Color,
    val textMuted: Color,
    val borderLight: Color,
    val chartBorder: Color,
    val chartCellBg: Color,
) {
    /**
     * This entry is also what fromStored returns for an unknown or empty stored string.
     */
    ROYAL_MAROON(
        id = "maroon",
        tamilName = "ராஜ கம்பீரம் (ராயல் மெரூன்)",
        englishName = "Royal Maroon & Temple Gold",
        primaryColor = Color(0xFF6B0F24),
        primaryDark = Color(0xFF450A18),
        accentColor = Color(0xFFC59B27),
        accentSoft = Color(0xFFFEF3C7),
        bgWarm = Color(0xFFFDFBF7),
        cardBg = Color(0xFFFFFFFF),
        textDark = Color(0xFF1F2937),
        textMuted = Color(0xFF64748B),
        borderLight = Color(0xFFE7DFD5),
        chartBorder = Color(0xFF6B0F24),
        chartCellBg = Color(0xFFFFFDF8),
    ),
    PEACOCK_BLUE(
        id = "peacock_blue",
        tamilName = "மயில் நீலம் & பித்தளை பொன்",
        englishName = "Peacock Blue & Brass Gold",
        primaryColor = Color(0xFF0F3B5F),
        primaryDark = Color(0xFF09253D),
        accentColor = Color(0xFFD4AF37),
        accentSoft = Color(0xFFE0F2FE),
        bgWarm = Color(0xFFF8FAFC),
        cardBg = Color(0xFFFFFFFF),
        textDark = Color(0xFF0F172A),
        textMuted = Color(0xFF64748B),
        borderLight = Color(0xFFCBD5E1),
        chartBorder = Color(0xFF0F3B5F),
        chartCellBg = Color(0xFFF8FAFC),
    ),
    SANDALWOOD_BRONZE(
        id = "sandalwood",
        tamilName = "சந்தனம் & வெண்கலம்",
        englishName = "Sandalwood & Antique Bronze",
        primaryColor = Color(0xFF451A03),
        primaryDark = Color(0xFF2E1102),
        accentColor = Color(0xFFD97706),
        accentSoft = Color(0xFFFEF3C7),
        bgWarm = Color(0xFFFFFDF5),
        cardBg = Color(0xFFFFFFFF),
        textDark = Color(0xFF262626),
        textMuted = Color(0xFF78716C),
        borderLight = Color(0xFFE7E0D3),
        chartBorder = Color(0xFF451A03),
        chartCellBg = Color(0xFFFFFDF8),
    ),
    /**
     * The semicolon after the last entry is required because the enum body declares members after
     * its entries.
     */
    TEMPLE_EMERALD(
        id = "emerald",
        tamilName = "மரகத பச்சை & தங்கம்",
        englishName = "Temple Emerald & Divine Gold",
        primaryColor = Color(0xFF14532D),
        primaryDark = Color(0xFF0B331B),
        accentColor = Color(0xFFCA8A04),
        accentSoft = Color(0xFFDCFCE7),
        bgWarm = Color(0xFFF0FDF4),
        cardBg = Color(0xFFFFFFFF),
        textDark = Color(0xFF142E1F),
        textMuted = Color(0xFF64748B),
        borderLight = Color(0xFFBBF7D0),
        chartBorder = Color(0xFF14532D),
        chartCellBg = Color(0xFFF9FFF9),
    );

    /**
     * Each getter reads the entry's own field on every access, so it never differs from that
     * field.
     */
    val displayName: String get() = englishName
    val textPrimary: Color get() = textDark
    val textSecondary: Color get() = textMuted
    /**
     * This color is not part of the palette: every entry returns the same shared CrimsonRed.
     */
    val errorColor: Color get() = CrimsonRed
    val borderColor: Color get() = borderLight
    /** Text on [primaryColor]. */
    val titleColor: Color get() = cardBg

    /**
     * Matching is case-sensitive and checks entries in declaration order. For example,
     * "peacock_blue" and "PEACOCK_BLUE" both give PEACOCK_BLUE, while "Peacock_Blue" falls back to
     * ROYAL_MAROON.
     */
    companion object {
        /** The theme stored under [name] (enum name or id); an unknown name gives the default. */
        fun fromStored(name: String): AppTheme = entries.firstOrNull { it.name == name || it.id == name } ?: ROYAL_MAROON
    }
}
