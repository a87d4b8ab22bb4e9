// Stand-in for the horoscope server (the real one can't be had here): the birth chart, computed
// from the request with JSOFA's planet, Moon and sidereal-time models, a Lahiri-style ayanamsa and
// the mean lunar node; panchangam, Vimshottari dasha, equal bhavas and nava tharas follow from it.
package stubs

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import kotlin.math.PI
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.floor
import kotlin.math.sin
import kotlin.math.tan
import model.BhavaItem
import model.BhuktiItem
import model.CityItem
import model.DashaBlock
import model.DashaInfo
import model.HoroscopeRequest
import model.HoroscopeResponse
import model.NavaThara
import model.PlanetItem
import model.WorldwideCities
import org.jastronomy.jsofa.JSOFA

/** A request that can't be computed; its message is sent back with status 400. */
class BadRequest(message: String) : Exception(message)

private const val STAR_SPAN = 360.0 / 27
private const val DAYS_PER_YEAR = 365.25

/** Lahiri ayanamsa at J2000, and the yearly precession it grows by. */
private const val AYANAMSA_J2000 = 23.853
private const val PRECESSION_PER_YEAR = 50.29 / 3600

/** Mean obliquity of the ecliptic at J2000, in radians, to turn J2000 equatorial vectors into ecliptic ones. */
private const val OBLIQUITY_J2000 = 23.4392911 * PI / 180

internal class Names(val ta: Boolean) {
    fun pick(tamil: List<String>, english: List<String>) = if (ta) tamil else english

    val rasis = pick(
        listOf("மேஷம்", "ரிஷபம்", "மிதுனம்", "கடகம்", "சிம்மம்", "கன்னி", "துலாம்", "விருச்சிகம்", "தனுசு", "மகரம்", "கும்பம்", "மீனம்"),
        listOf("Aries", "Taurus", "Gemini", "Cancer", "Leo", "Virgo", "Libra", "Scorpio", "Sagittarius", "Capricorn", "Aquarius", "Pisces")
    )
    val stars = pick(
        model.NAKSHATRAS,
        listOf(
            "Ashwini", "Bharani", "Krittika", "Rohini", "Mrigashira", "Ardra", "Punarvasu", "Pushya", "Ashlesha",
            "Magha", "Purva Phalguni", "Uttara Phalguni", "Hasta", "Chitra", "Swati", "Vishakha", "Anuradha", "Jyeshtha",
            "Mula", "Purva Ashadha", "Uttara Ashadha", "Shravana", "Dhanishta", "Shatabhisha", "Purva Bhadrapada", "Uttara Bhadrapada", "Revati"
        )
    )

