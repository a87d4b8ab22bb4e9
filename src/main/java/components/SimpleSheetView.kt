/*
 * Renders one HoroscopeResponse as a printable horoscope sheet on a bordered white page. From top
 * to bottom it shows a header, the name and a verse, birth and panchangam detail panes, a yoga
 * line, a planetary table, two charts and a dasha/date footer. SimpleSheetView measures the
 * available width once and passes the resulting compact flag to every section, so each one picks
 * either a stacked or a side-by-side layout. Field labels come from the AppStrings object, while
 * the header syllable, verse and yoga sentence follow the separate lang code. The pane, row and
 * cell helpers only read the response and draw; none of them keeps state.
 */
package components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import localization.AppStrings
import localization.TamilStrings

import model.HoroscopeResponse

import theme.crimsonRed
import theme.darkMaroon
import theme.emeraldGreen
import theme.textDark

/**
 * strings and lang are chosen independently, so English strings passed with the default "ta" give
 * English labels beside the Tamil header, verse and yoga sentence.
 */
@Composable
fun SimpleSheetView(
    data: HoroscopeResponse,
    modifier: Modifier = Modifier,
    strings: AppStrings = TamilStrings,
    lang: String = "ta"
) {
    // BoxWithConstraints exposes the incoming maxWidth that drives every compact-or-wide choice
    // below, and TopCenter centres the page when the screen is wider than the page's width cap.
    BoxWithConstraints(modifier = modifier.fillMaxWidth(), contentAlignment = Alignment.TopCenter) {
        // Widths below 680dp count as compact: a 412dp phone gets stacked sections with 3dp and
        // 10dp padding, while a 1000dp window gets side-by-side rows with 4dp and 14dp.
        val isCompact = maxWidth < 680.dp
        // Modifier order builds the frame from the outside in: a 2dp outer border, a 3 or 4dp gap,
        // a 1dp inner border, then the white fill and inner padding. Only the area inside the
        // inner border is white; moving background earlier would also paint the gap. widthIn after
        // fillMaxWidth caps the page at 960dp.
        val paperModifier = Modifier
            .fillMaxWidth()
            .widthIn(max = 960.dp)
            .border(2.dp, Color.Black)
            .padding(if (isCompact) 3.dp else 4.dp)
            .border(1.dp, Color.Black)
            .background(Color.White)
            .padding(if (isCompact) 10.dp else 14.dp)

        Box(modifier = paperModifier, contentAlignment = Alignment.TopStart) {
            Column(modifier = Modifier.fillMaxWidth()) {
                // 1. HEADER (symbols and title)
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // SpaceBetween pushes the two symbols to opposite edges and leaves the title
                    // column centred between them.
                    Text(
                        "卐",
                        color = crimsonRed,
                        fontSize = 24.sp,
                        fontWeight = FontWeight.Bold
                    )
                    
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        // The syllable above the title follows lang; any code other than en, hi or
                        // te, including an unknown one, shows the Tamil form.
                        Text(
                            when (lang) {
                                "en" -> "OM"
                                "hi" -> "ॐ"
                                "te" -> "ఓం"
                                else -> "உ"
                            },
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold
                        )
                        Text(
                            "Media Astro",
                            fontSize = 22.sp,
                            fontWeight = FontWeight.Bold,
                            letterSpacing = 1.sp
                        )
                    }
                    
                    Text(
                        "ॐ",
                        color = crimsonRed,
                        fontSize = 24.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
                
                Spacer(Modifier.height(8.dp))
                
                // Sanskrit verse, localized by language
                val shloka = when (lang) {
                    "en" -> """
                        Janani Janma Saukhyanam Vardhani Kulasampadam
                        Padaveepoorva Punyanam Likhyate Janma Patrikashree
                    """.trimIndent()
                    "hi" -> """
                        जननी जन्म सौख्यानां वर्धनी कुलसंपदाम्
                        पदवीपूर्व पुण्यानां लिख्यते जन्म पत्रिकाश्री
                    """.trimIndent()
                    "te" -> """
                        జననీ జన్మ సౌఖ్యానాం వర్ధనీ కులసంపదాం
                        పదవీపూర్వ పుణ్యానాం లిఖ్యతే జన్మ పత్రికాశ్రీ
                    """.trimIndent()
                    else -> """
                        ஜெனனீ ஜென்ம சௌக்யானாம் வர்த்தனீ குலஸம்பதாம்
                        பதவீபூர்வ புண்யானாம் லிக்யதே ஜென்ம பத்ரிகாஸ்ரீ
                    """.trimIndent()
                }

                // The verse chosen above follows the same lang fallback, and trimIndent strips the
                // source indentation so both lines start flush. Compact mode stacks the name over
                // the verse, left-aligned; wide mode puts them in one row at opposite edges.
                if (isCompact) {
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.spacedBy(4.dp),
                        horizontalAlignment = Alignment.Start
                    ) {
                        // uppercase() uses the invariant locale; caseless scripts such as Tamil
                        // pass through unchanged, so only Latin-script names visibly change.
                        Text(
                            text = data.name.uppercase(),
                            color = Color.Black,
                            fontSize = 15.sp,
                            fontWeight = FontWeight.Bold
                        )
                        Text(
                            text = shloka,
                            color = Color(0xFF333333),
                            fontSize = 10.5.sp,
                            lineHeight = 14.sp
                        )
                    }
                } else {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top
                    ) {
                        Text(
                            text = data.name.uppercase(),
                            color = Color.Black,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold
                        )
                        // TextAlign.End keeps both verse lines flush right, against the edge
                        // opposite the name.
                        Text(
                            text = shloka,
                            color = Color(0xFF333333),
                            fontSize = 11.5.sp,
                            lineHeight = 15.sp,
                            textAlign = TextAlign.End
                        )
                    }
                }

                // Each pane lambda receives a modifier as it and applies it to its own Column, so
                // the container decides each pane's size; the gap is 4dp when compact and 20dp
                // when wide.
                Spacer(Modifier.height(8.dp))

                // 2. Two-pane details section
                ResponsiveTwoPane(
                    isCompact = isCompact,
                    spacing = if (isCompact) 4.dp else 20.dp,
                    first = { sheetLeftPane(strings, data, it) },
                    second = { sheetRightPane(strings, data, it) }
                )

                Spacer(Modifier.height(8.dp))
                
                // Yogi / Avayogi string row
                Box(
                    modifier = Modifier.fillMaxWidth().border(1.dp, Color.Black).padding(horizontal = 4.dp, vertical = 5.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        // Every language builds its sentence from the same five values, data.yogam
                        // and four yogiInfo fields. The non-Latin-script branches use colons and
                        // bars, while the Tamil fallback uses spaces and a dash.
                        Text(
                            text = when (lang) {
                                "en" -> "Yoga: ${data.yogam} | Yogi Star: ${data.yogiInfo.yogiNakshatra}, Yogi: ${data.yogiInfo.yogiGraha} | Avayogi Star: ${data.yogiInfo.avayogiNakshatra}, Avayogi: ${data.yogiInfo.avayogiGraha}"
                                "hi" -> "योग: ${data.yogam} | योगी नक्षत्र: ${data.yogiInfo.yogiNakshatra}, योगी: ${data.yogiInfo.yogiGraha} | अवयोगी नक्षत्र: ${data.yogiInfo.avayogiNakshatra}, अवयोगी: ${data.yogiInfo.avayogiGraha}"
                                "te" -> "యోగం: ${data.yogam} | యోగి నక్షత్రం: ${data.yogiInfo.yogiNakshatra}, యోగి: ${data.yogiInfo.yogiGraha} | అవయోగి నక్షత్రం: ${data.yogiInfo.avayogiNakshatra}, అవయోగి: ${data.yogiInfo.avayogiGraha}"
                                else -> "யோகம் ${data.yogam} யோக நட்சத்திரம் ${data.yogiInfo.yogiNakshatra}, யோகி ${data.yogiInfo.yogiGraha} - அவயோக நட்சத்திரம் ${data.yogiInfo.avayogiNakshatra}, அவயோகி ${data.yogiInfo.avayogiGraha}"
                            },
                            color = Color.Black,
                            fontSize = 12.sp
                        )
                        // This bold label sits directly above the planetary table and heads it.
                        Text(
                            text = strings.labelPrecisePositions,
                            color = Color.Black,
                            fontSize = 13.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                }

                Spacer(Modifier.height(4.dp))

                // 3. Horizontal tabular listing
                ResponsiveHorizontalTable(isCompact, 680.dp) {
                    // The table is wrapped with the compact flag and 680dp, the same width as the
                    // compact threshold, and draws with whatever modifier that wrapper hands in.
                    PlanetaryTableView(data, strings, it)
                }

                Spacer(Modifier.height(8.dp))

                // 4. Rasi & Navamsa
                val lagnaRasiIdx = data.planetsData["Lagna"]?.rasiIdx ?: 0
                // Without a "Lagna" entry in planetsData, both indices fall back to 0 and the
                // charts still draw with index 0 rather than failing.
                val lagnaNavIdx = data.planetsData["Lagna"]?.navamsaIdx ?: 0

                // Both charts use one layout call with a fixed 10dp gap; each gets the title,
                // chart data and Lagna index of its own division.
                ResponsiveTwoPane(
                    isCompact = isCompact,
                    spacing = 10.dp,
                    first = { SouthIndianChart(strings.rasiChartTitle, data.rasiChart, lagnaRasiIdx, it, lang) },
                    second = { SouthIndianChart(strings.navamsaChartTitle, data.navamsaChart, lagnaNavIdx, it, lang) }
                )

                Spacer(Modifier.height(8.dp))
                // The divider, with 8dp above and 4dp below, separates the charts from the footer.
                HorizontalDivider(thickness = 1.dp, color = Color.Black)
                Spacer(Modifier.height(4.dp))

                // 5. Dasha and date footer
                if (isCompact) {
                    // When compact, the four footer strings stack in one left-aligned column with
                    // 3dp gaps and smaller fonts.
                    Column(
                        verticalArrangement = Arrangement.spacedBy(3.dp),
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(text = data.dashaInfo.balanceStr, fontSize = 12.sp, fontWeight = FontWeight.SemiBold)
                        Text(text = data.bhavaMaaruthalStr, fontSize = 11.5.sp)
                        Text(text = data.runningDashaStr, color = darkMaroon, fontSize = 12.sp, fontWeight = FontWeight.Bold)
                        Text(text = data.printedDateStr, color = Color.DarkGray, fontSize = 10.5.sp)
                    }
                } else {
                    // The wide layout pairs balance with the bhava line and running dasha with the
                    // printed date, in two rows that push each pair to opposite edges.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top
                    ) {
                        Text(text = data.dashaInfo.balanceStr, fontSize = 12.5.sp, fontWeight = FontWeight.SemiBold)
                        Text(text = data.bhavaMaaruthalStr, fontSize = 12.sp)
                    }

                    Spacer(Modifier.height(2.dp))

                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top
                    ) {
                        Text(text = data.runningDashaStr, color = darkMaroon, fontSize = 12.5.sp, fontWeight = FontWeight.Bold)
                        Text(text = data.printedDateStr, color = Color.DarkGray, fontSize = 11.sp)
                    }
                }
            }
        }
    }
}

