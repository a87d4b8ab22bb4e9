/*
 * Holds the Hindi text for every label, menu item, table header, message and welcome line the
 * interface reads through the AppStrings contract, as one singleton whose properties are fixed
 * string literals. Most entries are plain values, while formatDashaPeriod builds one sentence from
 * arguments. Many strings mix Hindi with an English gloss in parentheses or start with an emoji,
 * and both are part of the text itself.
 */
package localization

/**
 * A Kotlin object, so there is one shared instance and nothing to construct; every member
 * overrides AppStrings, which means adding a member there forces a matching entry here. The
 * literals contain Devanagari, Tamil and Telugu characters and emoji, so the source must stay
 * UTF-8 encoded.
 */
object HindiStrings : AppStrings {
    override val windowTitle = "वैदिक तिरुकणित ज्योतिष • Vedic Horoscope Studio"
    /**
     * A fixed literal rather than a computed value, so it changes only when edited here.
     */
    override val windowSubtitle = "v1.9.1 Pro"
    override val serverOnline = "सर्वर तैयार है (Online)"

    override val menuFile = "📁 फ़ाइल (File)"
    override val menuView = "👁️ दृश्य (View)"
    override val menuSettings = "⚙️ सेटिंग्स (Settings)"
    override val menuHelp = "❓ सहायता (Help)"
    override val menuNew = "नई जन्म पत्रिका (New)"
    override val menuSave = "पत्रिका सुरक्षित करें (Save)"
    override val menuOpenProfiles = "सुरक्षित प्रोफाइल... (Profiles)"
    override val menuExportSimplePdf = "सरल 1-पृष्ठ PDF निर्यात"
    override val menuExportFullPdf = "26-पृष्ठ संपूर्ण जन्म पत्रिका PDF"
    override val menuExit = "बाहर निकलें (Exit)"
    override val menuDashboardView = "पूर्ण डैशबोर्ड (Dashboard)"
    override val menuSimpleView = "सरल जन्म पत्री (Simple Sheet)"
    override val menuCompleteView = "26-पृष्ठ पत्रिका पुस्तिका (Booklet)"
    override val menuMatchingView = "विवाह कुंडली मिलान (Matching)"
    override val menuExpandRail = "साइड नेविगेशन विस्तार करें"
    override val menuCollapseRail = "साइड नेविगेशन संक्षिप्त करें"
    override val menuFullScreen = "पूर्ण स्क्रीन मोड (Full Screen)"
    override val menuAllSettings = "सभी सेटिंग्स... (All Settings)"
    override val menuBranding = "ज्योतिषी ब्रांडिंग एवं लोगो"
    override val menuWorldwideCities = "315+ वैश्विक शहर एवं जन्म स्थान"
    override val menuThemes = "रंग थीम (Color Themes...)"
    override val menuAyanamshaSystem = "तिरुकणित पद्धति एवं लाहिड़ी अयनांश"
    override val menuUserGuide = "उपयोगकर्ता मार्गदर्शिका (User Guide)"
    override val menuAbout = "सॉफ्टवेयर परिचय (About Studio)"

    override val navDashboard = "डैशबोर्ड"
    override val navSimpleSheet = "सरल पत्री"
    override val navBooklet = "पुस्तिका"
    override val navMatching = "मिलान"

    override val formHeader = "जातक जन्म विवरण"
    override val resetFormTooltip = "फॉर्म साफ़ करें (Reset)"
    override val fieldName = "नाम (Name)"
    override val placeholderName = "उदा: सुंदर"
    override val genderMale = "पुरुष (Male)"
    override val genderFemale = "महिला (Female)"
    override val fieldDob = "जन्म तिथि"
    /**
     * The DD-MM-YYYY pattern and its example also appear in errInvalidDob and errMatchInput. Keep
     * all three in step if the date format changes.
     */
    override val placeholderDob = "DD-MM-YYYY (उदा: 01-11-1998)"
    override val fieldTob = "जन्म समय"
    /**
     * The HH:MM pattern is repeated in errInvalidTob and errMatchInput. Those messages must be
     * edited together with this one.
     */
    override val placeholderTob = "HH:MM"
    override val fieldCity = "जन्म स्थान (City)"
    override val changeCity = "बदलें"
    override val btnCalculate = "🔮 जन्म पत्रिका गणना करें"
    override val calculating = "गणना हो रही है..."
    override val btnSaveHoroscope = "💾 यह जन्म विवरण सहेजें (Save)"
    override val profileSavedSuccess = "✅ जन्म विवरण सफलतापूर्वक सहेजा गया!"