    /** Bodies in the order of [Body]. */
    val bodies = pick(
        listOf("லக்னம்", "சூரியன்", "சந்திரன்", "செவ்வாய்", "புதன்", "குரு", "சுக்கிரன்", "சனி", "ராகு", "கேது"),
        listOf("Lagna", "Sun", "Moon", "Mars", "Mercury", "Jupiter", "Venus", "Saturn", "Rahu", "Ketu")
    )
    val shortBodies = pick(
        listOf("லக்", "சூரி", "சந்", "செவ்", "புத", "குரு", "சுக்", "சனி", "ராகு", "கேது"),
        listOf("Lagna", "Sun", "Moon", "Mars", "Merc", "Jup", "Ven", "Sat", "Rahu", "Ketu")
    )
    val retro = if (ta) "(வ)" else "(R)"
    val weekdays = pick(
        listOf("திங்கள்", "செவ்வாய்", "புதன்", "வியாழன்", "வெள்ளி", "சனி", "ஞாயிறு"),
        listOf("Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Sunday")
    )
    val thithis = pick(
        listOf("பிரதமை", "துவிதியை", "திருதியை", "சதுர்த்தி", "பஞ்சமி", "சஷ்டி", "சப்தமி", "அஷ்டமி", "நவமி", "தசமி", "ஏகாதசி", "துவாதசி", "திரயோதசி", "சதுர்த்தசி"),
        listOf("Prathama", "Dwitiya", "Tritiya", "Chaturthi", "Panchami", "Shashthi", "Saptami", "Ashtami", "Navami", "Dashami", "Ekadashi", "Dwadashi", "Trayodashi", "Chaturdashi")
    )
    val fullMoon = if (ta) "பௌர்ணமி" else "Purnima"
    val newMoon = if (ta) "அமாவாசை" else "Amavasya"
    val pakshams = pick(listOf("சுக்ல பக்ஷம்", "கிருஷ்ண பக்ஷம்"), listOf("Shukla Paksha", "Krishna Paksha"))
    val yogams = pick(
        listOf(
            "விஷ்கம்பம்", "ப்ரீதி", "ஆயுஷ்மான்", "சௌபாக்கியம்", "சோபனம்", "அதிகண்டம்", "சுகர்மம்", "திருதி", "சூலம்",
            "கண்டம்", "விருத்தி", "துருவம்", "வியாகாதம்", "ஹர்ஷணம்", "வஜ்ரம்", "சித்தி", "வியதீபாதம்", "வரியான்",
            "பரிகம்", "சிவம்", "சித்தம்", "சாத்தியம்", "சுபம்", "சுப்பிரம்", "பிராம்யம்", "ஐந்திரம்", "வைதிருதி"
        ),
        listOf(
            "Vishkambha", "Priti", "Ayushman", "Saubhagya", "Shobhana", "Atiganda", "Sukarma", "Dhriti", "Shula",
            "Ganda", "Vriddhi", "Dhruva", "Vyaghata", "Harshana", "Vajra", "Siddhi", "Vyatipata", "Variyan",
            "Parigha", "Shiva", "Siddha", "Sadhya", "Shubha", "Shukla", "Brahma", "Indra", "Vaidhriti"
        )
    )
    val karanams = pick(
        listOf("பவம்", "பாலவம்", "கௌலவம்", "தைதுலம்", "கரசை", "வணிசை", "பத்திரை", "சகுனி", "சதுஷ்பாதம்", "நாகவம்", "கிம்ஸ்துக்னம்"),
        listOf("Bava", "Balava", "Kaulava", "Taitila", "Gara", "Vanija", "Vishti", "Shakuni", "Chatushpada", "Naga", "Kimstughna")
    )
    val dignities = pick(listOf("உச்சம்", "நீசம்", "ஆட்சி"), listOf("Exalted", "Debilitated", "Own"))
    val tharas = pick(
        listOf("ஜன்ம", "சம்பத்", "விபத்", "க்ஷேம", "ப்ரத்யக்", "சாதக", "வத", "மித்ர", "அதி மித்ர"),
        listOf("Janma", "Sampat", "Vipat", "Kshema", "Pratyak", "Sadhaka", "Vadha", "Mitra", "Parama Mitra")
    )
    val houses = pick(
        listOf("தனு", "தனம்", "சகோதரம்", "சுகம்", "புத்திரம்", "சத்ரு", "களத்திரம்", "ஆயுள்", "பாக்கியம்", "கர்மம்", "லாபம்", "விரயம்"),
        listOf("Self", "Wealth", "Siblings", "Home & Mother", "Children", "Enemies & Health", "Spouse", "Longevity", "Fortune", "Career", "Gains", "Losses")
    )
    val years = if (ta) "ஆண்டு" else "years"
    val months = if (ta) "மாதம்" else "months"
    val days = if (ta) "நாள்" else "days"
}

/** The bodies of a chart, in the order of the app's planet table. */
internal enum class Body { LAGNA, SUN, MOON, MARS, MERCURY, JUPITER, VENUS, SATURN, RAHU, KETU }

private val BODY_KEYS = listOf("Lagna", "Sun", "Moon", "Mars", "Mercury", "Jupiter", "Venus", "Saturn", "Rahu", "Ketu")

/** Vimshottari: the lords in order from Ketu and their years. */
private val DASHA_LORDS = listOf(Body.KETU, Body.VENUS, Body.SUN, Body.MOON, Body.MARS, Body.RAHU, Body.JUPITER, Body.SATURN, Body.MERCURY)
private val DASHA_YEARS = listOf(7, 20, 6, 10, 7, 18, 16, 19, 17)

/** The lord of each rasi (0 = Aries). */
internal val RASI_LORDS = listOf(
    Body.MARS, Body.VENUS, Body.MERCURY, Body.MOON, Body.SUN, Body.MERCURY,
    Body.VENUS, Body.MARS, Body.JUPITER, Body.SATURN, Body.SATURN, Body.JUPITER
)

/** Exaltation and debilitation rasis of the seven planets. */
private val EXALTED = mapOf(Body.SUN to 0, Body.MOON to 1, Body.MARS to 9, Body.MERCURY to 5, Body.JUPITER to 3, Body.VENUS to 11, Body.SATURN to 6)

