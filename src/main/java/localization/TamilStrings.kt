/*
 * Supplies the Tamil text for the app's interface and reports as one object that implements
 * AppStrings. Every member overrides an AppStrings property, so code typed against AppStrings
 * reads these labels through that interface. Nearly every value is a fixed string set when the
 * object is initialised. Many labels put an English gloss in parentheses after the Tamil. The one
 * function, formatDashaPeriod, builds a sentence from three caller-supplied values and keeps no
 * state.
 */
package localization

/**
 * Kotlin creates a single instance of this object. Because it implements AppStrings, adding a
 * member to that interface will not compile until a matching override is added here.
 */
object TamilStrings : AppStrings {
    override val windowTitle: String = "தமிழ் திருக்கணித ஜோதிடம் • Tamil Horoscope Studio"
    /**
     * The subtitle is a plain literal, so the text shown beside the title changes only when this
     * string is edited.
     */
    override val windowSubtitle: String = "v1.9.1 Pro"
    override val serverOnline: String = "சர்வர் தயார் (Online)"

    // Menu Bar
    override val menuFile: String = "📁 கோப்பு (File)"
    override val menuView: String = "👁️ பார்வை (View)"
    override val menuSettings: String = "⚙️ அமைப்புகள் (Settings)"
    override val menuHelp: String = "❓ உதவி (Help)"

    /**
     * The File menu entries follow the pattern used across this object: a Tamil label with an
     * English hint in parentheses. The two PDF export entries have no English hint.
     */
    override val menuNew: String = "புதிய ஜாதகம் (New)"
    override val menuSave: String = "ஜாதகத்தைச் சேமி (Save)"
    override val menuOpenProfiles: String = "சேமித்த ஜாதகங்கள்... (Profiles)"
    override val menuExportSimplePdf: String = "எளிய 1-பக்க PDF அச்சிடு"
    override val menuExportFullPdf: String = "26-பக்க முழு ஜாதகப் புத்தகம் PDF"
    override val menuExit: String = "வெளியேறு (Exit)"

    /**
     * The View menu labels pair with the rail labels at navDashboard to navMatching. The rail uses
     * shorter Tamil forms with no English hint, which suits a narrow side bar.
     */
    override val menuDashboardView: String = "முழுமையான டாஷ்போர்டு (Dashboard)"
    override val menuSimpleView: String = "எளிய கட்டம் & தாள் (Simple Sheet)"
    override val menuCompleteView: String = "26-பக்க ஜாதகப் புத்தகம் (Booklet)"
    override val menuMatchingView: String = "திருமணப் பொருத்தம் (Matching)"
    override val menuExpandRail: String = "பக்கவாட்டு வழிசெலுத்தலை விரிவாக்கு"
    override val menuCollapseRail: String = "பக்கவாட்டு வழிசெலுத்தலைச் சுருக்கு"
    override val menuFullScreen: String = "முழுத்திரை முறை (Full Screen)"

    override val menuAllSettings: String = "அனைத்து அமைப்புகள்... (All Settings)"
    override val menuBranding: String = "ஜோதிடர் பிராண்டிங் & லோகோ"
    override val menuWorldwideCities: String = "315+ உலகளாவிய நகரங்கள் & பிறப்பிடங்கள்"
    override val menuThemes: String = "வண்ண தீம்கள் (Color Themes...)"
    override val menuAyanamshaSystem: String = "திருக்கணித முறை & லஹிரி அயனாம்சம்"
    override val menuUserGuide: String = "பயனர் வழிகாட்டி (User Guide)"
    override val menuAbout: String = "மென்பொருள் பற்றி (About Studio)"

    override val navDashboard: String = "டாஷ்போர்டு"
    override val navSimpleSheet: String = "எளிய தாள்"
    override val navBooklet: String = "புத்தகம்"
    override val navMatching: String = "பொருத்தம்"

