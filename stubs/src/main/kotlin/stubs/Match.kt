// Stand-in for the horoscope server (the real one can't be had here): marriage matching from the two
// birth stars and rasis, given as indexes or computed from both births.
package stubs

import model.DoshaMatchInfo
import model.MatchRequest
import model.MatchResponse
import model.PersonMatchCard
import model.PoruthamItem

/** Gana of each star: 0 Deva, 1 Manushya, 2 Rakshasa. */
private val GANA = listOf(0, 1, 2, 1, 0, 1, 0, 0, 2, 2, 1, 1, 0, 2, 0, 2, 0, 2, 2, 1, 1, 0, 2, 2, 1, 1, 0)

/** Rajju of each star: the body part, running feet to head and back within each group of nine. */
private val RAJJU = List(27) { listOf(0, 1, 2, 3, 4, 3, 2, 1, 0)[it % 9] }

/** Yoni (animal) of each star. */
private val YONI = listOf(0, 1, 2, 3, 3, 4, 5, 2, 5, 6, 6, 7, 8, 9, 8, 9, 10, 10, 4, 11, 12, 11, 13, 0, 13, 7, 1)

/** The yoni pairs that are enemies: Horse-Buffalo, Elephant-Lion, Goat-Monkey, Serpent-Mongoose, Dog-Deer, Cat-Rat, Cow-Tiger. */
private val YONI_ENEMIES = setOf(0 to 8, 1 to 13, 2 to 11, 3 to 12, 4 to 10, 5 to 6, 7 to 9)

/** Each planet's natural enemies, by [Body]. */
private val ENEMIES = mapOf(
    Body.SUN to setOf(Body.VENUS, Body.SATURN), Body.MOON to emptySet(), Body.MARS to setOf(Body.MERCURY),
    Body.MERCURY to setOf(Body.MOON), Body.JUPITER to setOf(Body.MERCURY, Body.VENUS),
    Body.VENUS to setOf(Body.SUN, Body.MOON), Body.SATURN to setOf(Body.SUN, Body.MOON, Body.MARS)
)

/** The rasis that each rasi (0 = Aries) holds in vasya. */
private val VASYA = listOf(setOf(4, 7), setOf(3, 6), setOf(5), setOf(7, 8), setOf(6), setOf(1, 11), setOf(9, 5), setOf(3, 5), setOf(11), setOf(10, 0), setOf(11), setOf(9))

/** The star pairs in vedha (0 = Ashwini). */
private val VEDHA = setOf(
    0 to 17, 1 to 16, 2 to 15, 3 to 14, 5 to 21, 6 to 20, 7 to 19, 8 to 18,
    9 to 26, 10 to 25, 11 to 24, 12 to 23, 4 to 13, 4 to 22, 13 to 22
)

private fun Set<Pair<Int, Int>>.holds(a: Int, b: Int) = (a to b) in this || (b to a) in this

private class MatchNames(val ta: Boolean) {
    val gana = if (ta) listOf("தேவ கணம்", "மனித கணம்", "ராட்சஸ கணம்") else listOf("Deva", "Manushya", "Rakshasa")
    val rajju = if (ta) listOf("பாத ரஜ்ஜு", "கடி ரஜ்ஜு", "நாபி ரஜ்ஜு", "கண்ட ரஜ்ஜு", "சிரோ ரஜ்ஜு") else listOf("Pada", "Kati", "Nabhi", "Kantha", "Siro")
    val yoni = if (ta) listOf("குதிரை", "யானை", "ஆடு", "பாம்பு", "நாய்", "பூனை", "எலி", "பசு", "எருமை", "புலி", "மான்", "குரங்கு", "கீரி", "சிங்கம்")
    else listOf("Horse", "Elephant", "Goat", "Serpent", "Dog", "Cat", "Rat", "Cow", "Buffalo", "Tiger", "Deer", "Monkey", "Mongoose", "Lion")
}

/** Counts from the bride's star (or rasi) to the groom's, both included: the same one counts 1. */
private fun countFrom(girl: Int, boy: Int, size: Int) = ((boy - girl) % size + size) % size + 1

