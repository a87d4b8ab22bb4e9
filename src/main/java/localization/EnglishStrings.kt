/*
 * Holds the English text for the app's interface and reports as one singleton object that
 * implements AppStrings. Each member overrides a property with a fixed string, except one function
 * that builds a dasha-period sentence from three caller-supplied parts. Nothing here changes at
 * run time, so callers can read any value at any point without setup. Values are grouped by
 * screen: menus, navigation, the birth form, dashboard cards and tables, matching, settings,
 * errors, PDF status, welcome text and the profiles dialog.
 */
package localization

/**
 * Because this is an object, the compiler requires every abstract member of AppStrings to be
 * overridden here, so adding a member to that interface means adding its English value in this
 * object.
 */
object EnglishStrings : AppStrings {
    /**
     * Window title and subtitle are separate values so the subtitle can be shown apart from the
     * title.
     */
    override val windowTitle = "Tamil Thirukanitha Astrology • Vedic Horoscope Studio"
    override val windowSubtitle = "v1.9.1 Pro"
    override val serverOnline = "Server Ready (Online)"

    /**
     * Menu labels carry their emoji inside the string itself, so any other language's
     * implementation supplies its own icon along with the words.
     */
    override val menuFile = "📁 File"
    override val menuView = "👁️ View"
    override val menuSettings = "⚙️ Settings"
    override val menuHelp = "❓ Help"

    /**
     * File-menu entries; the two export labels name different page counts, so keep each in step
     * with what its export produces.
     */
    override val menuNew = "New Horoscope"
    override val menuSave = "Save Horoscope"
    override val menuOpenProfiles = "Saved Profiles..."
    override val menuExportSimplePdf = "Export Simple 1-Page PDF"
    override val menuExportFullPdf = "Export 26-Page Full Horoscope PDF"
    override val menuExit = "Exit"

    /**
     * Expand and collapse labels are separate values rather than one toggled label, so each state
     * reads correctly on its own.
     */
    override val menuDashboardView = "Full Dashboard"
    override val menuSimpleView = "Simple Horoscope Sheet"
    override val menuCompleteView = "26-Page Horoscope Booklet"
    override val menuMatchingView = "Marriage Compatibility (Matching)"
    override val menuExpandRail = "Expand Side Navigation"
    override val menuCollapseRail = "Collapse Side Navigation"
    override val menuFullScreen = "Full Screen Mode"

    override val menuAllSettings = "All Settings..."
    override val menuBranding = "Astrologer Branding & Logo"
    override val menuWorldwideCities = "315+ Worldwide Cities & Locations"
    override val menuThemes = "Color Themes..."
    override val menuAyanamshaSystem = "Thirukanitha System & Lahiri Ayanamsha"

    override val menuUserGuide = "User Guide"
    override val menuAbout = "About Horoscope Studio"

    /**
     * Short navigation labels, kept brief to suit a narrow side rail, while the longer menu labels
     * above describe the same views.
     */
    override val navDashboard = "Dashboard"
    override val navSimpleSheet = "Simple Sheet"
    override val navBooklet = "Booklet"
    override val navMatching = "Matching"

    override val formHeader = "Birth Details"
    override val resetFormTooltip = "Reset Form"

    override val fieldName = "Name"
    /**
     * Placeholder text is sample input only and is distinct from the field label above it.
     */
    override val placeholderName = "e.g. Sundar"
    override val genderMale = "Male"
    override val genderFemale = "Female"

    override val fieldDob = "Date of Birth"
    /**
     * The format and example here match errInvalidDob, so change both together to keep the hint
     * and the error message consistent.
     */
    override val placeholderDob = "DD-MM-YYYY (e.g. 01-11-1998)"
    override val fieldTob = "Time of Birth"
    /**
     * The HH:MM pattern matches the format named in errInvalidTob and errMatchInput.
     */
    override val placeholderTob = "HH:MM"
    override val fieldCity = "Birth Place (City)"
    override val changeCity = "Change"

    override val btnCalculate = "🔮 Calculate Horoscope"
    /**
     * This has the same text as calculatingMatch but is a separate member, so a translation can
     * word the two busy states differently.
     */
    override val calculating = "Calculating..."
    override val btnSaveHoroscope = "💾 Save This Profile"
    override val profileSavedSuccess = "✅ Horoscope profile saved successfully!"

    /**
     * Each breadcrumb title has a matching Sub value that supplies its second line.
     */
    override val breadcrumbDashboard = "Dashboard View"
    override val breadcrumbDashboardSub = "Rasi, Navamsa, and Dasha Balance"
    override val breadcrumbSimple = "Simple 1-Page Printable Chart"
    override val breadcrumbSimpleSub = "Traditional Single Sheet Layout"
    override val breadcrumbComplete = "Comprehensive 9-Page Booklet"
    override val breadcrumbCompleteSub = "Panchangam, Bhavas, and Predictions"
    override val breadcrumbMatching = "Marriage Compatibility Analysis"
    override val breadcrumbMatchingSub = "10 Kootas & Dosha Samyam"