// Birth details, left of the sheet
@Composable
internal fun sheetLeftPane(strings: AppStrings, data: HoroscopeResponse, modifier: Modifier) {
    // Each value is passed as given, so an empty field still draws its label row, with a blank
    // value.
    Column(modifier) {
        DetailRow(strings.labelBirthDate, data.birthDateStr)
        DetailRow(strings.labelBirthTime, data.birthTimeStr)
        DetailRow(strings.labelBirthPlace, data.cityName)
        DetailRow(strings.labelCoordinates, data.geoStr)
        // The offset is shown with plain toString and no unit or sign formatting.
        DetailRow(strings.labelTimezoneCorrection, data.tzOffset.toString())
        // Falls back to the raw udayathiNazhigai when the text form is empty or whitespace only.
        DetailRow(strings.labelUdayathiNazhigai, data.udayathiNazhigaiText.ifBlank { data.udayathiNazhigai })
        DetailRow(strings.labelSunrise, data.sunriseStr)
        DetailRow(strings.labelSunset, data.sunsetStr)
    }
}

// Panchangam, right of the sheet
@Composable
internal fun sheetRightPane(strings: AppStrings, data: HoroscopeResponse, modifier: Modifier) {
    Column(modifier) {
        // The three calendar parts are joined with single spaces, so a blank part leaves a double
        // space rather than being dropped.
        DetailRow(strings.labelCalendarDate, "${data.tamilYear} ${data.tamilMonth} ${data.tamilDate}")
        DetailRow(strings.labelWeekday, data.vaaram)
        // The pada suffix is appended right after the number, so any spacing must come from
        // labelPadaSuffix itself.
        DetailRow(strings.labelNakshatra, "${data.nakshatra}, ${data.pada}${strings.labelPadaSuffix}")
        DetailRow(strings.labelRasi, data.moonRasi)
        DetailRow(strings.labelLagna, data.lagnaRasi)
        // Uses the thithi name when present and otherwise the raw thithi value, prefixed by the
        // paksham.
        DetailRow(strings.labelPakshamThithi, "${data.paksham} ${data.thithiName.ifBlank { data.thithi }}")
        DetailRow(strings.labelYogamKaranam, "${data.yogam} / ${data.karanam}")
        DetailRow(strings.labelThithiSoonya, data.thithiSoonya)
        DetailRow(strings.labelNakshatraLetters, data.nakLetters)
    }
}

