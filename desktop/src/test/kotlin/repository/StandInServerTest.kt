package repository

import kotlinx.coroutines.runBlocking
import model.HoroscopeRequest
import model.MatchRequest
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import stubs.startHoroscopeServer

/** The app's repository against the stand-in horoscope server on a free loopback port. */
class StandInServerTest {
    companion object {
        private val server = startHoroscopeServer(0)
        lateinit var repository: HoroscopeRepository

        @BeforeClass @JvmStatic
        fun connect() {
            repository = HoroscopeRepository("http://127.0.0.1:${server.address.port}")
        }

        @AfterClass @JvmStatic
        fun stop() = server.stop(0)
    }

    private val morning = HoroscopeRequest(name = "A", year = 1998, month = 11, day = 1, hour = 6, minute = 10, city = "chennai", dob = "01-11-1998", tob = "06:10", lang = "en")
    private val later = HoroscopeRequest(name = "B", year = 2001, month = 4, day = 20, hour = 12, minute = 0, city = "madurai", dob = "20-04-2001", tob = "12:00", lang = "ta")

    @Test
    fun twoBirthsGiveTheirOwnStarsAndLagnas() = runBlocking {
        val a = repository.generateHoroscope(morning).getOrThrow()
        val b = repository.generateHoroscope(later).getOrThrow()
        assertNotEquals(a.nakshatra, b.nakshatra)
        assertNotEquals(a.planetsData["Lagna"]?.rasiIdx, b.planetsData["Lagna"]?.rasiIdx)
        assertEquals(12, a.rasiChart.size)
        assertTrue(a.rasiChart[a.planetsData.getValue("Moon").rasiIdx!!].contains("Moon"))
        assertEquals(1, a.dashaInfo.timeline.count { it.isCurrent })
    }

    @Test
    fun matchByStarsAndByBirthDetails() = runBlocking {
        val byStars = repository.matchHoroscope(MatchRequest(girlStarIdx = 0, boyStarIdx = 3, girlRasiIdx = 0, boyRasiIdx = 1, lang = "en")).getOrThrow()
        assertEquals("Ashwini", byStars.girlStar)
        assertEquals("Rohini", byStars.boyStar)
        assertEquals(byStars.poruthams.sumOf { it.score }, byStars.totalScore, 0.0)
        val byBirth = repository.matchHoroscope(MatchRequest(boy = morning, girl = later, lang = "en")).getOrThrow()
        assertEquals("A", byBirth.boyInfo?.name)
        assertTrue(byBirth.poruthams.size >= 5)
    }

    @Test
    fun exportGivesAPdf() = runBlocking {
        val bytes = repository.exportPdf(morning.copy(formatType = "complete")).getOrThrow()
        assertEquals("%PDF", bytes.copyOfRange(0, 4).decodeToString())
    }

    @Test
    fun badRequestShowsTheServersError() = runBlocking {
        val error = repository.generateHoroscope(morning.copy(city = "atlantis")).exceptionOrNull()?.message
        assertTrue(error, error!!.startsWith("Unknown city 'atlantis'"))
    }
}