    /**
     * Button labels for PDF export; btnOpenPdf and btnOpenFolder are plain words without emoji.
     */
    override val btnSimplePdf = "📄 Simple PDF"
    override val btnFullPdf = "📚 9-Page Booklet PDF"
    override val btnOpenPdf = "Open PDF"
    override val btnOpenFolder = "Folder"

    override val matchTitle = "💍 Marriage Matching Calculation"
    override val matchTabStars = "🌟 Star & Sign Selection"
    override val matchTabBirth = "📝 Full Birth Details"

    override val brideSection = "👰 Bride"
    override val groomSection = "🤵 Groom"
    override val brideStar = "Bride Star"
    override val brideRasi = "Bride Rasi"
    override val groomStar = "Groom Star"
    override val groomRasi = "Groom Rasi"
    /**
     * Checkbox-style label for marking Mars dosha on one side of a match.
     */
    override val chevvaiDoshaPresent = "Mars / Manglik Dosha Present"
    override val btnCalculateMatch = "💍 Calculate 10 Koota Matches"
    override val calculatingMatch = "Calculating..."

    override val settingsTitle = "⚙️ Application Settings"
    override val settingsSubtitle = "Branding, Ephemeris Calculations, Themes & Languages"

    override val tabBranding = "🏷️ Astrologer Branding"
    override val tabCalculation = "🪐 Calculation & Ephemeris"
    override val tabThemes = "🎨 Color Themes"
    override val tabStorage = "💾 Storage & Profiles"
    override val tabLanguage = "🌐 Language & Localization"

    /**
     * Interface language and report language are described separately because they are chosen
     * independently.
     */
    override val appLanguageTitle = "Application Interface Language (UI)"
    override val appLanguageDesc = "Controls menus, forms, buttons, and navigation"
    override val reportLanguageTitle = "Horoscope Report & PDF Language"
    override val reportLanguageDesc = "Controls astrological charts, tables, and PDF printouts"
    override val profilesCountLabel = "Profiles"
    override val languagePillLabel = "Language"

    /**
     * Table headers; thNakshatra, thPada and the combined thNakshatraPada let a table show the two
     * as separate columns or as one.
     */
    override val thPlanet = "Planet"
    override val thRasi = "Rasi / Sign"
    override val thDegrees = "Degrees"
    override val thNakshatra = "Nakshatra"
    override val thPada = "Pada"
    override val thNakshatraPada = "Nakshatra & Pada"
    override val thStarLord = "Star Lord"
    /**
     * The spaced colon gives a degrees and minutes column header.
     */
    override val thDegreeMinute = "Deg : Min"
    override val thDignity = "Dignity"
    override val dignityNeutral = "Neutral"

    override val badgeAyanamsha = "Ayanamsha"
    override val badgePakshamThithi = "Paksha & Thithi"

    override val cardLagna = "Ascendant (Lagna)"
    override val cardMoonRasi = "Moon Sign (Rasi)"
    override val cardNakshatra = "Birth Star (Nakshatra)"
    /**
     * The leading space is part of the value, so the suffix can follow a pada number when joined
     * by plain concatenation.
     */
    override val labelPadaSuffix = " Pada"
    override val labelLetters = "Syllables"
    override val cardBirthDasha = "Birth Dasha Balance"
    override val labelStartingLord = "Starting Lord"

    override val titleRasiChart = "🕉️ Rasi Chart (D1)"
    override val titleNavamsaChart = "✨ Navamsa Chart (D9)"
    /**
     * Ends with a colon and space so a value can be concatenated straight after it.
     */
    override val labelLagnaColon = "Lagna: "
    override val labelNavamsaD9 = "D9 Divisional"
    override val rasiChartTitle = "Rasi"
    override val navamsaChartTitle = "Navamsa"

    override val titlePlanetaryPositions = "🪐 Planetary Positions & Star Placements"

    override val titleVimshottariDasha = "⏳ Vimshottari Dasha System"
    override val labelRunningDashaPeriod = "✨ Current Running Dasha Period:"
    override val thDashaLord = "Dasha Lord"
    override val thStartDate = "Start Date"
    override val thEndDate = "End Date"
    override val thDuration = "Duration"
    override val thStatus = "Status"
    override val badgeCurrentDasha = "Current"
    /**
     * One-letter units, for example "5" with unitYears gives "5Y", keep duration cells compact.
     */
    override val unitYears = "Y"
    override val unitMonths = "M"
    override val unitDays = "D"
    /**
     * Fallback name for a chart with no name entered.
     */
    override val defaultNativeName = "Native"
    /**
     * A separate label from formatDashaPeriod, which writes its own "Maha Dasha" text, so changing
     * this value does not change that sentence.
     */
    override val mahaDashaSuffix = "Maha Dasha"

