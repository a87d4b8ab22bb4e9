/*
 * Renders the navaTharas list of a HoroscopeResponse as a six-column Compose table: one maroon
 * header row with fixed labels, then one row per entry in list order. Each column uses the same
 * weight in the header and in every data row, so the columns line up. An empty list leaves only
 * the header.
 */
package components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import model.HoroscopeResponse

import theme.RoyalMaroon
import theme.TextDark

@Composable
internal fun NavaTharaTable(tableMod: Modifier, response: HoroscopeResponse) {
    Column(modifier = tableMod, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // Table Header Row
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(RoyalMaroon, RoundedCornerShape(topStart = 4.dp, topEnd = 4.dp))
                .padding(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            // The weights 1.2, 0.8, 1.8, 1.5, 1.2 and 1.2 sum to 7.7, so this first column gets
            // 1.2/7.7 of the width left after padding. Changing a weight here needs the same
            // change in the matching data-row cell below, or the columns drift apart.
            Text("தாரை", modifier = Modifier.weight(1.2f), color = Color.White, fontSize = 12.sp, fontWeight = FontWeight.Bold)
            Text("கிரகம்", modifier = Modifier.weight(0.8f), color = Color.White, fontSize = 12.sp, fontWeight = FontWeight.Bold)
            Text("செயல் பலன்", modifier = Modifier.weight(1.8f), color = Color.White, fontSize = 12.sp, fontWeight = FontWeight.Bold)
            Text("1-ம் சுற்று (ஜென்மம்)", modifier = Modifier.weight(1.5f), color = Color.White, fontSize = 12.sp, fontWeight = FontWeight.Bold)
            Text("2-ம் சுற்று", modifier = Modifier.weight(1.2f), color = Color.White, fontSize = 12.sp, fontWeight = FontWeight.Bold)
            Text("3-ம் சுற்று", modifier = Modifier.weight(1.2f), color = Color.White, fontSize = 12.sp, fontWeight = FontWeight.Bold)
        }

        // Even indices (0, 2, 4…) get the off-white tint and odd ones plain white, which gives
        // striped rows.
        response.navaTharas.forEachIndexed { idx, t ->
            val rowBg = if (idx % 2 == 0) Color(0xFFFFFDF5) else Color.White
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(rowBg)
                    .padding(horizontal = 8.dp, vertical = 6.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(t.tharaName, modifier = Modifier.weight(1.2f), color = RoyalMaroon, fontSize = 12.sp, fontWeight = FontWeight.Bold)
                // Color.Unspecified makes Text fall back to the color from its text style instead
                // of a fixed one.
                Text(t.graha, modifier = Modifier.weight(0.8f), color = Color.Unspecified, fontSize = 12.sp, fontWeight = FontWeight.SemiBold)
                Text(t.advice, modifier = Modifier.weight(1.8f), color = TextDark, fontSize = 11.5.sp)
                Text(t.star1, modifier = Modifier.weight(1.5f), color = Color.Unspecified, fontSize = 11.5.sp)
                Text(t.star2, modifier = Modifier.weight(1.2f), color = Color.Unspecified, fontSize = 11.5.sp)
                Text(t.star3, modifier = Modifier.weight(1.2f), color = Color.Unspecified, fontSize = 11.5.sp)
            }
        }
    }
}
