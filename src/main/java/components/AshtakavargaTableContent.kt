/*
 * Renders a HoroscopeResponse's Ashtakavarga data as a Compose table: a gold header row, then one
 * row per rasiPoints entry in list order. Every row, header included, splits its width by the same
 * ten weights. Header labels line up with cell values only while those weights match between
 * header and data rows. The response is fixed at construction and read again on each composition.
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import model.HoroscopeResponse

import theme.EmeraldGreen
import theme.TempleGold
import theme.TextDark

/**
 * Row-based table of Ashtakavarga points per rasi, with the planet-wise breakup.
 */
class AshtakavargaTableContent(private val response: HoroscopeResponse) {

    /**
     * Declared as operator invoke so an instance is called like a composable, e.g.
     * AshtakavargaTableContent(response)(Modifier.padding(8.dp)). The caller's modifier goes only
     * to the outer Column, while the rows always fill its width.
     */
    @Composable
    operator fun invoke(tableMod: Modifier) {
        Column(
            modifier = tableMod,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Table header
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(TempleGold, RoundedCornerShape(topStart = 4.dp, topEnd = 4.dp))
                    .padding(8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Header weights are 1.5, 1 and 1.8, then seven times 0.7, for 9.2 in total. So
                // the rasi column gets 1.5/9.2, about 16 percent of the padded width. Any weight
                // changed here needs the same change in the data row below.
                Text("ராசி", Modifier.weight(1.5f), color = Color.White, fontSize = 12.sp, fontWeight = FontWeight.Bold)
                Text("பரல்கள்", Modifier.weight(1f), color = Color.White, fontSize = 12.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
                Text("நிலை", Modifier.weight(1.8f), color = Color.White, fontSize = 12.sp, fontWeight = FontWeight.Bold)
                // These seven labels sit above the Sun through Saturn cells by position alone, so
                // reordering either side misplaces the column titles.
                Text("சூ", Modifier.weight(0.7f), color = Color.White, fontSize = 11.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
                Text("சந்", Modifier.weight(0.7f), color = Color.White, fontSize = 11.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
                Text("செ", Modifier.weight(0.7f), color = Color.White, fontSize = 11.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
                Text("பு", Modifier.weight(0.7f), color = Color.White, fontSize = 11.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
                Text("கு", Modifier.weight(0.7f), color = Color.White, fontSize = 11.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
                Text("சு", Modifier.weight(0.7f), color = Color.White, fontSize = 11.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
                Text("ச", Modifier.weight(0.7f), color = Color.White, fontSize = 11.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
            }

            // Rows are not sorted, and an empty rasiPoints list leaves only the header. Even
            // indexes get the cream shade and odd ones white, so index 0 is cream, 1 white, 2
            // cream.
            response.ashtakavargaData.rasiPoints.forEachIndexed { index, rp ->
                val bg = if (index % 2 == 0) Color(0xFFFFFDF5) else Color.White
                // Rasis with 28 or more points are shown as strong
                val isStrong = rp.points >= 28
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(bg)
                        .padding(horizontal = 8.dp, vertical = 6.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(rp.rasiTamil, Modifier.weight(1.5f), fontSize = 12.sp, fontWeight = FontWeight.SemiBold)
                    // The point count shows green at 28 or above and red below, so 28 is green and
                    // 27 red. The status text beside it is shown as received and is not tied to
                    // this threshold.
                    Text(
                        text = rp.points.toString(),
                        modifier = Modifier.weight(1f),
                        color = if (isStrong) EmeraldGreen else Color(0xFFB91C1C),
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center
                    )
                    Text(rp.status, Modifier.weight(1.8f), color = TextDark, fontSize = 11.5.sp)
                    // Each planet cell looks up an exact, case-sensitive English key in
                    // planetBreakup. A missing key prints 0, so an absent planet looks the same as
                    // one that contributed nothing.
                    Text((rp.planetBreakup["Sun"] ?: 0).toString(), Modifier.weight(0.7f), fontSize = 11.sp, textAlign = TextAlign.Center)
                    Text((rp.planetBreakup["Moon"] ?: 0).toString(), Modifier.weight(0.7f), fontSize = 11.sp, textAlign = TextAlign.Center)
                    Text((rp.planetBreakup["Mars"] ?: 0).toString(), Modifier.weight(0.7f), fontSize = 11.sp, textAlign = TextAlign.Center)
                    Text((rp.planetBreakup["Mercury"] ?: 0).toString(), Modifier.weight(0.7f), fontSize = 11.sp, textAlign = TextAlign.Center)
                    Text((rp.planetBreakup["Jupiter"] ?: 0).toString(), Modifier.weight(0.7f), fontSize = 11.sp, textAlign = TextAlign.Center)
                    Text((rp.planetBreakup["Venus"] ?: 0).toString(), Modifier.weight(0.7f), fontSize = 11.sp, textAlign = TextAlign.Center)
                    Text((rp.planetBreakup["Saturn"] ?: 0).toString(), Modifier.weight(0.7f), fontSize = 11.sp, textAlign = TextAlign.Center)
                }
            }
        }
    }
}
