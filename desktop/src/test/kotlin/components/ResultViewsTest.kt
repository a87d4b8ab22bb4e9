/*
 * Desktop Compose tests that render each result view from fixed replies decoded with a lenient
 * Json, then look for texts derived from particular fields. One horoscope fixture serves the
 * dashboard, the simple sheet, the booklet and the chart, and the match view gets its own reply.
 * The chart test maps each label's on-screen centre back to a cell of the four-by-four grid.
 */
package components

import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.runDesktopComposeUiTest
import androidx.compose.ui.unit.dp
import kotlinx.serialization.json.Json
import localization.EnglishStrings
import model.HoroscopeResponse
import model.MatchResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The result views, each composed with a reply decoded from JSON shaped like the server's. */
@OptIn(ExperimentalTestApi::class)
class ResultViewsTest {
    /**
     * Unknown keys are skipped, and with coerceInputValues a null for a non-nullable field that
     * has a default takes that default, so fixtures need only the fields under test.
     */
    private val json = Json { ignoreUnknownKeys = true; coerceInputValues = true }

    /**
     * Each planet's rasi_idx matches rasi_chart, a list of twelve cells indexed by rasi from 0:
     * Saturn at 0, Lagna at 3, Sun at 6.
     */
    private val horoscope = json.decodeFromString(
        HoroscopeResponse.serializer(), """
        {"name": "Ravi", "gender": "ஆண்", "birth_date_str": "01-11-1998", "birth_time_str": "06:10 AM", "city_name": "Chennai",
         "nakshatra": "Rohini", "pada": 2, "moon_rasi": "Taurus", "lagna_rasi": "Cancer", "yogam": "Siddhi",
         "yogi_info": {"yogi_nakshatra": "Hasta", "yogi_graha": "Moon", "avayogi_nakshatra": "Mula", "avayogi_graha": "Ketu"},
         "planets_data": {
           "Lagna": {"tamil_name": "Lagna", "rasi_idx": 3, "navamsa_idx": 7, "rasi_tamil": "Cancer", "colon30": "10:05", "colon360": "100:05", "nakshatra_tamil": "Pushya", "pada": 3, "lord": "Saturn"},
           "Sun": {"tamil_name": "Sun", "rasi_idx": 6, "navamsa_idx": 2, "rasi_tamil": "Libra", "colon30": "14:33", "colon360": "194:33", "nakshatra_tamil": "Swati", "pada": 3, "lord": "Rahu", "status": "Debilitated"},
           "Saturn": {"tamil_name": "Saturn", "rasi_idx": 0, "navamsa_idx": 1, "is_retrograde": true, "rasi_tamil": "Aries", "colon30": "05:40", "colon360": "05:40", "nakshatra_tamil": "Ashwini", "pada": 2, "lord": "Ketu"}
         },
         "rasi_chart": [["Sat(R)"], [], [], ["Lagna"], [], [], ["Sun"], [], [], [], [], []],
         "navamsa_chart": [[], ["Sat(R)"], ["Sun"], [], [], [], [], ["Lagna"], [], [], [], []],
         "dasha_info": {"starting_lord": "Moon", "balance_str": "Moon 4 years", "timeline": [
           {"lord": "Moon", "start_date": "01-11-1998", "end_date": "01-11-2002", "balance_text": "4 years", "duration_years": 10, "is_current": false},
           {"lord": "Mars", "start_date": "01-11-2002", "end_date": "01-11-2009", "duration_years": 7, "is_current": false},
           {"lord": "Rahu", "start_date": "01-11-2009", "end_date": "01-11-2027", "duration_years": 18, "is_current": true,
            "bhuktis": [{"bhukti_lord": "Jupiter", "end_date": "01-05-2026"}, {"bhukti_lord": "Saturn", "end_date": "01-11-2027", "is_current": true}]}
         ]},
         "bhavas_data": [{"num": 1, "name": "Self", "rasi_tamil": "Cancer", "lord": "Moon", "mid_deg": "100:05", "occupants_str": "", "significance": "Body"}],
         "running_dasha_str": "Rahu / Saturn"}
        """
    )