    override val formHeader: String = "ஜாதகர் பிறப்பு விபரம்"
    override val resetFormTooltip: String = "படிவத்தை மீட்டமை (Reset)"
    override val fieldName: String = "பெயர் (Name)"
    /**
     * This placeholder is only an example name shown in the empty field. It is never used as data.
     */
    override val placeholderName: String = "எ.கா: சுந்தர்"
    override val genderMale: String = "ஆண் (Male)"
    override val genderFemale: String = "பெண் (Female)"
    override val fieldDob: String = "பிறந்த தேதி"
    /**
     * The DD-MM-YYYY pattern and the sample date here match the wording of errInvalidDob. If the
     * date format changes, update both strings together so the hint and the error agree.
     */
    override val placeholderDob: String = "DD-MM-YYYY (எ.கா: 01-11-1998)"
    override val fieldTob: String = "பிறந்த நேரம்"
    /**
     * The HH:MM pattern must stay in step with errInvalidTob, which names the same format.
     */
    override val placeholderTob: String = "HH:MM"
    override val fieldCity: String = "பிறந்த இடம் (City)"
    override val changeCity: String = "மாற்று"
    override val btnCalculate: String = "🔮 ஜாதகம் கணிக்க"
    /**
     * calculating and calculatingMatch hold the same text. They are separate members so the chart
     * flow and the matching flow can be reworded independently.
     */
    override val calculating: String = "கணிக்கப்படுகிறது..."
    override val btnSaveHoroscope: String = "💾 இந்த ஜாதகத்தை சேமி (Save)"
    override val profileSavedSuccess: String = "✅ ஜாதகம் வெற்றிகரமாகச் சேமிக்கப்பட்டது!"

    override val breadcrumbDashboard: String = "டாஷ்போர்டு பார்வை"
    override val breadcrumbDashboardSub: String = "ராசி, நவாம்சம் மற்றும் தசா இருப்பு"
    override val breadcrumbSimple: String = "எளிய 1-பக்க அச்சு அறிக்கை"
    override val breadcrumbSimpleSub: String = "பாரம்பரிய பிரதிகள் வடிவம்"
    override val breadcrumbComplete: String = "விரிவான 9-பக்க ஜாதகப் புத்தகம்"
    override val breadcrumbCompleteSub: String = "பஞ்சாங்கம், பாவங்கள் மற்றும் பலன்கள்"
    override val breadcrumbMatching: String = "திருமணப் பொருத்த ஆய்வு"
    override val breadcrumbMatchingSub: String = "10 பொருத்தங்கள் & தோஷ சாம்யம்"

    override val btnSimplePdf: String = "📄 எளிய PDF"
    override val btnFullPdf: String = "📚 9-பக்க புத்தகம் PDF"
    override val btnOpenPdf: String = "PDF திற"
    override val btnOpenFolder: String = "கோப்புறை"

    override val matchTitle: String = "💍 திருமணப் பொருத்தம் கணிக்க"
    override val matchTabStars: String = "🌟 நட்சத்திரம் & ராசி தேர்வு"
    override val matchTabBirth: String = "📝 முழு பிறப்பு விபரம்"
    /**
     * brideSection and groomSection have the same text as brideCardTitle and groomCardTitle.
     * Editing one pair does not change the other.
     */
    override val brideSection: String = "👰 பெண் (Bride)"
    override val groomSection: String = "🤵 வரன் / ஆண் (Groom)"
    override val brideStar: String = "பெண் நட்சத்திரம்"
    override val brideRasi: String = "பெண் ராசி"
    override val groomStar: String = "வரன் நட்சத்திரம்"
    override val groomRasi: String = "வரன் ராசி"
    override val chevvaiDoshaPresent: String = "செவ்வாய் தோஷம் உண்டு"
    override val btnCalculateMatch: String = "💍 10 பொருத்தங்கள் கணிக்க"
    override val calculatingMatch: String = "கணிக்கப்படுகிறது..."

    override val settingsTitle: String = "⚙️ பயன்பாட்டு அமைப்புகள் (Settings)"
    override val settingsSubtitle: String = "பிராண்டிங், வானியல் கணிதம், தீம்கள் & மொழிகள்"
    override val tabBranding: String = "🏷️ ஜோதிடர் பிராண்டிங்"
    override val tabCalculation: String = "🪐 கணித முறை & பஞ்சாங்கம்"
    override val tabThemes: String = "🎨 வண்ண தீம்கள்"
    override val tabStorage: String = "💾 தரவுத்தளம் & சேமிப்பு"
    override val tabLanguage: String = "🌐 மொழி அமைப்புகள்"

