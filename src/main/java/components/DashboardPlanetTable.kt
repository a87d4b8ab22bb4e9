/*
 * Draws a horoscope planet table: a tinted header row of five localized column titles, then one
 * striped row per planet taken from the horoscope response. Each body row shows the planet name
 * (with an optional retrograde marker), rasi, degrees, nakshatra with pada, and a colored dignity
 * badge. Column widths come from matching weights in the header and body rows. The table's state
 * is the constructor values, which the composable reads on each recomposition.
 */
package components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import localization.AppStrings
import model.HoroscopeResponse
import theme.AppTheme
import theme.crimsonRed
import theme.emeraldGreen

/**
 * Used by calling the instance as a composable, as in DashboardPlanetTable(theme, strings, data,
 * lang)(). The lang value only picks the retrograde marker text, so a null lang gets the else
 * branch.
 */
class DashboardPlanetTable(
    private val theme: AppTheme,
    private val strings: AppStrings,
    private val data: HoroscopeResponse,
    private val lang: String?
) {
    @Composable
    operator fun invoke() {
        Column {
            // Header row
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(theme.accentSoft.copy(alpha = 0.5f))
                    .padding(horizontal = 8.dp, vertical = 7.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The header weights 1.1, 1.0, 1.1, 1.4 and 1.0 match the body cells in the same
                // order, so the titles sit over their columns; changing one weight without the
                // other shifts the columns out of line.
                TableCell(
                    text = strings.thPlanet,
                    weight = 1.1f,
                    isHeader = true
                )
                TableCell(
                    text = strings.thRasi,
                    weight = 1.0f,
                    isHeader = true
                )
                TableCell(
                    text = strings.thDegrees,
                    weight = 1.1f,
                    isHeader = true
                )
                TableCell(
                    text = strings.thNakshatraPada,
                    weight = 1.4f,
                    isHeader = true
                )
                TableCell(
                    text = strings.thDignity,
                    weight = 1.0f,
                    isHeader = true
                )
            }
            HorizontalDivider(color = theme.borderLight)

            // Planet rows
            val planetsList = PLANET_ORDER_KEYS.mapNotNull { key -> data.planetsData[key] }
            // Rows follow the order of PLANET_ORDER_KEYS, and mapNotNull drops keys missing from
            // planetsData, so idx counts shown rows only. A row is treated as the lagna when its
            // name contains any of several lagna spellings or starts with "Asc".
            planetsList.forEachIndexed { idx, p ->
                val isLagna = p.tamilName.contains("லக்னம்") || p.tamilName.contains("லக்") || p.tamilName.contains("Lagna") || p.tamilName.contains("లగ్") || p.tamilName.contains("लग्न") || p.tamilName.startsWith("Asc")
                // Rows alternate backgrounds: even indices 0, 2, 4 use the card color and odd ones
                // a light accent tint.
                val bg = if (idx % 2 == 0) theme.cardBg else theme.accentSoft.copy(alpha = 0.15f)
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(bg)
                        .padding(horizontal = 8.dp, vertical = 5.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Planet column with retrograde marker inline
                    Row(
                        modifier = Modifier.weight(1.1f),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(4.dp)
                    ) {
                        // The lagna row stands out with crimson, bold text, while every other
                        // planet uses the primary color in semibold.
                        Text(
                            text = p.tamilName,
                            color = if (isLagna) crimsonRed else theme.primaryColor,
                            fontSize = 11.5.sp,
                            fontWeight = if (isLagna) FontWeight.Bold else FontWeight.SemiBold
                        )
                        // The marker sits inline after the name, inside the same weight-1.1 cell,
                        // so it takes no column of its own.
                        if (p.isRetrograde) {
                            // Languages other than "en", "hi" and "te", including null, get the
                            // else marker.
                            val retroMarker = when (lang) {
                                "en" -> "[R]"
                                "hi" -> "[व]"
                                "te" -> "[వ]"
                                else -> "[வ]"
                            }
                            Text(
                                text = retroMarker,
                                color = theme.accentColor,
                                fontSize = 10.sp,
                                fontWeight = FontWeight.Bold
                            )
                        }
                    }
                    // Rasi
                    TableCell(text = p.rasiTamil, weight = 1.0f)
                    // Degrees
                    val degreesStr = if (p.colon30.isNotBlank()) p.colon30 else p.colon360
                    // colon30 is shown when it has non-whitespace text, otherwise colon360 fills
                    // in, so the column stays filled if only one form is present.
                    TableCell(text = degreesStr, weight = 1.1f, alignEnd = true)
                    // Nakshatra & Pada
                    TableCell(
                        text = "${p.nakshatraTamil} - ${p.pada}",
                        weight = 1.4f
                    )
                    // Dignity
                    Box(modifier = Modifier.weight(1.0f), contentAlignment = Alignment.CenterStart) {
                        // ifBlank treats an empty or whitespace-only detailedStatus as missing and
                        // uses status instead.
                        val statusText = p.detailedStatus.ifBlank { p.status }
                        val isSelf = statusText.contains("ஆட்சி") || statusText.contains("உச்சம்") || statusText.contains("Own") || statusText.contains("Exalted") || statusText.contains("స్వక్షేత్రం") || statusText.contains("ఉచ్ఛ") || statusText.contains("स्वक्षेत्र") || statusText.contains("उच्च")
                        val isDeb = statusText.contains("நீசம்") || statusText.contains("Debilitated") || statusText.contains("నీచ") || statusText.contains("नीच")
                        val isFri = statusText.contains("நட்பு") || statusText.contains("Friendly") || statusText.contains("మిత్ర") || statusText.contains("मित्र")
                        // Branch order sets priority: text matching both an own/exalted word and a
                        // debilitated word gets emerald, not crimson. For example "Exalted" gives
                        // emerald, "Friendly" the accent color, and unmatched text the muted
                        // color.
                        val highlightColor = when {
                            isSelf -> emeraldGreen
                            isDeb -> crimsonRed
                            isFri -> theme.accentColor
                            else -> theme.textMuted
                        }
                        // Status badge
                        Surface(
                            shape = RoundedCornerShape(4.dp),
                            color = highlightColor.copy(alpha = 0.12f),
                            border = BorderStroke(0.5.dp, highlightColor.copy(alpha = 0.4f))
                        ) {
                            // The badge fill and border use the same highlight color at alpha 0.12
                            // and 0.4, and the text gets the full color.
                            DashboardBadgeText(statusText, highlightColor, strings)()
                        }
                    }
                }
                // Divider between rows
                if (idx < planetsList.lastIndex) {
                    // Drawn only when idx is below lastIndex, so nine rows get eight dividers and
                    // none follows the last row.
                    HorizontalDivider(thickness = 0.5.dp, color = theme.borderLight.copy(alpha = 0.3f))
                }
            }
        }
    }
}
