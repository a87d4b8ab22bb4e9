/*
 * Draws a header row with a round avatar showing a gender symbol, followed by the person's name
 * and a muted line giving birth date, time and city from the response. The circle and name use the
 * theme's primary color. The isCompact flag shrinks the avatar, symbol and both text lines
 * together, so the header fits narrower layouts.
 */
package components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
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
fun HeaderIdentity(
    isCompact: Boolean,
    theme: AppTheme,
    response: HoroscopeResponse,
    strings: AppStrings
) {
    Row(horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.CenterVertically) {
        // The avatar is 38 dp when compact or 44 dp otherwise, and the symbol is centered on the
        // filled circle.
        Box(
            modifier = Modifier.size(if (isCompact) 38.dp else 44.dp).background(theme.primaryColor, CircleShape),
            contentAlignment = Alignment.Center
        ) {
            // "Female" in Tamil, English, Telugu and Hindi shows the female symbol
            val avatarText = if (response.gender == "பெண்" || response.gender.equals("Female", ignoreCase = true) || response.gender == "స్త్రీ" || response.gender == "महिला") "♀" else "♂"
            // Any gender value outside the four matches shows ♂, a blank one included.
            Text(
                text = avatarText,
                color = Color.White,
                fontSize = if (isCompact) 19.sp else 22.sp,
                fontWeight = FontWeight.Bold
            )
        }
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // A blank or whitespace-only name falls back to the localized default name.
            Text(
                text = response.name.ifBlank { strings.defaultNativeName },
                color = theme.primaryColor,
                fontSize = if (isCompact) 18.sp else 22.sp,
                fontWeight = FontWeight.Bold
            )
            // Date, time and city are shown exactly as given; an empty field still keeps its emoji
            // and bullet separators.
            Text(
                text = "📅 ${response.birthDateStr} • ⏰ ${response.birthTimeStr} • 📍 ${response.cityName}",
                color = theme.textMuted,
                fontSize = if (isCompact) 11.5.sp else 12.5.sp,
                fontWeight = FontWeight.Medium
            )
        }
    }
}
