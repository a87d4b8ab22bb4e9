/*
 * Renders a dasha timeline as a table: a tinted header row of localized column titles, a divider,
 * then one row per entry in response.dashaInfo.timeline. The header and each body row pass the
 * same numbers (1.2, 1.1, 1.1, 0.9, 0.9) in the same column order, and the status Box takes weight
 * 0.9 directly, so a column change must be made in both rows. All colors come from the passed
 * theme and all labels from strings.
 */
package components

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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import localization.AppStrings
import model.HoroscopeResponse
import theme.AppTheme

@Composable
fun DashboardViewContent(theme: AppTheme, response: HoroscopeResponse, strings: AppStrings) {
    Column(Modifier, Arrangement.Top, Alignment.Start) {

        // Header
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(theme.accentSoft.copy(alpha = 0.5f))
                .padding(horizontal = 8.dp, vertical = 7.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            TableCell(strings.thDashaLord, 1.2f, isHeader = true)
            TableCell(strings.thStartDate, 1.1f, isHeader = true)
            TableCell(strings.thEndDate,   1.1f, isHeader = true)
            TableCell(strings.thDuration,  0.9f, isHeader = true)
            TableCell(strings.thStatus,    0.9f, isHeader = true)
        }

        HorizontalDivider(color = theme.borderLight)

        response.dashaInfo.timeline.forEachIndexed { index, d ->
            val isCurr = d.isCurrent
            // The current entry's strong tint takes priority over striping; other rows alternate,
            // e.g. index 0 gets cardBg, index 1 a faint accent, and a current entry at index 2 the
            // 0.45 accent.
            val rowBg = when {
                isCurr -> theme.accentSoft.copy(alpha = 0.45f)
                index % 2 == 0 -> theme.cardBg
                else -> theme.accentSoft.copy(alpha = 0.12f)
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(rowBg)
                    .padding(horizontal = 8.dp, vertical = 5.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Dasha lord
                TableCell(d.lord,      1.2f, isBold = isCurr)
                // Dates
                TableCell(d.startDate, 1.1f, small = true)
                TableCell(d.endDate,   1.1f, small = true)
                // Duration
                val displayBalance = d.balanceText.ifBlank { "${d.durationYears} ${strings.unitYears}" }
                TableCell(displayBalance, 0.9f)
                // Status (current/others)
                Box(
                    modifier = Modifier.weight(0.9f),
                    contentAlignment = Alignment.TopStart
                ) {
                    // Only entries flagged isCurrent get the badge; every other row shows a muted
                    // dash so the column is never empty.
                    if (isCurr) {
                        // Status badge for the current dasha
                        Surface(
                            shape = RoundedCornerShape(4.dp),
                            color = theme.primaryColor
                        ) {
                            CurrentBadge(strings)
                        }
                    } else {
                        Text("-", color = theme.textMuted, fontSize = 11.sp)
                    }
                }
            }
            // Draws thin dividers only between rows, not after the last one; an empty timeline
            // draws no rows and no dividers.
            if (index < response.dashaInfo.timeline.lastIndex)
                HorizontalDivider(color = theme.borderLight.copy(alpha = 0.25f), thickness = 0.5.dp)
        }
    }
}

/**
 * Draws white bold text with no background of its own, so it relies on the caller's primaryColor
 * Surface for contrast.
 */
@Composable
private fun CurrentBadge(strings: AppStrings) {
    Text(
        strings.badgeCurrentDasha,
        modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp),
        color = Color.White,
        fontSize = 10.sp,
        fontWeight = FontWeight.Bold
    )
}
