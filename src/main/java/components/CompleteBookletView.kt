/*
 * Lays out the complete horoscope booklet as a column of cards that adapts to the available width.
 * The identity and two-pane summary come first. The chart grid follows, then titled sections for
 * planets, bhavas, ashtakavarga, nava thara and the vimshottari dasha. BookletSection gives every
 * card the same look, and the isCompact flag, computed once from the width, is passed down to
 * every part of the layout.
 */
package components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import localization.AppStrings
import localization.TamilStrings
import model.HoroscopeResponse
import theme.AppTheme
import theme.LocalAppTheme

/**
 * The complete booklet: identity, panchangam, the Rasi and Navamsa charts (and any divisional
 * chart the server sent), planets, bhavas, ashtakavarga, nava thara and the full dasha timeline.
 */
@Composable
fun CompleteBookletView(
    data: HoroscopeResponse,
    modifier: Modifier = Modifier,
    lang: String = "ta",
    strings: AppStrings = TamilStrings
) {
    // The theme is read once and shared by every section card.
    val theme = LocalAppTheme.current
    BoxWithConstraints(modifier = modifier.fillMaxWidth()) {
        // For example, a width of 640dp is compact, giving 6dp padding and 12dp gaps; at 680dp or
        // wider these become 12dp and 16dp.
        val isCompact = maxWidth < 680.dp
        Column(
            modifier = Modifier.fillMaxWidth().padding(if (isCompact) 6.dp else 12.dp),
            verticalArrangement = Arrangement.spacedBy(if (isCompact) 12.dp else 16.dp)
        ) {
            // The first section has no heading because the identity header serves as its title.
            BookletSection(theme, null) {
                HeaderIdentity(isCompact, theme, data, strings)
                ResponsiveTwoPane(
                    isCompact = isCompact,
                    first = { sheetLeftPane(strings, data, it) },
                    second = { sheetRightPane(strings, data, it) }
                )
            }

            // Each chart marks its own lagna; the response gives no lagna index for the divisional
            // charts, so theirs mark none (-1 matches no cell).
            val lagna = data.planetsData["Lagna"]
            // Rasi and Navamsa are always listed. A divisional chart is added only when the server
            // sent cells for it, so a response with only D10 yields three charts.
            val charts = listOf(
                Triple(strings.rasiChartTitle, data.rasiChart, lagna?.rasiIdx ?: -1),
                Triple(strings.navamsaChartTitle, data.navamsaChart, lagna?.navamsaIdx ?: -1),
            ) + listOf(
                "D3" to data.drekkanaChart, "D7" to data.saptamsaChart, "D10" to data.dasamsaChart,
                "D12" to data.dwadasamsaChart, "D16" to data.shodashamsaChart, "D24" to data.chaturvimshamsaChart,
                "D30" to data.trimsamsaChart,
            ).filter { it.second.isNotEmpty() }.map { Triple(it.first, it.second, -1) }
            // Charts are laid out two to a row. With three charts the last row holds D10 and an
            // empty Box, which takes up the second pane in place of a chart.
            charts.chunked(2).forEach { pair ->
                ResponsiveTwoPane(
                    isCompact = isCompact,
                    first = { SouthIndianChart(pair[0].first, pair[0].second, pair[0].third, it, lang) },
                    second = { mod -> pair.getOrNull(1)?.let { SouthIndianChart(it.first, it.second, it.third, mod, lang) } ?: Box(mod) }
                )
            }

            BookletSection(theme, strings.titlePlanetaryPositions) {
                // The planets and bhavas tables get 680dp, ashtakavarga and nava thara 560dp, and
                // the dasha summary 480dp.
                ResponsiveHorizontalTable(isCompact, 680.dp) { PlanetaryTableView(data, strings, it) }
            }
            BookletSection(theme, "பாவங்கள் (Bhavas)") {
                ResponsiveHorizontalTable(isCompact, 680.dp) { BhavasTableContent(data)(it) }
            }
            BookletSection(theme, "அஷ்டவர்க்கம் (Ashtakavarga)") {
                ResponsiveHorizontalTable(isCompact, 560.dp) { AshtakavargaTableContent(data)(it) }
            }
            BookletSection(theme, "நவ தாரை (Nava Thara)") {
                ResponsiveHorizontalTable(isCompact, 560.dp) { NavaTharaTable(it, data) }
            }
            BookletSection(theme, strings.titleVimshottariDasha) {
                // The dasha summary box comes first, followed by one timeline entry per period, in
                // the order the response gives them.
                ResponsiveHorizontalTable(isCompact, 480.dp) { Box(it) { DashboardViewContent(theme, data, strings) } }
                data.dashaInfo.timeline.forEach { DashaTimelineContent(isCompact, it) }
            }
        }
    }
}

/**
 * Gives every booklet section the same card, with the theme's background, a light border and 10dp
 * spacing between its children.
 */
@Composable
private fun BookletSection(theme: AppTheme, title: String?, content: @Composable ColumnScope.() -> Unit) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(14.dp),
        colors = CardDefaults.cardColors(containerColor = theme.cardBg),
        border = BorderStroke(1.dp, theme.borderLight)
    ) {
        Column(Modifier.padding(14.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
            // A null title draws no heading, so the content starts at the top of the card.
            if (title != null) Text(title, color = theme.primaryColor, fontSize = 14.sp, fontWeight = FontWeight.Bold)
            content()
        }
    }
}