/** The poruthams that follow from the two stars and rasis, with their total and verdict. */
fun match(req: MatchRequest): MatchResponse {
    val ta = req.lang == "ta"
    val names = Names(ta)
    val mn = MatchNames(ta)
    val boyBirth = req.boy?.let { birthOf(it) }
    val girlBirth = req.girl?.let { birthOf(it) }
    val boyPos = boyBirth?.let { positions(it) }
    val girlPos = girlBirth?.let { positions(it) }
    val boyStar = boyPos?.first { it.body == Body.MOON }?.star ?: req.boyStarIdx ?: throw BadRequest("boy_star_idx or boy's birth details are needed")
    val girlStar = girlPos?.first { it.body == Body.MOON }?.star ?: req.girlStarIdx ?: throw BadRequest("girl_star_idx or girl's birth details are needed")
    val boyRasi = boyPos?.first { it.body == Body.MOON }?.rasi ?: req.boyRasiIdx ?: (boyStar * 4 / 9)
    val girlRasi = girlPos?.first { it.body == Body.MOON }?.rasi ?: req.girlRasiIdx ?: (girlStar * 4 / 9)
    if (boyStar !in 0..26 || girlStar !in 0..26 || boyRasi !in 0..11 || girlRasi !in 0..11) throw BadRequest("Star index must be 0-26 and rasi index 0-11")

    val starCount = countFrom(girlStar, boyStar, 27)
    val rasiCount = countFrom(girlRasi, boyRasi, 12)
    val reverseRasi = countFrom(boyRasi, girlRasi, 12)
    val girlLord = RASI_LORDS[girlRasi]
    val boyLord = RASI_LORDS[boyRasi]
    fun item(tamil: String, english: String, ok: Boolean, description: String, vital: Boolean = false) = PoruthamItem(
        name = if (ta) tamil else english,
        english = english,
        importance = if (vital) "vital" else "normal",
        status = if (ok) "match" else "no_match",
        score = if (ok) 1.0 else 0.0,
        maxScore = 1.0,
        description = description
    )
    val poruthams = listOf(
        item("தினப் பொருத்தம்", "Dina", starCount % 9 in listOf(0, 2, 4, 6, 8), "Star count $starCount from the bride's star"),
        item("கணப் பொருத்தம்", "Gana", GANA[girlStar] == GANA[boyStar] || (GANA[girlStar] != 2 && GANA[boyStar] != 2), "${mn.gana[GANA[girlStar]]} / ${mn.gana[GANA[boyStar]]}"),
        item("மகேந்திரப் பொருத்தம்", "Mahendra", starCount in listOf(4, 7, 10, 13, 16, 19, 22, 25), "Star count $starCount"),
        item("ஸ்திரீ தீர்க்கப் பொருத்தம்", "Stree Deergha", starCount > 13, "Star count $starCount (more than 13 is good)"),
        item("யோனிப் பொருத்தம்", "Yoni", !YONI_ENEMIES.holds(YONI[girlStar], YONI[boyStar]), "${mn.yoni[YONI[girlStar]]} / ${mn.yoni[YONI[boyStar]]}"),
        item("ராசிப் பொருத்தம்", "Rasi", rasiCount !in listOf(2, 6, 8, 12) && reverseRasi !in listOf(2, 6, 8, 12), "Rasi count $rasiCount"),
        item("ராசியதிபதி பொருத்தம்", "Rasiathipathi", girlLord !in ENEMIES.getValue(boyLord) && boyLord !in ENEMIES.getValue(girlLord), "${names.bodies[girlLord.ordinal]} / ${names.bodies[boyLord.ordinal]}"),
        item("வசியப் பொருத்தம்", "Vasya", boyRasi in VASYA[girlRasi] || girlRasi in VASYA[boyRasi], "${names.rasis[girlRasi]} / ${names.rasis[boyRasi]}"),
        item("ரஜ்ஜுப் பொருத்தம்", "Rajju", RAJJU[girlStar] != RAJJU[boyStar], "${mn.rajju[RAJJU[girlStar]]} / ${mn.rajju[RAJJU[boyStar]]}", vital = true),
        item("வேதைப் பொருத்தம்", "Vedha", !VEDHA.holds(girlStar, boyStar), "${names.stars[girlStar]} / ${names.stars[boyStar]}"),
    )
    val total = poruthams.sumOf { it.score }
    val max = poruthams.sumOf { it.maxScore }
    val percentage = (total * 100 / max).toInt()
    val rajjuOk = poruthams.first { it.english == "Rajju" }.score > 0
    val (color, verdict) = when {
        !rajjuOk -> "red" to (if (ta) "பொருத்தம் இல்லை (ரஜ்ஜு தோஷம்)" else "Not recommended (Rajju dosha)")
        percentage >= 70 -> "green" to (if (ta) "உத்தமம் - நல்ல பொருத்தம்" else "Excellent match")
        percentage >= 50 -> "amber" to (if (ta) "மத்திமம் - சராசரி பொருத்தம்" else "Average match")
        else -> "red" to (if (ta) "அதமம் - பொருத்தம் குறைவு" else "Poor match")
    }
    fun card(name: String?, star: Int, rasi: Int, pos: List<Position>?, sevai: Boolean) = PersonMatchCard(
        name = name.orEmpty(),
        star = names.stars[star],
        pada = pos?.first { it.body == Body.MOON }?.pada ?: 1,
        rasi = names.rasis[rasi],
        lagna = pos?.first { it.body == Body.LAGNA }?.let { names.rasis[it.rasi] }.orEmpty(),
        sevaiDosha = sevai
    )
    return MatchResponse(
        girlStar = names.stars[girlStar],
        boyStar = names.stars[boyStar],
        girlRasi = names.rasis[girlRasi],
        boyRasi = names.rasis[boyRasi],
        girlRajju = mn.rajju[RAJJU[girlStar]],
        boyRajju = mn.rajju[RAJJU[boyStar]],
        girlGana = mn.gana[GANA[girlStar]],
        boyGana = mn.gana[GANA[boyStar]],
        girlYoni = mn.yoni[YONI[girlStar]],
        boyYoni = mn.yoni[YONI[boyStar]],
        totalScore = total,
        maxScore = max,
        scorePercentage = percentage,
        verdict = verdict,
        verdictBadge = "${total.toInt()}/${max.toInt()}",
        verdictColor = color,
        poruthams = poruthams,
        sevaiDosha = DoshaMatchInfo(isMatched = req.girlSevai == req.boySevai),
        boyInfo = card(req.boy?.name, boyStar, boyRasi, boyPos, req.boySevai),
        girlInfo = card(req.girl?.name, girlStar, girlRasi, girlPos, req.girlSevai)
    )
}
