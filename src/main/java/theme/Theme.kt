package theme

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

// ──────────────────────────────────────────────
// Dynamic AppTheme Provider
// ──────────────────────────────────────────────

val LocalAppTheme = staticCompositionLocalOf { AppTheme.ROYAL_MAROON }

/** Tamil text uses the system's default family, which carries the Tamil glyphs. */
val TamilFontFamily = FontFamily.Default

// ──────────────────────────────────────────────
// Typography – uses the system default font family
// ──────────────────────────────────────────────
val AppTypography = Typography(
    // Headings
    titleLarge = TextStyle(
        fontFamily = FontFamily.Default,
        fontSize = 20.sp,
        fontWeight = FontWeight.Bold,
        color = RoyalMaroon
    ),
    titleMedium = TextStyle(
        fontFamily = FontFamily.Default,
        fontSize = 16.sp,
        fontWeight = FontWeight.SemiBold,
        color = DarkMaroon
    ),
    // Body text
    bodyMedium = TextStyle(
        fontFamily = FontFamily.Default,
        fontSize = 13.sp,
        color = TextDark
    ),
    // Small descriptions
    labelSmall = TextStyle(
        fontFamily = FontFamily.Default,
        fontSize = 11.sp,
        color = TextMuted
    ),
)

/**
 * Generates a fixed lightColorScheme for the given custom AppTheme.
 */
fun getThemeColorScheme(theme: AppTheme): ColorScheme = lightColorScheme(
    primary = theme.primaryColor,
    onPrimary = theme.cardBg,
    primaryContainer = theme.accentSoft,
    onPrimaryContainer = theme.primaryDark,
    secondary = theme.accentColor,
    onSecondary = theme.cardBg,
    background = theme.bgWarm,
    onBackground = theme.textDark,
    surface = theme.cardBg,
    onSurface = theme.textDark,
    outline = theme.borderLight
)

/**
 * Returns the shared app typography.
 */
@JvmName("sharedAppTypography")
fun getAppTypography(): Typography = AppTypography

/**
 * Root theme composable of the app.
 * Provides [LocalAppTheme] and the matching Material color scheme and typography.
 */
@Composable
fun TamilAstroTheme(
    currentTheme: AppTheme = AppTheme.ROYAL_MAROON,
    content: @Composable () -> Unit
) {
    // Content reads this AppTheme through LocalAppTheme for fields the color scheme lacks, such as
    // chartBorder and chartCellBg. Because the local is static, changing the theme recomposes the
    // whole subtree, not just its readers.
    CompositionLocalProvider(
        LocalAppTheme provides currentTheme
    ) {
        // The scheme is rebuilt on each recomposition, and slots not set in getThemeColorScheme
        // keep lightColorScheme defaults. Text colors come from Color.kt constants, so titles stay
        // maroon under every theme unless a caller sets its own color.
        MaterialTheme(
            colorScheme = getThemeColorScheme(currentTheme),
            typography = getAppTypography(),
            content = content
        )
    }
}
