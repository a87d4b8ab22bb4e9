package components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import localization.AppStrings
import model.HoroscopeResponse
import theme.AppTheme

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
                // currentDasha is null when no timeline entry has isCurrent set, and only the
                // first match is used if several do; the banner is still drawn and receives the
                // null.
                Surface(modifier = Modifier.fillMaxWidth(), shape = RoundedCornerShape(8.dp), color = theme.primaryColor, shadowElevation = 1.dp) { DashboardViewSurfaceContent(strings, theme, currentDasha, data) }
                ResponsiveHorizontalTable(isCompact, minTableWidth = 480.dp) { DashboardViewTableContent(theme, data, strings) }
            }
        }
    }
}
