package components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** Platform hook that renders a title bar area able to drag the window. */
interface WindowDragHandler {
    /**
     * Called from composition. The content lambda receives no drag state.
     */
    @Composable
    fun DragArea(modifier: Modifier, content: @Composable () -> Unit)
}