    override val breadcrumbDashboard = "डैशबोर्ड दृश्य"
    override val breadcrumbDashboardSub = "राशि, नवांश एवं दशा शेष"
    override val breadcrumbSimple = "सरल 1-पृष्ठीय जन्म पत्री"
    override val breadcrumbSimpleSub = "पारंपरिक प्रिंट प्रारूप"
    override val breadcrumbComplete = "विस्तृत 9-पृष्ठीय पुस्तिका"
    override val breadcrumbCompleteSub = "पंचांग, भाव एवं भविष्यफल"
    override val breadcrumbMatching = "विवाह मिलान विश्लेषण"
    override val breadcrumbMatchingSub = "10 कूट मिलान एवं मांगलिक विचार"

    override val btnSimplePdf = "📄 सरल PDF"
    override val btnFullPdf = "📚 9-पृष्ठ पुस्तिका PDF"
    override val btnOpenPdf = "PDF खोलें"
    override val btnOpenFolder = "फ़ोल्डर"
    override val matchTitle = "💍 विवाह मिलान गणना"
    override val matchTabStars = "🌟 नक्षत्र एवं राशि चयन"
    override val matchTabBirth = "📝 पूर्ण जन्म विवरण"
    override val brideSection = "👰 कन्या (Bride)"
    override val groomSection = "🤵 वर (Groom)"
    override val brideStar = "कन्या नक्षत्र"
    override val brideRasi = "कन्या राशि"
    override val groomStar = "वर नक्षत्र"
    override val groomRasi = "वर राशि"
    override val chevvaiDoshaPresent = "मंगल दोष (मांगलिक) उपस्थित"
    override val btnCalculateMatch = "💍 10 कूट मिलान गणना करें"
    /**
     * Same text as calculating but a separate property, so changing one does not change the other.
     */
    override val calculatingMatch = "गणना हो रही है..."

    override val settingsTitle = "⚙️ एप्लिकेशन सेटिंग्स (Settings)"
    override val settingsSubtitle = "ब्रांडिंग, खगोलीय गणना, थीम एवं भाषाएँ"
    override val tabBranding = "🏷️ ज्योतिषी ब्रांडिंग"
    override val tabCalculation = "🪐 गणना पद्धति एवं पंचांग"
    override val tabThemes = "🎨 रंग थीम"
    override val tabStorage = "💾 डेटाबेस एवं प्रोफाइल"
    override val tabLanguage = "🌐 भाषा सेटिंग्स"

    override val appLanguageTitle = "एप्लिकेशन इंटरफ़ेस भाषा (UI Language)"
    override val appLanguageDesc = "मेनू, फ़ॉर्म और बटनों के लिए भाषा"
    override val reportLanguageTitle = "जन्म पत्रिका रिपोर्ट एवं PDF भाषा (Report Language)"
    override val reportLanguageDesc = "राशि चक्र, पंचांग एवं मुद्रित PDF के लिए भाषा"

    override val profilesCountLabel = "कुंडलियाँ"
    override val languagePillLabel = "भाषा"

    override val thPlanet = "ग्रह"
    override val thRasi = "राशि"
    override val thDegrees = "अंश/डिग्री"
    override val thNakshatra = "नक्षत्र"
    override val thPada = "चरण"
    /**
     * Combined header text, kept apart from thNakshatra and thPada so one column can name both.
     */
    override val thNakshatraPada = "नक्षत्र व चरण"
    override val thStarLord = "नक्षत्राधिपति"
    override val thDegreeMinute = "अंश-कला"
    /**
     * Holds the same word as thStatus. The two stay independent entries and must be edited one by
     * one.
     */
    override val thDignity = "स्थिति"
    override val dignityNeutral = "सम"

    override val badgeAyanamsha = "अयनांश"
    override val badgePakshamThithi = "पक्ष व तिथि"

