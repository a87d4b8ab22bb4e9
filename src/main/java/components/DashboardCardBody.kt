/*
 * Lays out the navamsa card contents: a header row of two localized labels above a
 * SouthIndianChart drawn from the response's navamsaChart. All inputs come in through the
 * constructor, and invoke takes a ColumnScope, so it is called from a column-scoped content lambda
 * such as a Card's.
 */
package components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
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

/**
 * navamsaLagnaIdx is not read from data here; it is passed straight to the chart as its lagna
 * index, so it comes from the caller separately from the chart data it is drawn with.
 */
internal class DashboardCardBody(
    private val strings: AppStrings,
    private val data: HoroscopeResponse,
    private val navamsaLagnaIdx: Int,
    private val lang: String,
    private val theme: AppTheme
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        Column(
            modifier = Modifier.padding(14.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // SpaceBetween together with fillMaxWidth pins the title to the left edge and the D9
            // label to the right, whatever the lengths of the localized texts.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = strings.titleNavamsaChart,
                    color = theme.primaryColor,
                    fontSize = 14.5.sp,
                    fontWeight = FontWeight.Bold
                )
                Text(
                    text = strings.labelNavamsaD9,
                    color = theme.accentColor,
                    fontSize = 11.5.sp,
                    fontWeight = FontWeight.SemiBold
                )
            }
            // The chart spans the card width minus the column's 14dp padding and its own 4dp, and
            // the explicit font sizes set its cell and center text for this card.
            SouthIndianChart(
                title = strings.navamsaChartTitle,
                chartData = data.navamsaChart,
                lagnaRasiIdx = navamsaLagnaIdx,
                modifier = Modifier.fillMaxWidth().padding(4.dp),
                lang = lang,
                cellFontSize = 11.5.sp,
                centerFontSize = 16.sp,
                centerSubFontSize = 11.sp
            )
        }
    }
}