/** Where a computation starts: the birth in UT and the place. */
internal class Birth(val local: LocalDateTime, val place: CityItem) {
    /** Julian date of the birth in UT, split as JSOFA takes it. */
    val jdUt1: Double
    val jdUt2: Double
    init {
        val utc = local.minusMinutes(Math.round(place.tz * 60))
        val jd = JSOFA.jauCal2jd(utc.year, utc.monthValue, utc.dayOfMonth)
        jdUt1 = jd.djm0
        jdUt2 = jd.djm1 + (utc.hour * 3600 + utc.minute * 60 + utc.second) / 86400.0
    }
    /** Terrestrial time, about 69 s ahead of UT in these decades. */
    val jdTt2 get() = jdUt2 + 69.0 / 86400
    val yearsSinceJ2000 get() = (jdUt1 - 2451545.0 + jdUt2) / DAYS_PER_YEAR
    val ayanamsa get() = AYANAMSA_J2000 + PRECESSION_PER_YEAR * yearsSinceJ2000
}

/** The city of the request: a custom place when its coordinates come with it, else a known city id. */
internal fun placeOf(req: HoroscopeRequest): CityItem {
    val lat = req.customLat
    val lon = req.customLon
    if (lat != null && lon != null) {
        val label = req.customCityName ?: req.city
        return CityItem(req.city, label, label, "", "", "📍", lat, lon, req.customTz ?: 0.0, "CUSTOM")
    }
    return WorldwideCities.ALL.firstOrNull { it.id.equals(req.city, ignoreCase = true) }
        ?: throw BadRequest("Unknown city '${req.city}': send custom_lat, custom_lon and custom_tz for a place of your own")
}

internal fun birthOf(req: HoroscopeRequest): Birth {
    if (req.dob.isBlank()) throw BadRequest("Date of birth is missing")
    val local = try {
        LocalDateTime.of(req.year, req.month, req.day, req.hour, req.minute, req.second)
    } catch (e: Exception) {
        throw BadRequest("Invalid date or time of birth: ${e.message}")
    }
    return Birth(local, placeOf(req))
}

private fun norm(deg: Double) = ((deg % 360) + 360) % 360

/** Ecliptic longitude (degrees, J2000 equinox) of an equatorial J2000 vector. */
private fun eclipticLongitude(v: DoubleArray): Double {
    val y = v[1] * cos(OBLIQUITY_J2000) + v[2] * sin(OBLIQUITY_J2000)
    return norm(atan2(y, v[0]) * 180 / PI)
}

/** Geocentric J2000 ecliptic longitude of [body] at TT (2451545-based split). */
private fun tropicalJ2000(body: Body, d1: Double, d2: Double): Double {
    val pvh = Array(2) { DoubleArray(3) }
    val pvb = Array(2) { DoubleArray(3) }
    JSOFA.jauEpv00(d1, d2, pvh, pvb)
    val earth = pvh[0]
    val v = when (body) {
        Body.MOON -> JSOFA.jauMoon98(d1, d2)[0]
        Body.SUN -> DoubleArray(3) { -earth[it] }
        else -> {
            val np = when (body) {
                Body.MERCURY -> 1; Body.VENUS -> 2; Body.MARS -> 4; Body.JUPITER -> 5; else -> 6
            }
            val p = JSOFA.jauPlan94(d1, d2, np)[0]
            DoubleArray(3) { p[it] - earth[it] }
        }
    }
    return eclipticLongitude(v)
}

/** One computed body: sidereal longitude and whether it moves backwards. */
internal class Position(val body: Body, val longitude: Double, val retrograde: Boolean) {
    val rasi get() = (longitude / 30).toInt() % 12
    val navamsa get() = (longitude * 9 / 30).toInt() % 12
    val star get() = (longitude / STAR_SPAN).toInt() % 27
    val pada get() = ((longitude % STAR_SPAN) / (STAR_SPAN / 4)).toInt() + 1
}

/** The sidereal positions of the lagna and the nine grahas at [birth]. */
internal fun positions(birth: Birth): List<Position> {
    val d1 = birth.jdUt1
    val d2 = birth.jdTt2
    val list = mutableListOf<Position>()
    // The lagna: the ecliptic point rising at the local sidereal time, of date, less the ayanamsa of date.
    val gmst = JSOFA.jauGmst06(birth.jdUt1, birth.jdUt2, d1, d2)
    val ramc = gmst + birth.place.lon * PI / 180
    val eps = JSOFA.jauObl06(d1, d2)
    val phi = birth.place.lat * PI / 180
    val asc = norm(atan2(cos(ramc), -(sin(ramc) * cos(eps) + tan(phi) * sin(eps))) * 180 / PI)
    list += Position(Body.LAGNA, norm(asc - birth.ayanamsa), false)
    // The grahas: J2000 longitudes less the J2000 ayanamsa (the precession since cancels out).
    for (body in listOf(Body.SUN, Body.MOON, Body.MARS, Body.MERCURY, Body.JUPITER, Body.VENUS, Body.SATURN)) {
        val now = tropicalJ2000(body, d1, d2)
        val later = tropicalJ2000(body, d1, d2 + 0.5)
        val motion = norm(later - now + 180) - 180
        list += Position(body, norm(now - AYANAMSA_J2000), motion < 0)
    }
    // The mean lunar node, of date.
    val t = (d1 - 2451545.0 + d2) / 36525
    val rahu = norm(125.04452 - 1934.136261 * t - birth.ayanamsa)
    list += Position(Body.RAHU, rahu, true)
    list += Position(Body.KETU, norm(rahu + 180), true)
    return list
}