    override val appLanguageTitle: String = "செயலி இடைமுக மொழி (App UI Language)"
    override val appLanguageDesc: String = "மெனுக்கள், படிவங்கள் மற்றும் பொத்தான்களுக்கான மொழி"
    override val reportLanguageTitle: String = "ஜாதக அறிக்கை & PDF மொழி (Report Language)"
    override val reportLanguageDesc: String = "ராசி சக்கரம், பஞ்சாங்கம் மற்றும் அச்சிடும் PDF-க்கான மொழி"

    /**
     * This label has no number in it. Any count shown beside it must come from elsewhere.
     */
    override val profilesCountLabel: String = "ஜாதகங்கள்"
    override val languagePillLabel: String = "மொழி"
    override val thPlanet: String = "கிரகம்"
    override val thRasi: String = "ராசி"
    override val thDegrees: String = "பாகை"
    override val thNakshatra: String = "நட்சத்திரம்"
    override val thPada: String = "பாதம்"
    /**
     * thNakshatraPada joins the texts of thNakshatra and thPada into one heading. It is a separate
     * literal, so editing those two does not change it.
     */
    override val thNakshatraPada: String = "நட்சத்திரம் & பாதம்"
    override val thStarLord: String = "நட்-அதிபதி"
    override val thDegreeMinute: String = "பாகை-கலை"
    override val thDignity: String = "நிலை"

    override val dignityNeutral: String = "சமம்"
    override val badgeAyanamsha: String = "அயனாம்சம்"
    override val badgePakshamThithi: String = "பக்ஷம் & திதி"
    override val cardLagna: String = "லக்னம் (Lagna)"
    override val cardMoonRasi: String = "சந்திர ராசி (Rasi)"
    override val cardNakshatra: String = "நட்சத்திரம் (Star)"
    /**
     * The leading hyphen lets this text attach straight to a number with no space. For example,
     * "3" + labelPadaSuffix gives "3-ம் பாதம்".
     */
    override val labelPadaSuffix: String = "-ம் பாதம்"
    override val labelLetters: String = "எழுத்து"

    override val cardBirthDasha: String = "பிறப்பு தசா இருப்பு"
    override val labelStartingLord: String = "ஆரம்ப தசா நாதன்"

    override val titleRasiChart: String = "🕉️ ராசி சக்கரம் (Rasi Chart - D1)"
    override val titleNavamsaChart: String = "✨ நவாம்சம் சக்கரம் (Navamsa Chart - D9)"
    /**
     * Unlike labelLagna, this value ends with a colon and a trailing space. Text appended to it
     * therefore follows the colon without any extra spacing from the caller.
     */
    override val labelLagnaColon: String = "லக்னம்: "
    override val labelNavamsaD9: String = "D9 அம்சம்"
    override val rasiChartTitle: String = "ராசி"
    override val navamsaChartTitle: String = "நவாம்சம்"

    override val titlePlanetaryPositions: String = "🪐 கிரக நிலைகள் & பாத சாரம் (Planetary Positions)"
    override val titleVimshottariDasha: String = "⏳ விம்சோத்தரி தசா புக்தி அமைப்பு (Vimshottari Dasha)"
    /**
     * The trailing colon means any text placed after this label reads as its value.
     */
    override val labelRunningDashaPeriod: String = "✨ தற்போது நடைபெறும் தசா காலம்:"
    override val thDashaLord: String = "தசா நாதன்"
    override val thStartDate: String = "ஆரம்பம்"
    override val thEndDate: String = "முடிவு"
    override val thDuration: String = "காலம்"
    override val thStatus: String = "நிலை"

    override val badgeCurrentDasha: String = "நடப்பு"

    /**
     * The unit markers are one or two Tamil letters long. They keep duration cells short, so
     * lengthening them widens whatever displays them.
     */
    override val unitYears: String = "வ"
    override val unitMonths: String = "மா"
    override val unitDays: String = "நா"