// Label : value row
@Composable
internal fun DetailRow(label: String, value: String) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = 2.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The colon column is fixed at 12dp, and the label and value split the rest 45:55. A 412dp
        // row leaves 400dp, giving 180dp for the label and 220dp for the value; long text wraps
        // within its own column.
        Text(text = label, fontSize = 13.sp, modifier = Modifier.weight(0.45f))
        Text(text = ": ", fontSize = 13.sp, modifier = Modifier.width(12.dp))
        Text(text = value, fontSize = 13.sp, fontWeight = FontWeight.SemiBold, modifier = Modifier.weight(0.55f))
    }
}

@Composable
internal fun PlanetaryTableView(data: HoroscopeResponse, strings: AppStrings, modifier: Modifier = Modifier) {
    // Rows follow this fixed order, not the map's order. Keys must match planetsData exactly, and
    // a missing key skips its row, so the table can have fewer than eleven rows.
    val sequence = listOf("Lagna", "Sun", "Moon", "Mars", "Mercury", "Jupiter", "Venus", "Saturn", "Rahu", "Ketu", "Mandi")
    // The outer border frames the whole table; only the header row adds its own 0.5dp border and
    // grey fill.
    Column(modifier = modifier.border(1.dp, Color.Black)) {
        // Header row
        Row(
            modifier = Modifier.fillMaxWidth().background(Color(0xFFF3F4F6)).border(0.5.dp, Color.Black).padding(horizontal = 4.dp, vertical = 4.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The header weights equal the data-cell weights column by column and sum to 1.0, so
            // the columns line up; changing one side means changing the other. Both degree headers
            // reuse thDegreeMinute, over colon360 and colon30 respectively.
            TableHeaderCell(strings.thPlanet, 0.14f, TextAlign.Start)
            TableHeaderCell(strings.thDegreeMinute, 0.15f, TextAlign.Center)
            TableHeaderCell(strings.thNakshatra, 0.16f, TextAlign.Start)
            TableHeaderCell(strings.thPada, 0.08f, TextAlign.Center)
            TableHeaderCell(strings.thStarLord, 0.13f, TextAlign.Start)
            TableHeaderCell(strings.thRasi, 0.12f, TextAlign.Start)
            TableHeaderCell(strings.thDegreeMinute, 0.12f, TextAlign.Center)
            TableHeaderCell(strings.thDignity, 0.10f, TextAlign.Center)
        }
        
        // Data rows
        sequence.forEachIndexed { index, key ->
            val plData = data.planetsData[key]
            // A key missing from the map is skipped here instead of drawing an empty row.
            if (plData != null) {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 4.dp, vertical = 2.5.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    TableCell(plData.tamilName, 0.14f, TextAlign.Start, isBold = true)
                    // Both degree columns use a monospace font so their digits line up vertically
                    // from row to row.
                    TableCell(plData.colon360, 0.15f, TextAlign.Center, isMono = true)
                    TableCell(plData.nakshatraTamil, 0.16f, TextAlign.Start)
                    TableCell(plData.pada.toString(), 0.08f, TextAlign.Center)
                    TableCell(plData.lord, 0.13f, TextAlign.Start)
                    TableCell(plData.rasiTamil, 0.12f, TextAlign.Start)
                    TableCell(plData.colon30, 0.12f, TextAlign.Center, isMono = true)
                    // Shows detailedStatus, or status when it is blank; isBadge is the only flag
                    // that turns on colouring in TableCell.
                    TableCell(plData.detailedStatus.ifBlank { plData.status }, 0.10f, TextAlign.Center, isBadge = true)
                }
            }
        }
    }
}

