/*
 * Shows a fixed, read-only note explaining nazhigai time units inside a caller's column, with the
 * injected AppTheme used only for the heading colour. Calling the instance as a function inside a
 * ColumnScope gives a padded inner column with a bold heading above a bullet text.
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

class NazhigaiNotice(private val theme: AppTheme) {

    /**
     * Being an extension on ColumnScope, invoke can only be called as `notice()` inside another
     * Column's content lambda.
     */
    @Composable
    operator fun ColumnScope.invoke() {
        Column(
            modifier = Modifier.padding(14.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "⏱️ நாழிகை மற்றும் உதய காலக் கணக்கீடு (Nazhigai Calculation)",
                color = theme.primaryDark,
                fontSize = 13.5.sp,
                fontWeight = FontWeight.Bold
            )
            // Bullets are newline-separated within one string, so lineHeight 18.sp spaces both
            // separate bullets and wrapped lines.
            Text(
                text = "• 1 நாழிகை = 24 நிமிடங்கள் (Minutes)\n• 1 விநாழிகை = 24 வினாடிகள் (Seconds)\n• அட்சரேகை/தீர்க்கரேகை அடிப்படையில் துல்லியமான உள்ளூர் சூரிய உதயம் கணக்கிடப்பட்டு உதயாதி நாழிகை பெறப்படுகிறது.",
                color = Color(0xFF333333),
                fontSize = 12.sp,
                lineHeight = 18.sp
            )
        }
    }
}