private fun dms(deg: Double, width: Int): String {
    val d = floor(deg).toInt()
    val m = floor((deg - d) * 60).toInt()
    return "%0${width}d:%02d".format(d, m)
}

private val DATE = DateTimeFormatter.ofPattern("dd-MM-yyyy")

/** A date [years] after [start], counting 365.25 days a year. */
private fun addYears(start: LocalDateTime, years: Double): LocalDateTime =
    start.plusSeconds(Math.round(years * DAYS_PER_YEAR * 86400))

/** The Vimshottari dasha from the Moon's star: balance at birth, nine periods and their bhuktis. */
internal fun dashaOf(moon: Position, birth: Birth, names: Names, today: LocalDate): DashaInfo {
    val first = moon.star % 9
    val elapsed = (moon.longitude % STAR_SPAN) / STAR_SPAN
    val balance = DASHA_YEARS[first] * (1 - elapsed)
    var start = addYears(birth.local, -DASHA_YEARS[first] * elapsed)
    val timeline = (0 until 9).map { k ->
        val i = (first + k) % 9
        val end = addYears(start, DASHA_YEARS[i].toDouble())
        var subStart = start
        val bhuktis = (0 until 9).map { s ->
            val j = (i + s) % 9
            val subEnd = addYears(subStart, DASHA_YEARS[i] * DASHA_YEARS[j] / 120.0)
            BhuktiItem(
                bhuktiLord = names.bodies[DASHA_LORDS[j].ordinal],
                startDate = subStart.format(DATE),
                endDate = subEnd.format(DATE),
                isCurrent = !today.isBefore(subStart.toLocalDate()) && today.isBefore(subEnd.toLocalDate())
            ).also { subStart = subEnd }
        }
        DashaBlock(
            lord = names.bodies[DASHA_LORDS[i].ordinal],
            startDate = (if (k == 0) birth.local else start).format(DATE),
            endDate = end.format(DATE),
            balanceText = if (k == 0) balanceText(balance, names) else "",
            durationYears = DASHA_YEARS[i],
            isCurrent = !today.isBefore(start.toLocalDate()) && today.isBefore(end.toLocalDate()),
            bhuktis = bhuktis
        ).also { start = end }
    }
    val y = balance.toInt()
    val m = ((balance - y) * 12).toInt()
    val d = (((balance - y) * 12 - m) * 30).toInt()
    return DashaInfo(names.bodies[DASHA_LORDS[first].ordinal], y, m, d, "${names.bodies[DASHA_LORDS[first].ordinal]} $y ${names.years} $m ${names.months} $d ${names.days}", timeline)
}

private fun balanceText(balance: Double, names: Names): String {
    val y = balance.toInt()
    val m = ((balance - y) * 12).toInt()
    return "$y ${names.years} $m ${names.months}"
}