    /**
     * defaultNativeName is a generic Tamil word, not a real person's name, so it can stand in any
     * place where a name is shown.
     */
    override val defaultNativeName: String = "ஜாதகர்"
    /**
     * This suffix repeats the words that formatDashaPeriod writes into its own template. Changing
     * the suffix here leaves that function's output unchanged.
     */
    override val mahaDashaSuffix: String = "மகா தசை"
    override val labelFather: String = "தந்தை"
    override val labelMother: String = "தாய்"
    override val labelLagna: String = "லக்னம்"
    override val labelRasi: String = "ராசி"
    override val labelNakshatra: String = "நட்சத்திரம்"
    override val labelPakshamThithi: String = "பக்ஷம்-திதி"
    override val labelYogamKaranam: String = "யோகம்-கரணம்"
    override val labelWeekday: String = "தமிழ்படிகிழமை"
    override val labelCalendarDate: String = "தமிழ் தேதி"
    override val labelThithiSoonya: String = "திதி சூன்யம்"
    override val labelBirthDate: String = "தேதி"
    override val labelBirthTime: String = "நேரம்"
    override val labelUdayathiNazhigai: String = "உதயாதி நாழிகை"
    override val labelBirthPlace: String = "இடம்"
    override val labelCoordinates: String = "அட்ச/தீர்க்க-ரேகை"
    override val labelTimezoneCorrection: String = "பொதுநேரம்-திருத்தம்"
    override val labelSunrise: String = "சூரியஉதயம்"
    override val labelSunset: String = "சூரியஅஸ்தமனம்"
    override val labelGender: String = "பாலினம்"
    override val labelNakshatraLetters: String = "நட்சத்திர எழுத்து"
    /**
     * The parentheses hold a Tamil term, not the English gloss used in most other labels.
     */
    override val labelPrecisePositions: String = "துல்லியமான நிராயன கிரக நிலைகள் ( திருக்கணிதம் )"

    override val matchReportTitle: String = "💍 திருமணப் பொருத்த ஆய்வு அறிக்கை 💍"
    override val matchReportSubtitle: String = "திருக்கணித பஞ்சாங்கம் • தென்னிந்திய 10 பொருத்தங்கள் & தோஷ சாம்யம்"
    override val brideCardTitle: String = "👰 பெண் (Bride)"
    override val groomCardTitle: String = "🤵 வரன் / ஆண் (Groom)"
    override val labelGana: String = "கணம்"
    override val labelYoni: String = "யோனி"
    override val labelRajju: String = "ரஜ்ஜு"
    override val matchVerdictLabel: String = "பொருத்த முடிவு"
    /**
     * Like profilesCountLabel, this is only a noun. It contains no count or total.
     */
    override val matchPoruthamsCount: String = "பொருத்தங்கள்"
    /**
     * The member name is kept exactly as written. Its text describes dosha balance between two
     * charts, not the single-person flag in chevvaiDoshaPresent.
     */
    override val labelSevaiDoshaSamyam: String = "செவ்வாய் தோஷ சமநிலை (Dosha Samyam)"
    override val labelMatches: String = "பொருந்துகிறது ✅"
    override val labelNotMatches: String = "பொருந்தவில்லை ⚠️"
    override val titleTenPoruthamsDetail: String = "📋 10 பொருத்தங்களின் விரிவான விபரம்"
    override val labelVitalMatch: String = "அதிமுக்கியம்"
    override val labelEffect: String = "பலன்"

    /**
     * The error messages are complete polite Tamil sentences. errInvalidDob and errInvalidTob
     * repeat the formats in placeholderDob and placeholderTob, and errMatchInput names both
     * formats together.
     */
    override val errEnterNameDob: String = "தயவுசெய்து பெயர் மற்றும் பிறந்த தேதியை உள்ளிடவும்."
    override val errInvalidDob: String = "தயவுசெய்து பிறந்த தேதியை DD-MM-YYYY வடிவிலும் (எ.கா: 01-11-1998) உள்ளிடவும்."
    override val errInvalidTob: String = "தயவுசெய்து பிறந்த நேரத்தை HH:MM வடிவிலும் (எ.கா: 10:38) உள்ளிடவும்."
    override val errCalcFailed: String = "கணிப்பில் பிழை ஏற்பட்டது."
    override val errMatchInput: String = "தயவுசெய்து இருவருக்கும் சரியான பிறப்பு விபரங்களை உள்ளிடவும் (DD-MM-YYYY, HH:MM)."
    override val errMatchFailed: String = "பொருத்தக் கணிப்பில் பிழை ஏற்பட்டது."
    override val pdfGenerating: String = "⏳ PDF உருவாக்கப்படுகிறது..."
    /**
     * This value ends with a colon, so whatever is shown after it reads as the saved item.
     * pdfOpenInstruction is a separate bracketed note, not part of this sentence.
     */
    override val pdfSavedSuccess: String = "✅ PDF வெற்றிகரமாகச் சேமிக்கப்பட்டது:"
    override val pdfOpenInstruction: String = "(கீழுள்ள பொத்தானை அழுத்தி உடனே திறக்கலாம்)"
    /**
     * Like pdfSavedSuccess, this ends with a colon, so it works as a prefix for further detail.
     */
    override val pdfExportFailed: String = "❌ PDF பிழை:"

