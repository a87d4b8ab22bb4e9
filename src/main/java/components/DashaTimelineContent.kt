/*
 * Renders one dasha block as a padded column: a header with the block's lord, balance text and
 * start and end dates, then one tile for each entry in block.bhuktis. The isCompact flag switches
 * both parts at once: compact mode stacks the header lines and wraps the tiles into rows of three,
 * while wide mode puts the header on a single row and all tiles in one row. A tile whose bhukti
 * has isCurrent set gets the amber background, white text and bold weight; every other tile uses
 * the soft gold background with dark, semi-bold text.
 */
package components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import model.DashaBlock
import theme.amberAccent
import theme.royalMaroon
import theme.softGoldBg
import theme.textDark

/**
 * Both layout branches build the same header strings and tile styling separately, so a change to
 * text or colours must be made in each branch to keep compact and wide views consistent.
 */
@Composable
fun ColumnScope.DashaTimelineContent(isCompact: Boolean, block: DashaBlock) {
    Column(
        modifier = Modifier.padding(10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Dasha Header Info
        if (isCompact) {
            // The compact header places the title and the date range one above the other, 2 dp
            // apart, rather than side by side.
            Column(verticalArrangement = Arrangement.spacedBy(2.dp), horizontalAlignment = Alignment.Start) {
                Text(
                    text = "🌟 ${block.lord} மகா தசை (${block.balanceText})",
                    color = royalMaroon,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Bold
                )
                Text(
                    text = "${block.startDate} முதல் ${block.endDate} வரை",
                    color = Color.Gray,
                    fontSize = 11.sp
                )
            }
        } else {
            // SpaceBetween pins the title to the left edge and the date range to the right edge;
            // the dates use 11.5 sp here against 11 sp in compact mode.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = "🌟 ${block.lord} மகா தசை (${block.balanceText})",
                    color = royalMaroon,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Bold
                )
                Text(
                    text = "${block.startDate} முதல் ${block.endDate} வரை",
                    color = Color.Gray,
                    fontSize = 11.5.sp
                )
            }
        }
        
        // A fixed 8 dp gap separates the header from the bhukti tiles in both layouts.
        Spacer(modifier = Modifier.height(8.dp))
        
        // Bhukti segments grid mapping
        if (isCompact) {
            // Grid view, three items per row
            Column(verticalArrangement = Arrangement.spacedBy(6.dp), horizontalAlignment = Alignment.Start) {
                // chunked(3) splits the list in order into rows of at most three; for example, 9
                // bhuktis give rows of 3, 3 and 3, and 7 give rows of 3, 3 and 1. An empty list
                // produces no rows at all.
                block.bhuktis.chunked(3).forEach { rowItems ->
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(6.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        // Each tile has weight 1f, so the tiles in a row split the width left
                        // after the 6 dp gaps equally.
                        rowItems.forEach { b ->
                            Box(
                                modifier = Modifier
                                    .weight(1f)
                                    .background(
                                        color = if (b.isCurrent) amberAccent else softGoldBg,
                                        shape = RoundedCornerShape(4.dp)
                                    )
                                    .padding(horizontal = 4.dp, vertical = 5.dp),
                                contentAlignment = Alignment.Center
                            ) {
                                // Shows the bhukti lord on the first line and the last four
                                // characters of its endDate on the second; takeLast returns the
                                // whole string when it is shorter than four characters.
                                Text(
                                    text = "${b.bhuktiLord}\n${b.endDate.takeLast(4)}",
                                    color = if (b.isCurrent) Color.White else textDark,
                                    fontSize = 10.5.sp,
                                    fontWeight = if (b.isCurrent) FontWeight.Bold else FontWeight.SemiBold,
                                    textAlign = TextAlign.Center,
                                    lineHeight = 13.sp
                                )
                            }
                        }
                        
                        // Fill remaining empty space if row has fewer than 3 items
                        repeat(3 - rowItems.size) {
                            // Weighted spacers take the place of missing tiles, so a short last
                            // row keeps its tiles the same width as those in full rows; a row of
                            // one tile gets two spacers, and a full row gets none.
                            Spacer(modifier = Modifier.weight(1f))
                        }
                    }
                }
            }
        } else {
            // Single row view
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.Top
            ) {
                // All bhuktis share a single row with equal weights, so each tile narrows as the
                // list grows, and an empty list leaves the row blank. Horizontal padding is 2 dp
                // here against 4 dp in compact tiles.
                block.bhuktis.forEach { b ->
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .background(
                                color = if (b.isCurrent) amberAccent else softGoldBg,
                                shape = RoundedCornerShape(4.dp)
                            )
                            .padding(horizontal = 2.dp, vertical = 4.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = "${b.bhuktiLord}\n${b.endDate.takeLast(4)}",
                            color = if (b.isCurrent) Color.White else textDark,
                            fontSize = 10.5.sp,
                            fontWeight = if (b.isCurrent) FontWeight.Bold else FontWeight.SemiBold,
                            textAlign = TextAlign.Center,
                            lineHeight = 13.sp
                        )
                    }
                }
            }
        }
    }
}
