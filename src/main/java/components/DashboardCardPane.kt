/*
 * Wraps the navamsa card body in a rounded, bordered Material3 Card colored from AppTheme. The
 * constructor values are forwarded unchanged to a DashboardCardBody built inside the card's
 * content, while the caller's modifier decides the pane's size and placement.
 */
package components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import localization.AppStrings
import model.HoroscopeResponse
import theme.AppTheme

internal class DashboardCardPane(
    private val theme: AppTheme,
    private val strings: AppStrings,
    private val data: HoroscopeResponse,
    private val navamsaLagnaIdx: Int,
    private val lang: String
) {
    /**
     * A new DashboardCardBody is constructed each time the content lambda runs, and this inside
     * that lambda is the Card's ColumnScope, which is handed on to the body's invoke.
     */
    @Composable
    operator fun invoke(paneMod: Modifier) {
        // The body is a class with an invoke operator, not a composable function type, so it is
        // called from the content lambda.
        Card(
            modifier = paneMod,
            shape = RoundedCornerShape(14.dp),
            colors = CardDefaults.cardColors(containerColor = theme.cardBg),
            elevation = CardDefaults.cardElevation(defaultElevation = 2.dp),
            border = BorderStroke(1.dp, theme.borderLight),
            content = { DashboardCardBody(
                strings = strings,
                data = data,
                navamsaLagnaIdx = navamsaLagnaIdx,
                lang = lang,
                theme = theme
            )(this) }
        )
    }
}
