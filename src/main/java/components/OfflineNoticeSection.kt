/*
 * Renders a fixed privacy notice as a bold heading in the theme's primaryDark colour over a
 * wrapped body paragraph, inside a column padded by 14 dp with 8 dp between the two texts. It
 * extends ColumnScope, so it can only be called inside an enclosing Column, and the theme is its
 * only input.
 */
package components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import theme.AppTheme

@Composable
fun ColumnScope.OfflineNoticeSection(
    theme: AppTheme
) {
    Column(
        modifier = Modifier.padding(14.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            "🔒 தனியுரிமை & பாதுகாப்பு (100% Offline)",
            color = theme.primaryDark,
            fontSize = 13.5.sp,
            fontWeight = FontWeight.Bold
        )
        // A line height of 18 sp, 1.5 times the 12 sp font, spreads out this long paragraph as it
        // wraps over several lines.
        Text(
            "இச்செயலி முற்றிலும் ஆஃப்லைனில் (Offline) செயல்படுகிறது. உங்கள் வாடிக்கையாளர்களின் பிறப்பு விவரங்கள் மற்றும் ஜாதகத் தரவுகள் எதுவும் இணையத்தில் பகிரப்படுவதில்லை.",
            color = Color(0xFF333333),
            fontSize = 12.sp,
            lineHeight = 18.sp
        )
    }
}
