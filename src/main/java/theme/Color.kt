package theme

import androidx.compose.ui.graphics.Color

// ──────────────────────────────────────────────
// Warm Tamil Heritage Palette
// ──────────────────────────────────────────────

// Primary Maroon
val RoyalMaroon = Color(0xFF6B0F24)
/**
 * DarkMaroon and TextDark feed AppTypography directly, so those text colors ignore the selected
 * AppTheme.
 */
val DarkMaroon = Color(0xFF4A0A19)
val CrimsonRed = Color(0xFF991B1B)

// Gold Accents
val TempleGold = Color(0xFFC59B27)
val AmberAccent = Color(0xFFD97706)
val SoftGoldBg = Color(0xFFFEF3C7)

// Green
val EmeraldGreen = Color(0xFF166534)
val DeepGreen = Color(0xFF14532D)

// Light/Cream backgrounds
val IvoryBg = Color(0xFFFDFBF7)
val CardBg = Color(0xFFFFFFFF)

// Text colors
val TextDark = Color(0xFF1F2937)
val TextMuted = Color(0xFF64748B)

// Border / outline
val BorderGold = Color(0xFFE2D9C8)

// Chart
val ChartBorder = Color(0xFF5B1020)
val ChartCellBg = Color(0xFFFFFDF8)
