/*
 * Frames the bride details of a MatchResponse in a rounded, bordered Material 3 card whose size
 * and placement come from the caller's modifier.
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

class BrideDetailsCard(
    private val strings : AppStrings,
    private val data    : MatchResponse
) {
    @Composable
    operator fun invoke(paneMod: Modifier) {
        Card(
            modifier  = paneMod,
            shape     = RoundedCornerShape(10.dp),
            colors    = CardDefaults.cardColors(containerColor = Color(0xFFFDF2F8)),
            border    = BorderStroke(1.dp, Color(0xFFF472B6))
        ) {
            // A new content object is built on every recomposition, and with puts it in scope as
            // receiver so its invoke runs inside the Card's content lambda.
            with(BrideDetailsContent(strings, data)) { invoke() }
        }
    }
}
