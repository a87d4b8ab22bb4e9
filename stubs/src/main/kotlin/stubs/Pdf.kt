// Stand-in for the horoscope server (the real one can't be had here): the horoscope as a PDF, one
// page for "simple" and more for "complete", written with PDFBox from the same computation. The
// standard PDF fonts have no Tamil glyphs, so the PDF is in English (ASCII).
package stubs

import java.io.ByteArrayOutputStream
import model.HoroscopeRequest
import model.HoroscopeResponse
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.pdmodel.PDPage
import org.apache.pdfbox.pdmodel.PDPageContentStream
import org.apache.pdfbox.pdmodel.common.PDRectangle
import org.apache.pdfbox.pdmodel.font.PDType1Font
import org.apache.pdfbox.pdmodel.font.Standard14Fonts

private val BODY_FONT = PDType1Font(Standard14Fonts.FontName.HELVETICA)
private val BOLD_FONT = PDType1Font(Standard14Fonts.FontName.HELVETICA_BOLD)

/** Lines of one page; a line starting with '#' is a heading. */
private class PageText(val lines: MutableList<String> = mutableListOf()) {
    fun heading(text: String) = lines.add("#$text")
    fun line(text: String) = lines.add(text)
}

fun pdf(req: HoroscopeRequest): ByteArray {
    val h = horoscope(req.copy(lang = "en"))
    val pages = mutableListOf(summaryPage(h, req))
    if (req.formatType == "complete") {
        pages += PageText().apply {
            heading("Bhavas (equal houses from the lagna)")
            h.bhavasData.forEach { line("${it.num}. ${it.name}: ${it.rasiTamil}, lord ${it.lord}, ${it.midDeg}  ${it.occupantsStr}") }
            heading("Nava Thara")
            h.navaTharas.forEach { line("${it.tharaName} (${it.graha}): ${it.star1}, ${it.star2}, ${it.star3}  ${it.advice}") }
        }
        pages += PageText().apply {
            heading("Vimshottari Dasha and Bhuktis")
            h.dashaInfo.timeline.forEach { d ->
                line("${d.lord}: ${d.startDate} to ${d.endDate}${if (d.isCurrent) "  (current)" else ""}")
                line("    " + d.bhuktis.joinToString("  ") { "${it.bhuktiLord.take(3)} ${it.endDate}" })
            }
        }
    }
    PDDocument().use { doc ->
        for (page in pages) {
            val p = PDPage(PDRectangle.A4)
            doc.addPage(p)
            PDPageContentStream(doc, p).use { cs ->
                var y = p.mediaBox.height - 50f
                for (l in page.lines) {
                    val heading = l.startsWith("#")
                    if (heading) y -= 6f
                    cs.beginText()
                    cs.setFont(if (heading) BOLD_FONT else BODY_FONT, if (heading) 13f else 9.5f)
                    cs.newLineAtOffset(40f, y)
                    cs.showText(l.removePrefix("#").filter { it.code in 32..126 })
                    cs.endText()
                    y -= if (heading) 18f else 13f
                }
            }
        }
        return ByteArrayOutputStream().also { doc.save(it) }.toByteArray()
    }
}

private fun summaryPage(h: HoroscopeResponse, req: HoroscopeRequest) = PageText().apply {
    req.astrologerInfo?.let { a -> if (a.name.isNotBlank()) line("${a.name}  ${a.title}  ${a.phone}  ${a.address}") }
    heading("Horoscope of ${h.name}")
    line("Born ${h.birthDateStr} ${h.birthTimeStr} at ${h.cityName} (${h.geoStr}, UTC ${h.tzOffset})")
    line("Weekday ${h.vaaram}; Star ${h.nakshatra} pada ${h.pada}; Moon sign ${h.moonRasi}; Lagna ${h.lagnaRasi}")
    line("Thithi ${h.thithi} (${h.paksham}); Yogam ${h.yogam}; Karanam ${h.karanam}; Ayanamsa ${h.ayanamshaStr}")
    heading("Planets")
    listOf("Lagna", "Sun", "Moon", "Mars", "Mercury", "Jupiter", "Venus", "Saturn", "Rahu", "Ketu").forEach { key ->
        h.planetsData[key]?.let {
            line("${it.tamilName}${if (it.isRetrograde) " (R)" else ""}: ${it.rasiTamil} ${it.colon30}, ${it.nakshatraTamil} pada ${it.pada}, star lord ${it.lord} ${it.status}")
        }
    }
    heading("Rasi chart")
    h.rasiChart.forEachIndexed { i, bodies -> if (bodies.isNotEmpty()) line("Sign ${i + 1}: ${bodies.joinToString(", ")}") }
    heading("Dasha")
    line("Balance at birth: ${h.dashaInfo.balanceStr}; running: ${h.runningDashaStr}")
    h.dashaInfo.timeline.forEach { line("${it.lord}: ${it.startDate} to ${it.endDate}${if (it.isCurrent) "  (current)" else ""}") }
    line("Printed ${h.printedDateStr}")
}
