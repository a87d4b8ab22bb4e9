/*
 * Lays out two panes or one table according to the caller's isCompact flag. Each public composable
 * takes content lambdas that receive a Modifier chosen here, so the caller's content must apply it
 * for the sizing to take effect.
 */
package components

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.LocalAppTheme

/**
 * Responsive Two-Pane Layout
 * - Compact (Phone): Stacks vertically in a single column.
 * - Otherwise: Side-by-side, sized by the given weights (equal by default).
 */
@Composable
fun ResponsiveTwoPane(
    isCompact: Boolean,
    spacing: Dp = 14.dp,
    firstWeight: Float = 1f,
    secondWeight: Float = 1f,
    first: @Composable (Modifier) -> Unit,
    second: @Composable (Modifier) -> Unit
) {
    // In compact mode both panes get full width and are stacked, so firstWeight and secondWeight
    // have no effect.
    if (isCompact) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(spacing),
            horizontalAlignment = Alignment.Start
        ) {
            first(Modifier.fillMaxWidth())
            second(Modifier.fillMaxWidth())
        }
    } else {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(spacing),
            verticalAlignment = Alignment.Top
        ) {
            // The weights split the width left after spacing. For example, weights 2f and 1f in a
            // 314dp row with 14dp spacing leave 300dp, so the first pane gets 200dp and the second
            // gets 100dp.
            first(Modifier.weight(firstWeight))
            second(Modifier.weight(secondWeight))
        }
    }
}

/**
 * Mobile Horizontal Swipe table responsive wrapper
 * - Scrolls horizontally on compact screens, with an optional swipe hint.
 * - Fills the full width otherwise.
 */
@Composable
fun ResponsiveHorizontalTable(
    isCompact: Boolean,
    minWidth: Dp,
    modifier: Modifier = Modifier,
    showHint: Boolean = true,
    content: @Composable (Modifier) -> Unit
) {
    if (isCompact) {
        // The theme is read only here, because only the compact branch draws the muted hint.
        val theme = LocalAppTheme.current
        Column(
            modifier = modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start
        ) {
            if (showHint) {
                Text(
                    "← அட்டவணையை நகர்த்தவும் (Swipe horizontally) →",
                    color = theme.textMuted,
                    fontSize = 10.sp,
                    fontStyle = FontStyle.Italic
                )
            }
            // The Box keeps the screen width and scrolls its child. With minWidth 600dp on a
            // 360dp-wide column, the scroll range is 240dp.
            Box(
                modifier = Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()),
                contentAlignment = Alignment.TopStart
            ) {
                // Inside the horizontal scroll the width is unbounded, so the content gets exactly
                // minWidth rather than stretching to fill.
                content(Modifier.width(minWidth))
            }
        }
    } else {
        // In the wide branch the caller's modifier goes to the content itself, while the compact
        // branch applies it to the outer Column.
        content(modifier.fillMaxWidth())
    }
}