/** The whole chart of a request, in Tamil names for "ta" and English otherwise. */
fun horoscope(req: HoroscopeRequest, today: LocalDate = LocalDate.now()): HoroscopeResponse {
    val birth = birthOf(req)
    val names = Names(req.lang == "ta")
    val pos = positions(birth)
    val byBody = pos.associateBy { it.body }
    val lagna = byBody.getValue(Body.LAGNA)
    val sun = byBody.getValue(Body.SUN)
    val moon = byBody.getValue(Body.MOON)

    fun label(p: Position) = names.shortBodies[p.body.ordinal] + if (p.retrograde && p.body != Body.RAHU && p.body != Body.KETU) names.retro else ""
    fun dignity(p: Position): String {
        val ex = EXALTED[p.body] ?: return ""
        return when (p.rasi) {
            ex -> names.dignities[0]
            (ex + 6) % 12 -> names.dignities[1]
            else -> if (RASI_LORDS[p.rasi] == p.body) names.dignities[2] else ""
        }
    }
    val planets = pos.associate { p ->
        BODY_KEYS[p.body.ordinal] to PlanetItem(
            tamilName = names.bodies[p.body.ordinal],
            rasiIdx = p.rasi,
            navamsaIdx = p.navamsa,
            isRetrograde = p.retrograde && p.body != Body.RAHU && p.body != Body.KETU,
            rasiTamil = names.rasis[p.rasi],
            colon30 = dms(p.longitude % 30, 2),
            colon360 = dms(p.longitude, 3),
            nakshatraTamil = names.stars[p.star],
            pada = p.pada,
            lord = names.bodies[DASHA_LORDS[p.star % 9].ordinal],
            status = dignity(p)
        )
    }
    val rasiChart = List(12) { r -> pos.filter { it.rasi == r }.map(::label) }
    val navamsaChart = List(12) { r -> pos.filter { it.navamsa == r }.map(::label) }

    val phase = norm(moon.longitude - sun.longitude)
    val thithiIdx = (phase / 12).toInt()
    val thithiName = when (thithiIdx) {
        14 -> names.fullMoon
        29 -> names.newMoon
        else -> names.thithis[thithiIdx % 15]
    }
    val halfThithi = (phase / 6).toInt()
    val karanam = when (halfThithi) {
        0 -> names.karanams[10]
        in 57..59 -> names.karanams[halfThithi - 50]
        else -> names.karanams[(halfThithi - 1) % 7]
    }
    val yogam = names.yogams[(norm(moon.longitude + sun.longitude) / STAR_SPAN).toInt() % 27]
    val dasha = dashaOf(moon, birth, names, today)
    val current = dasha.timeline.firstOrNull { it.isCurrent }
    val currentBhukti = current?.bhuktis?.firstOrNull { it.isCurrent }

    val bhavas = (0 until 12).map { h ->
        val rasi = (lagna.rasi + h) % 12
        BhavaItem(
            num = h + 1,
            name = names.houses[h],
            rasiTamil = names.rasis[rasi],
            lord = names.bodies[RASI_LORDS[rasi].ordinal],
            midDeg = dms(norm(lagna.longitude + 30 * h), 3),
            occupantsStr = pos.filter { it.rasi == rasi && it.body != Body.LAGNA }.joinToString(", ") { names.bodies[it.body.ordinal] },
            significance = names.houses[h]
        )
    }
    val tharas = (0 until 9).map { k ->
        val s = (moon.star + k) % 27
        NavaThara(
            tharaName = names.tharas[k],
            graha = names.bodies[DASHA_LORDS[s % 9].ordinal],
            advice = if (k in listOf(2, 4, 6)) "✗" else "✓",
            star1 = names.stars[s],
            star2 = names.stars[(s + 9) % 27],
            star3 = names.stars[(s + 18) % 27]
        )
    }
    val place = birth.place
    val hour12 = if (birth.local.hour % 12 == 0) 12 else birth.local.hour % 12
    return HoroscopeResponse(
        name = req.name,
        gender = req.gender,
        birthDateStr = birth.local.format(DATE),
        birthTimeStr = "%02d:%02d %s".format(hour12, birth.local.minute, if (birth.local.hour < 12) "AM" else "PM"),
        cityName = if (names.ta) place.nameTamil else place.nameEnglish,
        geoStr = "%.2f°%s, %.2f°%s".format(kotlin.math.abs(place.lat), if (place.lat >= 0) "N" else "S", kotlin.math.abs(place.lon), if (place.lon >= 0) "E" else "W"),
        tzOffset = place.tz,
        vaaram = names.weekdays[birth.local.dayOfWeek.value - 1],
        nakshatra = names.stars[moon.star],
        pada = moon.pada,
        moonRasi = names.rasis[moon.rasi],
        lagnaRasi = names.rasis[lagna.rasi],
        thithi = thithiName,
        thithiName = thithiName,
        paksham = names.pakshams[if (thithiIdx < 15) 0 else 1],
        yogam = yogam,
        karanam = karanam,
        ayanamshaStr = "Lahiri ${dms(birth.ayanamsa, 2)}",
        planetsData = planets,
        rasiChart = rasiChart,
        navamsaChart = navamsaChart,
        dashaInfo = dasha,
        bhavasData = bhavas,
        runningDashaStr = listOfNotNull(current?.lord, currentBhukti?.bhuktiLord).joinToString(" / "),
        printedDateStr = today.format(DATE),
        navaTharas = tharas
    )
}