    override val welcomeTitle: String = "வணக்கம்! புதிய ஜாதகத்தைக் கணிக்கத் தொடங்கவும்"
    override val welcomeSubtitle: String = "இடதுபுற படிவத்தில் பெயர், பிறந்த தேதி, நேரம் மற்றும் இடத்தை உள்ளிட்டு 'கணிக்க' பொத்தானை அழுத்தவும்."
    /**
     * The five welcome feature lines are separate members, each with a leading emoji. Adding or
     * removing a line means changing AppStrings as well.
     */
    override val welcomeFeature1: String = "🌟 முழுமையான டாஷ்போர்டு (ராசி, நவாம்சம், தசா இருப்பு, கிரக நிலைகள்)"
    override val welcomeFeature2: String = "📄 எளிய 1-பக்க அச்சு அறிக்கை & ஜாதகம் (Media Astro)"
    override val welcomeFeature3: String = "📚 விரிவான 9-பக்க ஜாதகப் புத்தகம் (வர்ணனை, பரிகாரம், பலன்கள்)"
    override val welcomeFeature4: String = "💍 பாரம்பரிய 10 பொருத்த ஆய்வறிக்கை & செவ்வாய் தோஷ ஆய்வு"
    override val welcomeFeature5: String = "🌐 4 மொழிகளில் துல்லியமான கணிப்பு (தமிழ், English, తెలుగు, हिन्दी)"

    override val savedProfilesDialogTitle: String = "📁 சேமிக்கப்பட்ட ஜாதகங்கள்"
    override val savedProfilesDialogSubtitle: String = "உங்கள் கிளையண்ட் விபரங்களை ஒரு கிளிக்கில் திறந்து பார்க்கலாம்"
    override val searchProfilesPlaceholder: String = "பெயர் அல்லது ஊர் மூலம் தேடுங்கள்..."
    override val noProfilesFound: String = "சேமித்த ஜாதகங்கள் எதுவும் இல்லை."
    override val loadProfileBtn: String = "திற (Load)"
    override val deleteProfileBtn: String = "நீக்கு (Delete)"
    override val closeDialog: String = "மூடு (Close)"

    /**
     * These three strings are the text for the matching view before any match has been calculated.
     * matchingEmptyDesc quotes the button wording, so it should match btnCalculateMatch without
     * the emoji.
     */
    override val matchingEmptyTitle: String = "💍 திருமணப் பொருத்தம் 💍"
    override val matchingEmptySubtitle: String = "தென்னிந்திய பாரம்பரிய 10 பொருத்தங்கள் & தோஷ ஆய்வு"
    override val matchingEmptyDesc: String = "இடதுபுற படிவத்தில் இருவரின் நட்சத்திரம்/ராசி அல்லது முழு பிறந்த விபரங்களை உள்ளிட்டு '10 பொருத்தங்கள் கணிக்க' பொத்தானை அழுத்தவும்."

    /**
     * The function puts the three arguments into a fixed Tamil template exactly as given, with no
     * checks or trimming. With lord "X", start "A" and end "B" it returns "X மகா தசை (A முதல் B
     * வரை)", meaning X's major period from A until B. Empty arguments leave gaps such as " மகா தசை
     * ( முதல்  வரை)". The order of start and end within the sentence is fixed here, so callers
     * must pass them in that order.
     */
    override fun formatDashaPeriod(lord: String, start: String, end: String): String {
        return "$lord மகா தசை ($start முதல் $end வரை)"
    }
}