    override val labelFather = "Father"
    override val labelMother = "Mother"
    override val labelLagna = "Lagna"
    override val labelRasi = "Rasi"
    override val labelNakshatra = "Nakshatra"
    /**
     * Slash-joined labels each cover two related almanac values in a single row.
     */
    override val labelPakshamThithi = "Paksha / Thithi"
    override val labelYogamKaranam = "Yoga / Karana"
    override val labelWeekday = "Weekday"
    override val labelCalendarDate = "Vedic Date"
    override val labelThithiSoonya = "Thithi Soonya"
    override val labelBirthDate = "Date"
    override val labelBirthTime = "Time"
    override val labelUdayathiNazhigai = "Udayadhi Nazhigai"
    override val labelBirthPlace = "Place"
    override val labelCoordinates = "Lat / Lon"
    override val labelTimezoneCorrection = "Timezone Offset"
    override val labelSunrise = "Sunrise"
    override val labelSunset = "Sunset"
    override val labelGender = "Gender"
    override val labelNakshatraLetters = "Star Letters"
    override val labelPrecisePositions = "Precise Nirayana Planetary Positions (Thirukanitha)"

    /**
     * Report headings keep their emoji on both sides as part of the string.
     */
    override val matchReportTitle = "💍 Marriage Compatibility Analysis Report 💍"
    override val matchReportSubtitle = "Thirukanitha Ephemeris • South Indian 10 Kootas & Dosha Samyam"
    override val brideCardTitle = "👰 Bride"
    override val groomCardTitle = "🤵 Groom"
    override val labelGana = "Gana"
    override val labelYoni = "Yoni"
    override val labelRajju = "Rajju"
    override val matchVerdictLabel = "Match Result"
    override val matchPoruthamsCount = "Matches"
    override val labelSevaiDoshaSamyam = "Mars / Kuja Dosha Balance (Dosha Samyam)"
    /**
     * The result words include a status emoji, so no separate icon is needed beside them.
     */
    override val labelMatches = "Matched ✅"
    override val labelNotMatches = "Not Matched ⚠️"
    override val titleTenPoruthamsDetail = "📋 Detailed Breakdown of 10 Kootas"
    override val labelVitalMatch = "Vital"
    override val labelEffect = "Effect"

    /**
     * Validation and failure messages are full sentences ready to show as they stand.
     */
    override val errEnterNameDob = "Please enter Name and Date of Birth."
    override val errInvalidDob = "Please enter Date of Birth in DD-MM-YYYY format (e.g. 01-11-1998)."
    override val errInvalidTob = "Please enter Birth Time in HH:MM format (e.g. 10:38)."
    override val errCalcFailed = "Error calculating horoscope."
    override val errMatchInput = "Please enter valid birth details for both individuals (DD-MM-YYYY, HH:MM)."
    override val errMatchFailed = "Matching calculation failed."

    override val pdfGenerating = "⏳ Generating PDF..."
    /**
     * Ends with a colon so the saved file path can follow; pdfExportFailed does the same for the
     * error detail.
     */
    override val pdfSavedSuccess = "✅ PDF exported successfully:"
    override val pdfOpenInstruction = "(Click button below to open immediately)"
    override val pdfExportFailed = "❌ PDF Error:"

    /**
     * welcomeSubtitle quotes the calculate button by name, so keep it in step with btnCalculate.
     */
    override val welcomeTitle = "Welcome! Begin Horoscope Calculation"
    override val welcomeSubtitle = "Enter name, birth date, time, and city on the left and click 'Calculate Horoscope'."
    override val welcomeFeature1 = "🌟 Complete Dashboard (Rasi, Navamsa, Dasha Balance, Planetary Positions)"
    override val welcomeFeature2 = "📄 Simple 1-Page Printable Chart & Sheet (Media Astro Replica)"
    override val welcomeFeature3 = "📚 Comprehensive 9-Page Booklet (Predictions, Bhavas, Remedies)"
    override val welcomeFeature4 = "💍 South Indian 10 Porutham Marriage Compatibility & Kuja Dosha Analysis"
    override val welcomeFeature5 = "🌐 Multi-language Support (Tamil, English, Telugu, Hindi)"

    /**
     * Dialog texts for listing, searching, opening and deleting saved profiles.
     */
    override val savedProfilesDialogTitle = "📁 Saved Horoscope Profiles"
    override val savedProfilesDialogSubtitle = "Open any saved client profile in one click"
    override val searchProfilesPlaceholder = "Search by name or city..."
    override val noProfilesFound = "No saved profiles found."
    override val loadProfileBtn = "Open"
    override val deleteProfileBtn = "Delete"
    override val closeDialog = "Close"

    /**
     * Empty-state text for matching; matchingEmptyDesc quotes the match button and should stay in
     * step with btnCalculateMatch.
     */
    override val matchingEmptyTitle = "💍 Marriage Compatibility Matching 💍"
    override val matchingEmptySubtitle = "South Indian Traditional 10 Kootas & Dosha Samyam"
    override val matchingEmptyDesc = "Select Star/Rasi or enter full birth details on the left, then click 'Calculate 10 Koota Matches'."

    /**
     * Builds the sentence with a string template; for example, lord "Sun", start "S" and end "E"
     * give "Sun Maha Dasha (S to E)". The three arguments are inserted as given, with no checking
     * or formatting.
     */
    override fun formatDashaPeriod(lord: String, start: String, end: String) = "$lord Maha Dasha ($start to $end)"
}
