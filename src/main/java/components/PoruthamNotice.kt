/*
 * Draws the marriage-matching notice: a bold heading in the theme's dark primary color and a grey
 * paragraph naming the poruthams and the other checks weighed. The class holds only the theme. Its
 * invoke adds a padded column of the two texts to the column it is called in.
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

/**
 * invoke is a ColumnScope extension declared inside the class, so a call needs both an instance
 * and a ColumnScope receiver in scope.
 */
class PoruthamNotice(private val theme: AppTheme) {

    @Composable
    operator fun ColumnScope.invoke() {
        // The 14dp padding and 8dp spacing are the same as in the other notice views.
        Column(
            modifier = Modifier.padding(14.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // The heading promises 10 items; the body below must keep listing the same count.
            Text(
                text = "💍 திருமணப் பொருத்தம் (10 Poruthams)",
                color = theme.primaryDark,
                fontSize = 13.5.sp,
                fontWeight = FontWeight.Bold
            )
            // This list names ten items. Adding or removing one also means changing the "10" in
            // the heading.
            Text(
                text = "தினம், கணம், மாஹேந்திரம், ஸ்திரீ தீர்க்கம், யோனி, ராசி, ராசியதிபதி, வசியம், ரஜ்ஜு, வேதை ஆகிய 10 பொருத்தங்களுடன், செவ்வாய் தோஷம் மற்றும் ராகு-கேது நிலைகள் பரிசீலிக்கப்படுகின்றன.",
                color = Color(0xFF333333),
                fontSize = 12.sp,
                lineHeight = 18.sp
            )
        }
    }
}