    override val cardLagna = "लग्न (Lagna)"
    override val cardMoonRasi = "चंद्र राशि (Rasi)"
    override val cardNakshatra = "जन्म नक्षत्र (Star)"
    /**
     * Starts with a space, so any text placed directly before it keeps a gap. Removing the space
     * would run the words together.
     */
    override val labelPadaSuffix = " चरण"
    override val labelLetters = "नामाक्षर"
    override val cardBirthDasha = "जन्म दशा शेष"
    override val labelStartingLord = "प्रारंभिक दशा स्वामी"

    override val titleRasiChart = "🕉️ राशि चक्र (D1)"
    override val titleNavamsaChart = "✨ नवांश चक्र (D9)"
    /**
     * Ends with a colon and a trailing space so a following value reads apart from the label.
     */
    override val labelLagnaColon = "लग्न: "
    override val labelNavamsaD9 = "D9 वर्ग"

    override val rasiChartTitle = "राशि"
    override val navamsaChartTitle = "नवांश"

    override val titlePlanetaryPositions = "🪐 ग्रह स्थितियां एवं नक्षत्र पद"
    override val titleVimshottariDasha = "⏳ विंशोत्तरी दशा पद्धति"
    override val labelRunningDashaPeriod = "✨ वर्तमान में चल रही दशा अवधि:"
    override val thDashaLord = "दशा स्वामी"
    override val thStartDate = "प्रारंभ"
    override val thEndDate = "समाप्ति"
    override val thDuration = "अवधि"
    override val thStatus = "स्थिति"
    override val badgeCurrentDasha = "वर्तमान"
    override val unitYears = "वर्ष"
    override val unitMonths = "माह"
    override val unitDays = "दिन"

    override val defaultNativeName = "जातक"
    /**
     * Carries the same word that formatDashaPeriod writes into its own template. Editing this
     * property does not change that function's output.
     */
    override val mahaDashaSuffix = "महादशा"

    override val labelFather = "पिता"
    override val labelMother = "माता"
    override val labelLagna = "लग्न"
    override val labelRasi = "राशि"
    override val labelNakshatra = "नक्षत्र"
    override val labelPakshamThithi = "पक्ष-तिथि"
    override val labelYogamKaranam = "योग-करण"
    override val labelWeekday = "वार"
    override val labelCalendarDate = "वैदिक तिथि"
    override val labelThithiSoonya = "तिथि शून्य"
    override val labelBirthDate = "दिनांक"
    override val labelBirthTime = "समय"
    override val labelUdayathiNazhigai = "सूर्योदयादि घटी"
    override val labelBirthPlace = "स्थान"
    override val labelCoordinates = "अक्षांश/देशांतर"
    override val labelTimezoneCorrection = "समय शुद्धि"
    override val labelSunrise = "सूर्योदय"
    override val labelSunset = "सूर्यास्त"
    override val labelGender = "लिंग"
    /**
     * Same text as labelLetters. Both exist as separate members of the contract.
     */
    override val labelNakshatraLetters = "नामाक्षर"
    override val labelPrecisePositions = "सटीक निरायन ग्रह स्थितियां (दृक-सिद्ध)"

    override val matchReportTitle = "💍 विवाह कुंडली मिलान विश्लेषण रिपोर्ट 💍"
    override val matchReportSubtitle = "दृक पंचांग • दक्षिण भारतीय 10 कूट मिलान एवं मांगलिक विचार"
    override val brideCardTitle = "👰 कन्या (Bride)"
    /**
     * Same text as groomSection, and brideCardTitle repeats brideSection. Each pair is duplicated,
     * not shared.
     */
    override val groomCardTitle = "🤵 वर (Groom)"
    override val labelGana = "गण"
    override val labelYoni = "योनि"
    override val labelRajju = "रज्जु"
    override val matchVerdictLabel = "मिलान परिणाम"
    override val matchPoruthamsCount = "कूट मिलान"
    override val labelSevaiDoshaSamyam = "मंगल दोष साम्य (Kuja Dosha)"
    override val labelMatches = "मिलान युक्त ✅"
    override val labelNotMatches = "मिलान नहीं ⚠️"
    override val titleTenPoruthamsDetail = "📋 10 कूटों का विस्तृत विवरण"
    override val labelVitalMatch = "अति-महत्वपूर्ण"
    override val labelEffect = "फल"

