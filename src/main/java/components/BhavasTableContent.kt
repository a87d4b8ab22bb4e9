/*
 * Draws a horoscope's house data as a Compose table: a maroon header row of six column titles,
 * then one row per BhavaItem in the response's bhavasData, in list order. Header and data cells
 * use the same weights (0.6, 1.8, 1.8, 1.2, 1.5, 2.5), so the columns line up. Rows alternate
 * between a tinted and a white background.
 */
package components

import androidx.compose.foundation.background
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
import model.BhavaItem
import model.HoroscopeResponse
import theme.royalMaroon
import theme.textDark

/**
 * Holds the response passed in at construction, and every call renders from that same object.
 */
class BhavasTableContent(
    private val data: HoroscopeResponse
) {

    @Composable
    operator fun invoke(tableMod: Modifier) {
        val response = data
        Column(modifier = tableMod) {
                // HEADER ROW
                androidx.compose.foundation.layout.Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(royalMaroon, shape = RoundedCornerShape(topStart = 4.dp, topEnd = 4.dp))
                        .padding(8.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // The weights total 9.4, so this column gets 0.6/9.4, about 6.4%, of the
                    // padded row width. Each weight must match its data cell below or the columns
                    // drift apart. Titles are top-aligned so wrapped headings start level.
                    Text("எண்", modifier = Modifier.weight(0.6f), color = Color.White, fontSize = 12.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
                    Text("பாவகம்", modifier = Modifier.weight(1.8f), color = Color.White, fontSize = 12.sp, fontWeight = FontWeight.Bold)
                    Text("ராசி (அதிபதி)", modifier = Modifier.weight(1.8f), color = Color.White, fontSize = 12.sp, fontWeight = FontWeight.Bold)
                    Text("மத்திய பாகை", modifier = Modifier.weight(1.2f), color = Color.White, fontSize = 12.sp, fontWeight = FontWeight.Bold)
                    Text("அமைந்த கிரகங்கள்", modifier = Modifier.weight(1.5f), color = Color.White, fontSize = 12.sp, fontWeight = FontWeight.Bold)
                    Text("முக்கிய காரகத்துவம்", modifier = Modifier.weight(2.5f), color = Color.White, fontSize = 12.sp, fontWeight = FontWeight.Bold)
                }

                // DATA ROWS
                response.bhavasData.forEachIndexed { idx, b: BhavaItem ->
                    val rowBg = if (idx % 2 == 0) Color(0xFFFFFDF5) else Color.White
                    // idx 0 is tinted, 1 white, 2 tinted, so striping starts with the tinted
                    // colour right under the header.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(rowBg)
                            .padding(horizontal = 8.dp, vertical = 6.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(b.num.toString(), modifier = Modifier.weight(0.6f), color = royalMaroon, fontSize = 12.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
                        Text(b.name, modifier = Modifier.weight(1.8f), color = textDark, fontSize = 12.sp, fontWeight = FontWeight.SemiBold)
                        // Joins two fields into one cell, shown as "rasiTamil (lord)".
                        Text("${b.rasiTamil} (${b.lord})", modifier = Modifier.weight(1.8f), fontSize = 11.5.sp)
                        Text(b.midDeg, modifier = Modifier.weight(1.2f), fontSize = 11.5.sp)
                        // A blank or whitespace-only occupantsStr shows "-" instead of an empty
                        // cell.
                        Text(b.occupantsStr.ifBlank { "-" }, modifier = Modifier.weight(1.5f), color = royalMaroon, fontSize = 11.5.sp, fontWeight = FontWeight.Bold)
                        Text(b.significance, modifier = Modifier.weight(2.5f), color = textDark, fontSize = 11.5.sp)
                    }
                }
            }
        }
}
