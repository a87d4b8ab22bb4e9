/*
 * Renders one dashboard card for a HoroscopeResponse: a header row with the chart title and lagna
 * label, above a SouthIndianChart. The constructor captures theme, strings, response, lagnaRasiIdx
 * and lang once, and invoke composes them, so callers write pane(modifier) from composable code.
 * Nothing is held in Compose state, so showing a different response means building a new instance.
 */
package components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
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

internal class DashboardViewCardPane(
    private val theme: AppTheme,
    private val strings: AppStrings,
    private val response: HoroscopeResponse,
    private val lagnaRasiIdx: Int,
    private val lang: String
) {
    /**
     * paneMod reaches only the outer Card, so callers control size and placement while the inner
     * 14.dp padding stays fixed.
     */
    @Composable
    operator fun invoke(paneMod: Modifier) {
        Card(
            modifier = paneMod,
            shape = RoundedCornerShape(14.dp),
            colors = CardDefaults.cardColors(containerColor = theme.cardBg),
            elevation = CardDefaults.cardElevation(defaultElevation = 2.dp),
            border = BorderStroke(1.dp, theme.borderLight)
        ) {
            Column(
                modifier = Modifier.padding(14.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                // fillMaxWidth gives SpaceBetween room to push the title to the left edge and the
                // lagna label to the right.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = strings.titleRasiChart,
                        color = theme.primaryColor,
                        fontSize = 14.5.sp,
                        fontWeight = FontWeight.Bold
                    )
                    // Plain concatenation inserts nothing, so any colon or space must already be
                    // part of labelLagnaColon.
                    Text(
                        text = strings.labelLagnaColon + response.lagnaRasi,
                        color = theme.accentColor,
                        fontSize = 11.5.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                }
                // lagnaRasiIdx comes from the constructor, not from response, so it matches
                // response.lagnaRasi only if the caller derived both from the same response.
                SouthIndianChart(
                    title = strings.rasiChartTitle,
                    chartData = response.rasiChart,
                    lagnaRasiIdx = lagnaRasiIdx,
                    modifier = Modifier.fillMaxWidth().padding(4.dp),
                    lang = lang,
                    centerSubtitle = response.lagnaRasi,
                    cellFontSize = 11.5.sp,
                    centerFontSize = 16.sp,
                    centerSubFontSize = 11.sp
                )
            }
        }
    }
}
