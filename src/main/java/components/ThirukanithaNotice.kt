/*
 * Shows a two-part notice inside a padded column: a bold heading in the theme's primaryDark color,
 * then a Tamil paragraph that, by its own text, says planetary positions are computed with the
 * Lahiri / Chitra Paksha ayanamsha.
 */
package components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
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

/**
 * Thirukanitha system notice shown inside a card
 */
@Composable
internal fun ThirukanithaNotice(
    theme: AppTheme
) {
    // Padding is 14 dp on every side, the two texts are spaced 8 dp apart, and both align to the
    // start edge.
    Column(
        modifier = Modifier.padding(14.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = "🪐 திருக்கணித வானியல் முறை (Thirukanitha System)",
            fontSize = 13.5.sp,
            fontWeight = FontWeight.Bold,
            color = theme.primaryDark
        )
        // The body color is a fixed dark gray rather than a theme color, and the 18 sp line height
        // spaces the wrapped 12 sp lines of this long paragraph.
        Text(
            text = "இச்செயலி இந்திய அரசு பஞ்சாங்கக் குழு மற்றும் சர்வதேச வானியல் தரவுகளுக்குரிய லஹிரி சித்ரபக்ஷ ஆயனாம்சத்தைப் (Lahiri / Chitra Paksha Ayanamsha) பயன்படுத்தி நிஜ கிரக நிலைகளை (True Astrological Coordinates) கணக்கிடுகிறது.",
            fontSize = 12.sp,
            color = Color(0xFF333333),
            lineHeight = 18.sp
        )
    }
}
