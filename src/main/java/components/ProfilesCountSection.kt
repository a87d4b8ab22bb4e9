/*
 * Renders a padded column of three texts: a bold heading, the saved profile count in a green
 * semibold line, and a smaller grey note on where profiles are kept on local disk. It extends
 * ColumnScope, so callers must invoke it inside an enclosing Column, and the count is printed
 * exactly as passed, with no check for zero or negative values.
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
fun ColumnScope.ProfilesCountSection(
    theme: AppTheme,
    savedProfilesCount: Int
) {
    Column(
        modifier = Modifier.padding(14.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            "💾 சேமிக்கப்பட்ட ஜாதகங்கள் (Client Profiles)",
            color = theme.primaryDark,
            fontSize = 13.5.sp,
            fontWeight = FontWeight.Bold
        )
        // The count is string-interpolated, so passing 3 ends the line with ": 3".
        Text(
            "தற்போது சேமிக்கப்பட்டுள்ள மொத்த ஜாதகங்கள்: $savedProfilesCount",
            color = Color(0xFF2E7D32),
            fontSize = 13.sp,
            fontWeight = FontWeight.SemiBold
        )
        // The doubled backslashes are Kotlin escapes that print as single ones, and %LOCALAPPDATA%
        // appears literally because nothing expands it.
        Text(
            "அனைத்து சுயவிவரங்களும் கணினியின் உள்ளூர் சேமிப்பகத்தில் (%LOCALAPPDATA%\\TamilHoroscopeApp\\saved_profiles.json) பாதுகாப்பாக சேமிக்கப்படுகின்றன.",
            color = Color(0xFF555555),
            fontSize = 11.5.sp
        )
    }
}
