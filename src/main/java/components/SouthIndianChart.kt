/*
 * Draws a square South Indian style astrology chart: twelve outer cells, one per rasi index, are
 * placed around a centre panel that shows a title and an optional subtitle. Each outer cell takes
 * its planet labels from chartData at its own rasi index, and the cell whose index equals
 * lagnaRasiIdx is highlighted. All thirteen children go to a custom Layout driven by
 * LayoutMeasurePolicy, so their order matters. The lang code chooses which rasi name table and
 * which lagna marker each cell shows.
 */
package components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.LocalAppTheme
import theme.crimsonRed

/**
 * All four name tables keep the same order, index 0 through 11, because CellContent reads them by
 * rasiIdx; an index outside that range shows an empty name instead of throwing.
 */
private val RASI_NAMES_TA = listOf(
    "மேஷம்","ரிஷபம்","மிதுனம்","கடகம்",
    "சிம்மம்","கன்னி","துலாம்","விருச்சிகம்",
    "தனுசு","மகரம்","கும்பம்","மீனம்"
)

private val RASI_NAMES_EN = listOf(
    "Aries","Taurus","Gemini","Cancer",
    "Leo","Virgo","Libra","Scorpio",
    "Sagittarius","Capricorn","Aquarius","Pisces"
)

private val RASI_NAMES_TE = listOf(
    "మేషం","వృషభం","మిథునం","కర్కాటకం",
    "సింహం","కన్య","తుల","వృశ్చికం",
    "ధనుస్సు","మకరం","కుంభం","మీనం"
)

private val RASI_NAMES_HI = listOf(
    "मेष","वृषभ","मिथुन","कर्क",
    "सिंह","कन्या","तुला","वृश्चिक",
    "धनु","मकर","कुंभ","मीन"
)

// Outer ring of the chart grid: (rasiIdx, grid position)
internal val OUTER_CELLS = listOf(
    CellCoord(11, 0, 0),   // Pisces (matches rasi 11)
    CellCoord( 0, 1, 0),   // Aries
    CellCoord( 1, 2, 0),   // Taurus
    CellCoord( 2, 3, 0),   // Gemini
    CellCoord( 3, 3, 1),   // Cancer
    CellCoord( 4, 3, 2),   // Leo
    CellCoord( 5, 3, 3),   // Virgo
    CellCoord( 6, 2, 3),   // Libra
    CellCoord( 7, 1, 3),   // Scorpio
    CellCoord( 8, 0, 3),   // Sagittarius (matches rasi 8)
    CellCoord( 9, 0, 2),   // Capricorn
    CellCoord(10, 0, 1),   // Aquarius
)

/**
 * chartData is read by rasi index; a missing entry, such as a list shorter than 12, gives an empty
 * cell. A lagnaRasiIdx outside 0..11 matches no cell, so nothing is highlighted.
 */
@Composable
fun SouthIndianChart(
    title: String,
    chartData: List<List<String>>,
    lagnaRasiIdx: Int,
    modifier: Modifier = Modifier,
    lang: String = "ta",
    centerSubtitle: String? = null,
    cellFontSize: androidx.compose.ui.unit.TextUnit = 12.sp,
    centerFontSize: androidx.compose.ui.unit.TextUnit = 16.sp,
    centerSubFontSize: androidx.compose.ui.unit.TextUnit = 11.5.sp,
) {
    val theme = LocalAppTheme.current

    // aspectRatio(1f) keeps the chart square, whatever size the caller's modifier gives.
    Box(
        modifier = modifier
            .aspectRatio(1f)
            .border(2.dp, theme.chartBorder)
            .background(theme.chartCellBg)
    ) {
        // The children are emitted as the twelve cells in OUTER_CELLS order, then the centre panel
        // last; the measure policy receives them in exactly this order.
        Layout(
            content = {
                // 12 outer cells
                OUTER_CELLS.forEach { cell ->
                    val planets = chartData.getOrElse(cell.rasiIdx) { emptyList() }
                    val isLagna = cell.rasiIdx == lagnaRasiIdx
                    CellContent(
                        rasiIdx = cell.rasiIdx,
                        planets = planets,
                        isLagna = isLagna,
                        lang = lang,
                        fontSize = cellFontSize
                    )
                }
                // Center panel with title
                Box(
                    Modifier
                        .background(theme.accentSoft.copy(alpha = 0.5f))
                        .border(1.5.dp, theme.chartBorder)
                        .padding(4.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Column(
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            title,
                            color = theme.primaryColor,
                            fontSize = centerFontSize,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center,
                        )
                        // Only null skips the spacer and subtitle; an empty string still adds the
                        // 2.dp gap and an empty line.
                        if (centerSubtitle != null) {
                            Spacer(Modifier.height(2.dp))
                            Text(
                                centerSubtitle,
                                color = theme.textMuted,
                                fontSize = centerSubFontSize,
                                fontWeight = FontWeight.SemiBold,
                                textAlign = TextAlign.Center,
                            )
                        }
                    }
                }
            },
            measurePolicy = LayoutMeasurePolicy()
        )
    }
}

