/*
 * Renders a title bar as one horizontal row: a round badge, the bold title, a subtitle chip and a
 * strength chip, all vertically centred. The data class holds the theme, display texts and
 * strings, and invoking it draws the row. The theme and subtitle go to SubtitleContent, and the
 * strings go to StrengthContent, each inside its own bordered surface.
 */
package components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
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
import theme.AppTheme

internal data class TitleContent(
    private val theme: AppTheme,
    private val displayTitle: String,
    private val displaySubtitle: String,
    private val strings: AppStrings
) {
    /**
     * As a composable operator, an instance is drawn by calling it like a function, which is only
     * allowed from another composable.
     */
    @Composable
     operator fun invoke() {
        // fillMaxHeight lets CenterVertically centre the children across the parent's full height,
        // and spacedBy places 8dp between each pair of the four children.
        Row(
            modifier = Modifier
                .fillMaxHeight()
                .padding(horizontal = 10.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Round icon badge
            Box(
                modifier = Modifier
                    .size(24.dp)
                    .background(theme.primaryColor, CircleShape)
                    .border(1.2.dp, theme.accentColor, CircleShape),
                contentAlignment = Alignment.Center
            ) {
                // The 12sp glyph sits centred inside the 24dp circle.
                Text("\uD83D\uDD49\uFE0F", fontSize = 12.sp)
            }

            Text(
                displayTitle,

                    color = Color.White,
                    fontSize = 12.5.sp,
                    fontWeight = FontWeight.Bold
            )
            // The fill is the accent colour at 22% alpha, while the border uses the opaque accent,
            // so the chip follows the theme.
            Surface(
                shape = RoundedCornerShape(4.dp),
                color = theme.accentColor.copy(alpha = 0.22f),
                border = BorderStroke(0.6.dp, theme.accentColor)
            ) {
                SubtitleContent(theme,displaySubtitle)
            }
            // This chip uses fixed colours rather than theme colours, so it looks the same under
            // every theme.
            Surface(
                shape = RoundedCornerShape(10.dp),
                color = Color(0xFF2E7D32).copy(alpha = 0.28f),
                border = BorderStroke(0.6.dp, Color(0xFF4CAF50))
            ) {

                StrengthContent(strings)
            }


        }
    }
}

/** The version chip of the title bar. */
@Composable
private fun SubtitleContent(theme: AppTheme, subtitle: String) {
    Text(subtitle, modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp), color = theme.accentColor, fontSize = 10.sp, fontWeight = FontWeight.Bold)
}

/** The green status chip of the title bar. */
@Composable
private fun StrengthContent(strings: AppStrings) {
    Text("● ${strings.serverOnline}", modifier = Modifier.padding(horizontal = 8.dp, vertical = 2.dp), color = Color(0xFFA5D6A7), fontSize = 10.sp, fontWeight = FontWeight.SemiBold)
}