    @Test
    fun dashboardShowsStarLagnaPlanetsAndTheCurrentDasha() = runDesktopComposeUiTest(1280, 2000) {
        setContent { DashboardView(horoscope, strings = EnglishStrings, lang = "en") }
        // Built from nakshatra and pada: Rohini and 2 give Rohini, 2 Pada.
        onNodeWithText("Rohini, 2 Pada").assertExists()
        onNodeWithText(EnglishStrings.labelLagnaColon + "Cancer").assertExists()
        // Only the Sun has a status, so Debilitated can come only from its row.
        onNodeWithText("Debilitated", substring = true).assertExists()
        // Rahu is the timeline entry marked is_current, so its start and end dates form the
        // expected period.
        onNodeWithText(EnglishStrings.formatDashaPeriod("Rahu", "01-11-2009", "01-11-2027")).assertExists()
    }

    @Test
    fun simpleSheetShowsDetailsYogiAndPlanetTable() = runDesktopComposeUiTest(1280, 2400) {
        setContent { SimpleSheetView(horoscope, strings = EnglishStrings, lang = "en") }
        // The name appears upper-cased, matched by substring.
        onNodeWithText("RAVI", substring = true).assertExists()
        onNodeWithText("Yogi Star: Hasta", substring = true).assertExists()
        // The Sun's colon360 value, shown in the planet table.
        onNodeWithText("194:33").assertExists()
        onNodeWithText("Rahu / Saturn", substring = true).assertExists()
    }

    @Test
    fun bookletShowsItsTablesAndTheEmptyOnes() = runDesktopComposeUiTest(1280, 4000) {
        setContent { CompleteBookletView(horoscope, lang = "en", strings = EnglishStrings) }
        // Body is the significance of the only house in bhavas_data.
        onNodeWithText("Body").assertExists()
        // The fixture has no data for these tables; the test checks that they are shown anyway.
        onNodeWithText("Ashtakavarga", substring = true).assertExists()
        onNodeWithText("Nava Thara", substring = true).assertExists()
        assertTrue(onAllNodes(hasText("Saturn")).fetchSemanticsNodes().isNotEmpty())
    }

    @Test
    fun matchReportShowsVerdictAndPoruthams() = runDesktopComposeUiTest(1280, 2000) {
        // Only the verdict, the single vital porutham and the two names are used by the assertions
        // below.
        val match = json.decodeFromString(
            MatchResponse.serializer(), """
            {"girl_star": "Ashwini", "boy_star": "Rohini", "total_score": 4.0, "max_score": 6.0, "score_percentage": 66,
             "verdict": "Average match", "verdict_badge": "4/6", "verdict_color": "amber", "sevai_dosha": {"is_matched": true},
             "poruthams": [{"name": "Rajju", "english": "Rajju", "importance": "vital", "score": 1.0, "max_score": 1.0, "description": "Pada / Kantha"}],
             "boy_info": {"name": "Kumar"}, "girl_info": {"name": "Meena"}}
            """
        )
        setContent { MarriageMatchView(match, strings = EnglishStrings) }
        onNodeWithText("Average match").assertExists()
        // Poruthams are numbered from 1 before their names.
        onNodeWithText("1. Rajju").assertExists()
        // importance vital selects the vital-match label.
        onNodeWithText(EnglishStrings.labelVitalMatch).assertExists()
        // The bride card takes its name from girl_info.
        onNodeWithText("${EnglishStrings.brideCardTitle} : Meena").assertExists()
    }

    @Test
    fun chartPutsEachLabelInItsRasiCellAndMarksTheLagna() = runDesktopComposeUiTest(800, 800) {
        setContent { SouthIndianChart("Rasi", horoscope.rasiChart, lagnaRasiIdx = 3, modifier = Modifier.size(400.dp), lang = "en") }
        // Cell edge in pixels is 400 dp over four columns; at density 1 that is 100 px, so a
        // centre at (350, 150) falls in cell (3, 1).
        val cell = 400f * density.density / 4
        fun cellOf(text: String) = onNodeWithText(text).fetchSemanticsNode().boundsInRoot.center.let { (it.x / cell).toInt() to (it.y / cell).toInt() }
        assertEquals(3 to 1, cellOf("Lagna"))   // Cancer: right column, second row
        assertEquals(2 to 3, cellOf("Sun"))     // Libra: bottom row, third column
        assertEquals(1 to 0, cellOf("Sat(R)"))  // Aries: top row, second column
        assertEquals(3 to 1, cellOf("L"))       // the lagna badge sits in the lagna's cell
    }
}
