/*
 * Builds one dropdown menu item for each AppTheme entry, in enum declaration order. Each item
 * shows a colour swatch and the theme's two names. A click sets the shared themeSubmenuOpen flag
 * to false and then passes the chosen theme to onSelectTheme.
 */
package components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.AppTheme
import theme.textMuted

/**
 * As a ColumnScope extension, this can only be called inside column-scoped content, such as a
 * dropdown menu's content lambda.
 */
@Composable
fun ColumnScope.AppMenuThemeItems(
    themeSubmenuOpen: MutableState<Boolean>,
    onSelectTheme: (AppTheme) -> Unit,
) {
    AppTheme.entries.forEach { t ->
        val pickTheme =
            remember(onSelectTheme, t) {
                {
                    // The submenu flag is cleared before the callback runs, so the callback
                    // already sees it as false.
                    themeSubmenuOpen.value = false
                    onSelectTheme(t)
                }
            }
        DropdownMenuItem(
            text = {
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                    // The swatch is a 14dp circle filled with the theme's primary colour and
                    // ringed in 1dp of its accent colour.
                    Box(
                        Modifier.size(14.dp)
                            .background(t.primaryColor, CircleShape)
                            .border(1.dp, t.accentColor, CircleShape),
                    )
                    Column {
                        // The Tamil name is shown bold, with the smaller muted English name
                        // beneath it.
                        Text(t.tamilName, fontSize = 12.sp, fontWeight = FontWeight.Bold)
                        Text(t.englishName, color = textMuted, fontSize = 10.sp)
                    }
                }
            },
            onClick = pickTheme,
        )
    }
}
