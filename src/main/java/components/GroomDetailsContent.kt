/*
 * Lays out the groom's details from a MatchResponse as a padded column: a title row, a divider,
 * then nakshatra, rasi, gana with yoni, and rajju lines. Labels come from AppStrings and each
 * value is interpolated straight into its line. Because invoke extends ColumnScope, it can only be
 * called from a column-scoped lambda, such as the one GroomDetailsCard passes to Card.
 */
package components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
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

class GroomDetailsContent(
    private val strings : AppStrings,
    private val data    : MatchResponse
) {
    @Composable
    operator fun ColumnScope.invoke() {
        // This inner Column sits inside the caller's ColumnScope and adds 16 dp padding on every
        // side and 6 dp between each pair of children.
        Column(
            modifier            = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp)
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text       = strings.groomCardTitle,
                    color      = Color(0xFF1E40AF),
                    fontSize   = 15.sp,
                    fontWeight = FontWeight.Bold
                )
                // The name suffix appears only when boyInfo exists and its name contains a
                // non-blank character, and a null name makes the safe call yield null, which fails
                // the == true test, so the title then stands alone.
                if (data.boyInfo != null && data.boyInfo?.name?.isNotBlank() == true) {
                    Text(
                        text       = " : ${data.boyInfo?.name}",
                        color      = textDark,
                        fontSize   = 15.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
            HorizontalDivider(color = Color(0xFFBFDBFE))
            Text(
                text       = "${strings.thNakshatra}: ${data.boyStar}",
                color      = textDark,
                fontSize   = 14.sp,
                fontWeight = FontWeight.SemiBold
            )
            Text("${strings.thRasi}: ${data.boyRasi}", color = textDark, fontSize = 14.sp)
            // Gana and yoni share one muted, smaller line, separated by a pipe.
            Text(
                "${strings.labelGana}: ${data.boyGana}  |  ${strings.labelYoni}: ${data.boyYoni}",
                color    = textMuted,
                fontSize = 13.sp
            )
            // Rajju gets the theme's darkMaroon colour and semibold weight, setting it apart from
            // the muted line above.
            Text(
                text       = "${strings.labelRajju}: ${data.boyRajju}",
                color      = darkMaroon,
                fontSize   = 13.sp,
                fontWeight = FontWeight.SemiBold
            )
        }
    }
}
