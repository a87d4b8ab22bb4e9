/*
 * Renders a small semibold badge label in the caller's color; construct it with its values, then
 * invoke it from inside a composable.
 */
package components

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import localization.AppStrings

internal class DashboardBadgeText(
    private val statusText: String,
    private val badgeColor: Color,
    private val strings: AppStrings
) {
    @Composable
    operator fun invoke() {
        // ifBlank also catches whitespace-only text, so a status of "  " shows
        // strings.dignityNeutral rather than an empty badge.
        Text(
            text = statusText.ifBlank { strings.dignityNeutral },
            modifier = Modifier.padding(horizontal = 4.dp, vertical = 2.dp),
            color = badgeColor,
            fontSize = 10.sp,
            fontWeight = FontWeight.SemiBold
        )
    }
}
