/*
 * Builds the horoscope dashboard screen from one HoroscopeResponse as a vertical stack of three
 * sections: a headline card, then two rows that each hold two panes. The width is measured once;
 * below 680 dp the layout counts as compact, and that flag, the theme, the strings and lang are
 * passed down to every section. Each headline metric is a lambda that takes a Modifier, so the
 * same list can be stacked full width or split into equal-weight columns. TableCell extends
 * RowScope, so it can only be called inside a Row.
 */
package components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import localization.AppStrings
import localization.TamilStrings

import model.HoroscopeResponse

import theme.AppTheme
import theme.LocalAppTheme
import theme.textDark
import theme.textMuted

/**
 * Eleven keys with "Lagna" first; "Lagna" is also the key DashboardView uses to look up lagna
 * indices in planetsData. It is internal, so it is visible across the module.
 */
internal val PLANET_ORDER_KEYS = listOf(
    "Lagna", "Sun", "Moon", "Mars", "Mercury", "Jupiter", "Venus", "Saturn", "Rahu", "Ketu", "Mandi"
)

/**
 * strings and lang are independent parameters, so a caller that passes other strings but keeps the
 * default lang still sends "ta" to the chart and table panes.
 */
@Composable
fun DashboardView(
    data: HoroscopeResponse,
    modifier: Modifier = Modifier,
    strings: AppStrings = TamilStrings,
    lang: String = "ta"
) {
    // Read once and passed explicitly to the sections, while InfoBadge and TableCell read
    // LocalAppTheme themselves; both get the same value unless a provider sits in between.
    val theme = LocalAppTheme.current

    BoxWithConstraints(modifier = modifier.fillMaxWidth()) {
        // Strict less-than, so 411 dp gives compact (6 dp padding, 12 dp gaps), while exactly 680
        // dp or 800 dp gives wide (12 dp padding, 16 dp gaps).
        val isCompactLayout = maxWidth < 680.dp

        Column(
            modifier = Modifier.fillMaxWidth().padding(if (isCompactLayout) 6.dp else 12.dp),
            verticalArrangement = Arrangement.spacedBy(if (isCompactLayout) 12.dp else 16.dp)
        ) {
            // 1. Dashboard overview card (metric cards)
            Card(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(16.dp),
                colors = CardDefaults.cardColors(containerColor = theme.cardBg),
                elevation = CardDefaults.cardElevation(defaultElevation = 2.dp),
                border = BorderStroke(1.dp, theme.borderLight)
            ) {
                DashboardOverview(
                    theme = theme,
                    isCompact = isCompactLayout,
                    data = data,
                    strings = strings
                )
            }

            // If planetsData has no "Lagna" entry, both indices fall back to 0, so the charts
            // still render with index 0 as lagna instead of failing.
            val lagnaRasiIdx = data.planetsData["Lagna"]?.rasiIdx ?: 0
            // The panes called with a trailing (it) return a value that takes the Modifier that
            // ResponsiveTwoPane supplies, whereas SummaryPane takes it as a plain parameter; in
            // the last row the first pane's weight is 1.1 against 1.0.
            val navamsaLagnaIdx = data.planetsData["Lagna"]?.navamsaIdx ?: 0

            // 2. Lagna (D1) and Navamsa (D9) charts side by side
            ResponsiveTwoPane(
                isCompact = isCompactLayout,
                spacing = if (isCompactLayout) 12.dp else 16.dp,
                first = {
                    DashboardViewCardPane(
                        theme = theme,
                        strings = strings,
                        response = data,
                        lagnaRasiIdx = lagnaRasiIdx,
                        lang = lang
                    )(it)
                },
                second = {
                    DashboardCardPane(
                        theme = theme,
                        strings = strings,
                        data = data,
                        navamsaLagnaIdx = navamsaLagnaIdx,
                        lang = lang
                    )(it)
                }
            )

            // 3. Planet summary and details table
            ResponsiveTwoPane(
                isCompact = isCompactLayout,
                spacing = if (isCompactLayout) 12.dp else 16.dp,
                firstWeight = 1.1f,
                secondWeight = 1.0f,
                first = {
                    SummaryPane(
                        modifier = it,
                        theme = theme,
                        strings = strings,
                        isCompactLayout = isCompactLayout,
                        data = data,
                        lang = lang
                    )
                },
                second = {
                    DashboardViewCard(
                        theme = theme,
                        strings = strings,
                        data = data,
                        isCompact = isCompactLayout
                    )(it)
                }
            )
        }
    }
}

/**
 * A blank value shows "-", and a blank subtitle drops its line, so callers pass "" to omit it; the
 * border is themeColor at 25% alpha.
 */
@Composable
private fun SummaryHighlightCard(
    modifier: Modifier = Modifier,
    icon: String,
    title: String,
    value: String,
    subtitle: String,
    themeColor: Color,
    bgColor: Color,
) {
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(10.dp),
        color = bgColor,
        border = BorderStroke(1.dp, themeColor.copy(alpha = 0.25f)),
    ) {
        Column(
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 10.dp),
            verticalArrangement = Arrangement.spacedBy(3.dp),
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                Text(icon, fontSize = 13.sp)
                Text(
                    title,
                    color = themeColor,
                    fontSize = 11.sp,
                    fontWeight = FontWeight.SemiBold,
                )
            }
            Text(value.ifBlank { "-" }, color = textDark, fontSize = 15.sp, fontWeight = FontWeight.Bold)
            if (subtitle.isNotBlank()) {
                Text(subtitle, color = textMuted, fontSize = 10.5.sp, fontWeight = FontWeight.Medium)
            }
        }
    }
}

