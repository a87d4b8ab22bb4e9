/*
 * Renders a static informational panel: a centered heading, subtitle, gold divider and description
 * taken from the injected AppStrings, followed by a bordered gold card of five short lines. The
 * card lines are not in AppStrings; each picks Tamil or English wording from the shared language
 * state. Because that state's value is read during composition, changing the language recomposes
 * those lines.
 */
package unnamed

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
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
import localization.AppLanguage
import localization.AppStrings
import theme.darkMaroon
import theme.royalMaroon
import theme.softGoldBg
import theme.templeGold
import theme.textMuted

/**
 * strings supplies the title, subtitle and description, while languageState is only read here,
 * never written, and decides the wording of the card lines.
 */
class MatchingEmptyContent(
    private val strings: AppStrings,
    private val languageState: MutableState<AppLanguage>
) {
    /**
     * Declared as a ColumnScope extension, so callers must invoke it inside a Column or other
     * ColumnScope, for example by bringing this instance into scope with with(...). It emits one
     * inner Column into that parent.
     */
    @Composable
    fun ColumnScope.Content() {
        // The 12.dp spacing goes between each pair of children, so the texts, divider and card get
        // even gaps without per-item padding.
        Column(
            modifier = Modifier.padding(26.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            Text(
                text = strings.matchingEmptyTitle,
                color = royalMaroon,
                fontSize = 22.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )

            Text(
                text = strings.matchingEmptySubtitle,
                color = darkMaroon,
                fontSize = 13.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center
            )

            // Half-alpha gold keeps the divider lighter than the text around it.
            HorizontalDivider(
                thickness = 1.dp,
                color = templeGold.copy(alpha = 0.5f)
            )

            // The description sets an explicit 20.sp line height because it may wrap over several
            // lines.
            Text(
                text = strings.matchingEmptyDesc,
                color = textMuted,
                fontSize = 13.sp,
                textAlign = TextAlign.Center,
                lineHeight = 20.sp
            )

            // Fill and border both use translucent gold, at alpha 0.5 and 0.3, so the card stays
            // subtle against the parent background.
            Surface(
                shape = RoundedCornerShape(10.dp),
                color = softGoldBg.copy(alpha = 0.5f),
                border = BorderStroke(1.dp, templeGold.copy(alpha = 0.3f))
            ) {
                // Start alignment left-aligns the card lines, unlike the centered text above.
                Column(
                    modifier = Modifier.padding(14.dp),
                    horizontalAlignment = Alignment.Start,
                    verticalArrangement = Arrangement.spacedBy(6.dp)
                ) {
                    // Each card line compares languageState.value with AppLanguage.TAMIL, and any
                    // other language value falls back to the English text.
                    Text(
                        text = if (languageState.value == AppLanguage.TAMIL) "✨ தினப் பொருத்தம், கணப் பொருத்தம், மகேந்திரப் பொருத்தம்" else "✨ Dina Porutham, Gana Porutham, Mahendra Porutham",
                        color = darkMaroon,
                        fontSize = 12.sp
                    )
                    Text(
                        text = if (languageState.value == AppLanguage.TAMIL) "✨ ஸ்திரீ தீர்க்கம், யோனிப் பொருத்தம், ராசிப் பொருத்தம்" else "✨ Stree Dheerkha, Yoni Porutham, Rasi Porutham",
                        color = darkMaroon,
                        fontSize = 12.sp
                    )
                    Text(
                        text = if (languageState.value == AppLanguage.TAMIL) "✨ ராசியாதிபதி பொருத்தம், வசியப் பொருத்தம்" else "✨ Rasiyathipathi, Vasiya Porutham",
                        color = darkMaroon,
                        fontSize = 12.sp
                    )
                    Text(
                        text = if (languageState.value == AppLanguage.TAMIL) "✨ ரஜ்ஜுப் பொருத்தம் (சுமங்கலி பாக்கியம்) & வேதப் பொருத்தம்" else "✨ Rajju Porutham (Vital) & Vedha Porutham",
                        color = darkMaroon,
                        fontSize = 12.sp
                    )
                    // The Tamil wording of this line keeps an English term in parentheses.
                    Text(
                        text = if (languageState.value == AppLanguage.TAMIL) "✨ செவ்வாய் தோஷ சாம்ய ஆய்வு (Kuja Dosha Matching)" else "✨ Mars / Manglik Dosha Matching (Dosha Samyam)",
                        color = darkMaroon,
                        fontSize = 12.sp
                    )
                }
            }
        }
    }
}
