/*
 * Builds the Vimshottari dasha card of a horoscope dashboard: a bold title, a banner in the
 * primary color for the running period, and a dasha table below. The class keeps its theme,
 * strings, response and compact flag, and is then called like a composable with the pane's
 * modifier. It takes the current block from the response's dasha timeline and hands it to the
 * banner helper, which falls back to the response's own text when no block is current.
 */
package components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import localization.AppStrings
import model.DashaBlock
import model.HoroscopeResponse
import theme.AppTheme

/**
 * Because of the operator invoke below, an instance is built once and then called as
 * DashboardViewCard(theme, strings, data, compact)(modifier).
 */
class DashboardViewCard(
    private val theme: AppTheme,
    private val strings: AppStrings,
    private val data: HoroscopeResponse,
    private val isCompact: Boolean
) {
    @Composable
    operator fun invoke(paneMod: Modifier) {
        Card(
            modifier = paneMod,
            shape = RoundedCornerShape(14.dp),
            colors = CardDefaults.cardColors(containerColor = theme.cardBg),
            elevation = CardDefaults.cardElevation(defaultElevation = 2.dp),
            border = BorderStroke(1.dp, theme.borderLight)
        ) {
            Column(modifier = Modifier.padding(14.dp), verticalArrangement = Arrangement.spacedBy(10.dp), horizontalAlignment = Alignment.Start) {
                Text(strings.titleVimshottariDasha, color = theme.primaryColor, fontSize = 14.sp, fontWeight = FontWeight.Bold)
                // Current Dasha banner
                val currentDasha = data.dashaInfo.timeline.firstOrNull { it.isCurrent }
                // The block found just above is the first in timeline order with isCurrent set, so
                // if several are flagged the earliest one shows, and if none is flagged the banner
                // gets null.
                Surface(modifier = Modifier.fillMaxWidth(), shape = RoundedCornerShape(8.dp), color = theme.primaryColor, shadowElevation = 1.dp) { DashboardViewSurfaceContent(strings, theme, currentDasha, data) }
                // The compact flag and a 480 dp minimum width go to the table wrapper, whose
                // modifier is applied to the Box around the content.
                ResponsiveHorizontalTable(isCompact, minWidth = 480.dp) { Box(it) { DashboardViewContent(theme, data, strings) } }
            }
        }
    }
}

/** The running dasha in the banner; without a current block, the server's running-dasha text. */
@Composable
private fun DashboardViewSurfaceContent(strings: AppStrings, theme: AppTheme, currentDasha: DashaBlock?, data: HoroscopeResponse) {
    Column(Modifier.padding(horizontal = 12.dp, vertical = 8.dp), verticalArrangement = Arrangement.spacedBy(2.dp)) {
        Text(strings.labelRunningDashaPeriod, color = theme.accentSoft, fontSize = 11.sp, fontWeight = FontWeight.SemiBold)
        // White text is used here because the banner's background is the theme's primary color.
        Text(
            currentDasha?.let { strings.formatDashaPeriod(it.lord, it.startDate, it.endDate) } ?: data.runningDashaStr,
            color = Color.White,
            fontSize = 13.sp,
            fontWeight = FontWeight.Bold
        )
    }
}