    override val errEnterNameDob = "कृपया नाम और जन्म तिथि दर्ज करें।"
    override val errInvalidDob = "कृपया जन्म तिथि DD-MM-YYYY प्रारूप में दर्ज करें (उदा: 01-11-1998)।"
    override val errInvalidTob = "कृपया जन्म समय HH:MM प्रारूप में दर्ज करें (उदा: 10:38)।"
    override val errCalcFailed = "गणना में त्रुटि उत्पन्न हुई।"
    override val errMatchInput = "कृपया दोनों का सही जन्म विवरण दर्ज करें (DD-MM-YYYY, HH:MM)।"
    override val errMatchFailed = "मिलान गणना में त्रुटि उत्पन्न हुई।"

    override val pdfGenerating = "⏳ PDF बनाई जा रही है..."
    /**
     * Ends with a colon and no trailing space, unlike labelLagnaColon, so any spacing before
     * appended text comes from outside this object.
     */
    override val pdfSavedSuccess = "✅ PDF सफलतापूर्वक सहेजी गई:"
    override val pdfOpenInstruction = "(तुरंत खोलने के लिए नीचे दिया गया बटन दबाएं)"
    override val pdfExportFailed = "❌ PDF त्रुटि:"

    override val welcomeTitle = "नमस्ते! जन्म पत्रिका गणना प्रारंभ करें"
    /**
     * Quotes the button caption 'जन्म पत्रिका गणना करें', which matches btnCalculate without its
     * emoji. Renaming that button does not update this quote, so edit both.
     */
    override val welcomeSubtitle = "बाईं ओर नाम, जन्म तिथि, समय एवं शहर दर्ज करें और 'जन्म पत्रिका गणना करें' बटन दबाएं।"
    override val welcomeFeature1 = "🌟 संपूर्ण डैशबोर्ड (राशि, नवांश, दशा शेष, ग्रह स्थितियां)"
    override val welcomeFeature2 = "📄 सरल 1-पृष्ठ मुद्रण योग्य पत्री (Media Astro)"
    override val welcomeFeature3 = "📚 विस्तृत 9-पृष्ठीय जन्म पत्रिका पुस्तिका (फल एवं उपाय)"
    override val welcomeFeature4 = "💍 पारंपरिक 10 कूट विवाह मिलान एवं मांगलिक विचार"
    /**
     * Names each language in its own script, which is why this one line mixes Tamil, Latin, Telugu
     * and Devanagari characters.
     */
    override val welcomeFeature5 = "🌐 4 भाषाओं में सटीक गणना (தமிழ், English, తెలుగు, हिन्दी)"

    override val savedProfilesDialogTitle = "📁 सुरक्षित जन्म पत्रियां"
    override val savedProfilesDialogSubtitle = "एक क्लिक में सुरक्षित प्रोफाइल खोलें"
    override val searchProfilesPlaceholder = "नाम या शहर से खोजें..."
    override val noProfilesFound = "कोई सुरक्षित प्रोफाइल नहीं मिली।"
    override val loadProfileBtn = "खोलें"
    override val deleteProfileBtn = "हटाएं"
    override val closeDialog = "बंद करें"

    override val matchingEmptyTitle = "💍 विवाह कुंडली मिलान 💍"
    override val matchingEmptySubtitle = "दक्षिण भारतीय पारंपरिक 10 कूट मिलान एवं मांगलिक विचार"
    /**
     * Quotes '10 कूट मिलान गणना करें', the text of btnCalculateMatch after its emoji. Keep the two
     * in step when either changes.
     */
    override val matchingEmptyDesc = "बाईं ओर नक्षत्र/राशि या जन्म विवरण दर्ज करें और '10 कूट मिलान गणना करें' बटन दबाएं।"

    /**
     * Places the three arguments unchanged into a fixed Hindi template, with the lord first, then
     * the word महादशा, then the range in Hindi order: start, then से, then end, then तक. For
     * example, lord "शनि", start "01-01-2020" and end "01-01-2039" give "शनि महादशा (01-01-2020 से
     * 01-01-2039 तक)". No argument is trimmed, checked or reformatted, so dates appear in whatever
     * format the caller passes. An empty lord leaves the result starting with a space, and empty
     * dates leave bare spaces inside the parentheses.
     */
    override fun formatDashaPeriod(lord: String, start: String, end: String): String {
        return "$lord महादशा ($start से $end तक)"
    }
}