@Composable
private fun CellContent(
    rasiIdx: Int,
    planets: List<String>,
    isLagna: Boolean,
    lang: String = "ta",
    fontSize: androidx.compose.ui.unit.TextUnit = 12.sp,
) {
    val theme = LocalAppTheme.current
    // Any code other than "en", "te" or "hi", including an unknown one, falls back to the Tamil
    // names.
    val rasiNames = when (lang) {
        "en" -> RASI_NAMES_EN
        "te" -> RASI_NAMES_TE
        "hi" -> RASI_NAMES_HI
        else -> RASI_NAMES_TA
    }
    // Uses the same fallback rule as the name table, so a cell's name and marker always come from
    // the same language.
    val lagnaMarker = when (lang) {
        "en" -> "L"
        "te" -> "ల"
        "hi" -> "ल"
        else -> "ல"
    }
    // fillMaxSize makes the cell fill the slot the measure policy gives it, so the border and the
    // lagna background cover the whole cell.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .border(1.dp, theme.chartBorder.copy(alpha = 0.5f))
            .background(if (isLagna) theme.accentSoft.copy(alpha = 0.45f) else theme.chartCellBg)
            .padding(2.dp),
        contentAlignment = Alignment.Center
    ) {
        // Rasi name - top-left
        Text(
            rasiNames.getOrElse(rasiIdx) { "" },
            modifier = Modifier.align(Alignment.TopStart).padding(2.dp),
            color = theme.textMuted.copy(alpha = 0.72f),
            fontSize = 8.5.sp,
            fontWeight = FontWeight.Medium,
            softWrap = false,
            maxLines = 1,
        )
        // The marker badge sits at the top-right corner, across from the rasi name at the
        // top-left.
        if (isLagna) {
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .background(crimsonRed, RoundedCornerShape(bottomStart = 4.dp))
                    .padding(horizontal = 4.dp, vertical = 1.dp),
                contentAlignment = Alignment.TopStart
            ) {
                Text(lagnaMarker, color = Color.White, fontSize = 9.sp, fontWeight = FontWeight.Bold)
            }
        }
        // Scale font down when many planets share a cell
        val planetFontSize = when {
            // The checks run from largest count to smallest, so the first match wins. At the
            // default 12.sp, five or more planets give 9.sp, four give 10.sp and three give 11.sp.
            // The floors only matter for smaller base sizes: at 10.sp with five planets, 7 is
            // raised to 8.sp.
            planets.size >= 5 -> (fontSize.value - 3f).coerceAtLeast(8f).sp
            planets.size >= 4 -> (fontSize.value - 2f).coerceAtLeast(8.5f).sp
            planets.size >= 3 -> (fontSize.value - 1f).coerceAtLeast(9.5f).sp
            else -> fontSize
        }
        // The 11.dp top padding pushes the planet list below the rasi name and the lagna badge so
        // they don't overlap.
        Column(
            modifier = Modifier.padding(start = 1.dp, top = 11.dp, end = 1.dp, bottom = 1.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Each label is checked on its own: retrograde is found by a marker in round or square
            // brackets, in any of the four scripts.
            planets.forEach { p ->
                val isRetro = p.contains("(வ)") || p.contains("(R)") || p.contains("(వ)") || p.contains("(व)")
                        || p.contains("[வ]") || p.contains("[R]") || p.contains("[వ]") || p.contains("[व]")
                // Lagna labels are found by a script-specific fragment, or by a label that starts
                // with Asc or Lagna.
                val isLagnaLabel = p.contains("லக்") || p.contains("Lagna")
                        || p.contains("లగ్") || p.contains("लग्न")
                        || p.startsWith("Asc") || p.startsWith("Lagna")
                // With softWrap off and one line, a long label is clipped instead of wrapping. The
                // line height adds 2.5 to the font size, so 9.sp gives 11.5.sp.
                Text(
                    p,
                    color = when {
                        // The lagna check comes before the retrograde check, so a label that
                        // matches both is shown in crimson, not in the accent colour.
                        isLagnaLabel -> crimsonRed
                        isRetro -> theme.accentColor
                        else -> theme.primaryColor
                    },
                    fontSize = planetFontSize,
                    fontWeight = if (isRetro || isLagnaLabel) FontWeight.Bold else FontWeight.SemiBold,
                    textAlign = TextAlign.Center,
                    lineHeight = (planetFontSize.value + 2.5f).sp,
                    softWrap = false,
                    maxLines = 1,
                )
            }
        }
    }
}
