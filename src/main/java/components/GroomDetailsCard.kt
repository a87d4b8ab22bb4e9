/*
 * Wraps GroomDetailsContent in a rounded, bordered Material 3 card, matching BrideDetailsCard in
 * shape, corner radius and border width and differing only in its two fixed colours, with size and
 * placement taken from the modifier passed to invoke.
 */
package components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import localization.AppStrings
import model.MatchResponse

/**
 * Blue counterpart of BrideDetailsCard, framing the groom details.
 */
class GroomDetailsCard(
    private val strings : AppStrings,
    private val data    : MatchResponse
) {
    @Composable
    operator fun invoke(paneMod: Modifier) {
        Card(
            modifier  = paneMod,
            shape     = RoundedCornerShape(10.dp),
            colors    = CardDefaults.cardColors(containerColor = Color(0xFFEFF6FF)),
            border    = BorderStroke(1.dp, Color(0xFF60A5FA))
        ) {
            // GroomDetailsContent.invoke is a ColumnScope extension, so it needs both the with
            // receiver and the ColumnScope that Card's content lambda provides.
            with(GroomDetailsContent(strings, data)) { invoke() }
        }
    }
}