/**
 * As a RowScope extension, this cell can only be called inside a Row, because weight needs that
 * scope.
 */
@Composable
private fun RowScope.TableHeaderCell(text: String, weight: Float, align: TextAlign) {
    Text(
        text = text,
        modifier = Modifier.weight(weight),
        fontSize = 12.5.sp,
        fontWeight = FontWeight.Bold,
        textAlign = align
    )
}

@Composable
private fun RowScope.TableCell(
    text: String, weight: Float, align: TextAlign, isBold: Boolean = false, isMono: Boolean = false, isBadge: Boolean = false
) {
    // isBold gives SemiBold rather than Bold, keeping the planet names lighter than the header
    // text.
    val fontWeight = if (isBold) FontWeight.SemiBold else FontWeight.Normal
    val fontFamily = if (isMono) FontFamily.Monospace else FontFamily.Default
    // Colour comes from case-sensitive substring matching, and only for badge cells. The green
    // check runs first, so text containing both a green and a red term shows green. "Exalted"
    // gives emeraldGreen, "Debilitated" gives crimsonRed, and "exalted" in lowercase falls through
    // to textDark.
    val textColor = when {
        isBadge && (text.contains("ஆட்சி") || text.contains("உச்சம்") || text.contains("Own") || text.contains("Exalted") || text.contains("ఉచ్ఛ") || text.contains("उच्च")) -> emeraldGreen
        isBadge && (text.contains("நீசம்") || text.contains("Debilitated") || text.contains("నీచ") || text.contains("नीच")) -> crimsonRed
        else -> textDark
    }
    // Colour, weight and family are decided above; size 12sp is shared by every data cell.
    Text(
        text = text,
        modifier = Modifier.weight(weight),
        color = textColor,
        fontSize = 12.sp,
        fontWeight = fontWeight,
        fontFamily = fontFamily,
        textAlign = align
    )
}
