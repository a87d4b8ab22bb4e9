package components

// Grid cell of a rasi in the 4×4 chart: col 0-3, row 0-3.
internal data class CellCoord(val rasiIdx: Int, val col: Int, val row: Int)
