package model

/** The 12 rasis, 0 = மேஷம், the index sent as `*_rasi_idx`. */
val TAMIL_RASIS = listOf(
    "மேஷம்", "ரிஷபம்", "மிதுனம்", "கடகம்",
    "சிம்மம்", "கன்னி", "துலாம்", "விருச்சிகம்",
    "தனுசு", "மகரம்", "கும்பம்", "மீனம்"
)

/** The 27 nakshatras, 0 = அஸ்வினி, the index sent as `*_star_idx`. */
val NAKSHATRAS = listOf(
    "அஸ்வினி", "பரணி", "கார்த்திகை", "ரோகிணி", "மிருகசீரிடம்", "திருவாதிரை", "புனர்பூசம்", "பூசம்", "ஆயில்யம்",
    "மகம்", "பூரம்", "உத்திரம்", "அஸ்தம்", "சித்திரை", "சுவாதி", "விசாகம்", "அனுஷம்", "கேட்டை",
    "மூலம்", "பூராடம்", "உத்திராடம்", "திருவோணம்", "அவிட்டம்", "சதயம்", "பூரட்டாதி", "உத்திரட்டாதி", "ரேவதி"
)

/** The first pada (1-4) of star [starIdx] that falls in rasi [rasiIdx], or null when none does. */
fun nakshatraPadaForRasi(starIdx: Int, rasiIdx: Int): Int? =
    (1..4).firstOrNull { p -> (starIdx * 4 + p - 1) / 9 == rasiIdx }