/**
 * The label always gets ":" appended, so label strings need no colon; unlike SummaryHighlightCard,
 * a blank value is shown as is.
 */
@Composable
private fun InfoBadge(label: String, value: String) {
    val theme = LocalAppTheme.current
    Surface(
        shape = RoundedCornerShape(6.dp),
        color = theme.cardBg,
        border = BorderStroke(1.dp, theme.borderLight)
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(label + ":", color = theme.textMuted, fontSize = 11.sp, fontWeight = FontWeight.Medium)
            Text(value, color = theme.primaryColor, fontSize = 11.sp, fontWeight = FontWeight.Bold)
        }
    }
}

/**
 * Modifier.weight exists only in RowScope, so this must run inside a Row. A header wins over small
 * (11.5 sp, not 10 sp), and a null textAlign leaves Text's default alignment.
 */
@Composable
internal fun RowScope.TableCell(text: String, weight: Float, isHeader: Boolean = false, isBold: Boolean = false, isMono: Boolean = false, small: Boolean = false, alignEnd: Boolean = false) {
    val theme = LocalAppTheme.current
    Text(
        text = text,
        modifier = Modifier.weight(weight),
        color = if (isHeader || isBold) theme.primaryColor else theme.textDark,
        fontSize = if (isHeader) 11.5.sp else if (small) 10.sp else 11.sp,
        fontWeight = if (isHeader || isBold) FontWeight.Bold else FontWeight.Normal,
        textAlign = if (alignEnd) TextAlign.End else null
    )
}

/** The header and the headline values of a horoscope: lagna, moon sign, star, dasha balance. */
@Composable
private fun DashboardOverview(theme: AppTheme, isCompact: Boolean, data: HoroscopeResponse, strings: AppStrings) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(if (isCompact) 10.dp else 16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        HeaderIdentity(isCompact, theme, data, strings)
        // Each card takes its Modifier from the caller, because weight(1f) is only valid inside
        // the Row chosen at the branch below.
        val cards: List<@Composable (Modifier) -> Unit> = listOf(
            { SummaryHighlightCard(it, "🌅", strings.cardLagna, data.lagnaRasi, "", theme.primaryColor, theme.accentSoft) },
            { SummaryHighlightCard(it, "🌙", strings.cardMoonRasi, data.moonRasi, "", theme.primaryColor, theme.accentSoft) },
            {
                // The value is never blank, since it always contains ", ": nakshatra "X" with pada
                // 2 and suffix "s" gives "X, 2s", and blank fields still give ", s", so the "-"
                // fallback cannot appear here.
                SummaryHighlightCard(
                    it, "⭐", strings.cardNakshatra, "${data.nakshatra}, ${data.pada}${strings.labelPadaSuffix}",
                    if (data.nakLetters.isBlank()) "" else "${strings.labelLetters}: ${data.nakLetters}",
                    theme.primaryColor, theme.accentSoft
                )
            },
            {
                // The starting-lord subtitle appears only when startingLord is non-blank; a blank
                // balanceStr shows "-".
                SummaryHighlightCard(
                    it, "⏳", strings.cardBirthDasha, data.dashaInfo.balanceStr,
                    if (data.dashaInfo.startingLord.isBlank()) "" else "${strings.labelStartingLord}: ${data.dashaInfo.startingLord}",
                    theme.primaryColor, theme.accentSoft
                )
            },
        )
        // Compact mode stacks the four cards at full width with the column's 12 dp gaps. Wide mode
        // gives each card weight 1f, an equal quarter of the width left after three 10 dp gaps.
        if (isCompact) {
            cards.forEach { it(Modifier.fillMaxWidth()) }
        } else {
            Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) { cards.forEach { it(Modifier.weight(1f)) } }
        }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            InfoBadge(strings.badgeAyanamsha, data.ayanamshaStr)
            // trim drops the leading space when paksham is blank ("" + " " + thithi); when both
            // are blank the badge shows the label with an empty value.
            InfoBadge(strings.badgePakshamThithi, "${data.paksham} ${data.thithi}".trim())
        }
    }
}

/** The planet table in its card. */
@Composable
private fun SummaryPane(modifier: Modifier, theme: AppTheme, strings: AppStrings, isCompactLayout: Boolean, data: HoroscopeResponse, lang: String) {
    // The incoming modifier goes on the Card, so the width or weight from ResponsiveTwoPane sizes
    // the whole card.
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = theme.cardBg),
        border = BorderStroke(1.dp, theme.borderLight)
    ) {
        Column(Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(strings.titlePlanetaryPositions, color = theme.primaryColor, fontSize = 14.sp, fontWeight = FontWeight.Bold)
            // minWidth 560 dp is passed to ResponsiveHorizontalTable along with the compact flag.
            // Its modifier goes on a Box, and DashboardPlanetTable(...) returns a value that is
            // then invoked with no arguments inside that Box.
            ResponsiveHorizontalTable(isCompactLayout, minWidth = 560.dp) { Box(it) { DashboardPlanetTable(theme, strings, data, lang)() } }
        }
    }
}
