/*
 * Shows the bride's side of a match result as a column of text: a title with her name, then her
 * star, rasi, gana with yoni, and rajju. BrideDetailsCard builds one of these inside its card
 * body. Because invoke is declared on ColumnScope, it can only be called from inside a column.
 */
package components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import localization.AppStrings
import model.MatchResponse
import theme.darkMaroon
import theme.textDark
import theme.textMuted

/** Bride details for a match result, the pink twin of [GroomDetailsContent]. */
class BrideDetailsContent(
    private val strings : AppStrings,
    private val data    : MatchResponse
) {
    /**
     * Calling this requires a ColumnScope receiver, which the card body supplies through its with
     * block.
     */
    @Composable
    operator fun ColumnScope.invoke() {
        Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
            // A null girlInfo or a null name both give an empty string here.
            val name = data.girlInfo?.name.orEmpty()
            // With the name "Priya" the title reads "<brideCardTitle> : Priya". A blank name
            // leaves the bare title, with no trailing colon.
            Text(
                strings.brideCardTitle + if (name.isNotBlank()) " : $name" else "",
                color = Color(0xFFBE185D),
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold
            )
            HorizontalDivider(color = Color(0xFFFBCFE8))
            Text("${strings.thNakshatra}: ${data.girlStar}", color = textDark, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
            Text("${strings.thRasi}: ${data.girlRasi}", color = textDark, fontSize = 14.sp)
            // Gana and yoni share one line, joined by a vertical bar, in muted text.
            Text("${strings.labelGana}: ${data.girlGana}  |  ${strings.labelYoni}: ${data.girlYoni}", color = textMuted, fontSize = 13.sp)
            // Rajju is set apart in maroon and semi-bold, unlike the dark and muted lines above
            // it.
            Text("${strings.labelRajju}: ${data.girlRajju}", color = darkMaroon, fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
        }
    }
}
