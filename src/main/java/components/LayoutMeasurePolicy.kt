/*
 * Measures a square chart whose side is the smaller bounded constraint, split into four columns
 * and four rows by integer boundaries. Every child except the last is paired by index with an
 * entry of OUTER_CELLS, sized exactly to that cell and placed at its top-left corner. The last
 * child is treated as the centre and spans columns 1–2 and rows 1–2.
 */
package components

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

// Lays out the outer rasi cells on a 4×4 grid; the last child fills the inner 2×2 center.
internal class LayoutMeasurePolicy : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        val size = when {
            constraints.hasBoundedWidth && constraints.hasBoundedHeight -> minOf(constraints.maxWidth, constraints.maxHeight)
            constraints.hasBoundedWidth -> constraints.maxWidth
            else -> constraints.maxHeight
        }
        // Integer division spreads the rounding remainder so that neighbouring cells meet exactly.
        // For example, size 403 gives starts 0, 100, 201, 302, 403, so the columns are 100, 101,
        // 101 and 101 wide.
        val colStarts = IntArray(5) { (size * it) / 4 }
        val rowStarts = IntArray(5) { (size * it) / 4 }

        // With a single child, that child becomes the centre and no outer cells are drawn.
        val centerMeasurable = measurables.lastOrNull()
        val outerMeasurables = measurables.dropLast(1)

        // Use actual cell dimensions
        val centerPlaceable = centerMeasurable?.measure(
            Constraints.fixed(colStarts[3] - colStarts[1], rowStarts[3] - rowStarts[1])
        )
        // OUTER_CELLS[i] throws if there are more outer children than OUTER_CELLS entries.
        val outerPlaceables = outerMeasurables.mapIndexed { i, m ->
            val coord = OUTER_CELLS[i]
            val cellW = colStarts[coord.col + 1] - colStarts[coord.col]
            val cellH = rowStarts[coord.row + 1] - rowStarts[coord.row]
            m.measure(Constraints.fixed(cellW, cellH))
        }

        return layout(size, size) {
            OUTER_CELLS.forEachIndexed { idx, coord ->
                outerPlaceables.getOrNull(idx)?.place(
                    colStarts[coord.col],
                    rowStarts[coord.row],
                )
            }
            // The centre's origin is the start of column 1 and row 1, matching the fixed size
            // measured above.
            centerPlaceable?.place(colStarts[1], rowStarts[1])
        }
    }
}
