/*
 * Renders the centered body of a welcome card: a bold title, a tagline, a divider, a muted
 * subtitle and a tinted rounded panel whose contents come from WelcomeCardSurfaceContent. Colors
 * are read from currentTheme.value and the tagline from astrologerProfile.value, so assigning a
 * new value to either state recomposes the card with the new colors or text.
 */
package unnamed

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.shape.RoundedCornerShape

import localization.AppStrings

import storage.AstrologerProfile

import theme.AppTheme

/**
 * Declared on ColumnScope, so it can only be called inside a column-like layout; it places its own
 * inner Column rather than arranging children on the receiver directly.
 */
@Composable
internal fun ColumnScope.WelcomeCardContent(
    strings: AppStrings,
    currentTheme: MutableState<AppTheme>,
    astrologerProfile: MutableState<AstrologerProfile>,
) {
    // Applies 28 dp of padding on every side and a fixed 14 dp gap between consecutive children.
    Column(
        modifier = Modifier.padding(28.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(14.dp),
    ) {
        Text(
            text = strings.welcomeTitle,
            color = currentTheme.value.primaryColor,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        )
        // Falls back to the window title when no tagline is set
        Text(
            text = astrologerProfile.value.tagline.ifBlank { strings.windowTitle },
            color = currentTheme.value.primaryDark,
            fontSize = 13.5.sp,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center,
        )
        HorizontalDivider(thickness = 1.dp, color = currentTheme.value.borderLight)
        Text(
            text = strings.welcomeSubtitle,
            color = currentTheme.value.textMuted,
            fontSize = 13.5.sp,
            textAlign = TextAlign.Center,
            lineHeight = 22.sp,
        )
        // The fill and the border use accent colors at 45% and 30% alpha, so the panel appears as
        // a translucent tint over whatever sits behind it.
        Surface(
            shape = RoundedCornerShape(10.dp),
            color = currentTheme.value.accentSoft.copy(alpha = 0.45f),
            border = BorderStroke(
                1.dp,
                currentTheme.value.accentColor.copy(alpha = 0.30f),
            ),
        ) {
            // Only the theme state is passed down, so the panel content takes its colors from the
            // same state as the rest of the card.
            WelcomeCardSurfaceContent(strings, currentTheme)
        }
    }
}
