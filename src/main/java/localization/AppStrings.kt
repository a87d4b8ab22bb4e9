/*
 * Declares every piece of interface text as an abstract property, plus one formatting function,
 * and maps an AppLanguage to the object that supplies them. Callers get an AppStrings from
 * getAppStrings and read labels from it. They never build text themselves, so switching language
 * means reading from a different object. A few names near the end are not supplied by
 * implementations. Their default getters return another label instead.
 */
package localization

/**
 * Any non-abstract implementation must supply every abstract member below. Adding a property here
 * therefore breaks compilation of each implementing object until it provides a value.
 */
interface AppStrings {
    val defaultNativeName: String
    val loadProfileBtn: String
    val deleteProfileBtn: String
    val closeDialog: String
    val serverOnline: String
    val windowTitle: String
    val windowSubtitle: String
    val languagePillLabel: String

    /**
     * Navigation rail and menu labels. Expanding and collapsing the rail use two separate strings
     * rather than one text that is switched.
     */
    val navDashboard: String
    val navMatching: String
    val navSimpleSheet: String
    val navBooklet: String
    val menuFile: String
    val menuNew: String
    val menuOpenProfiles: String
    val menuSave: String
    val menuExit: String
    val menuView: String
    val menuDashboardView: String
    val menuMatchingView: String
    val menuSimpleView: String
    val menuCompleteView: String
    val menuSettings: String
    val menuExpandRail: String
    val menuCollapseRail: String

    /**
     * Each of the four views has a pair of breadcrumb strings: a heading and a Sub line shown with
     * it.
     */
    val breadcrumbDashboard: String
    val breadcrumbDashboardSub: String
    val breadcrumbMatching: String
    val breadcrumbMatchingSub: String
    val breadcrumbSimple: String
    val breadcrumbSimpleSub: String
    val breadcrumbComplete: String
    val breadcrumbCompleteSub: String

    /**
     * Labels for PDF export actions, plus the status and error texts shown while a PDF is
     * generated, saved or fails.
     */
    val menuExportSimplePdf: String
    val menuExportFullPdf: String
    val resetFormTooltip: String
    val btnSimplePdf: String
    val btnFullPdf: String
    val btnOpenPdf: String
    val btnOpenFolder: String
    val btnSaveHoroscope: String
    val pdfGenerating: String
    val pdfSavedSuccess: String
    val pdfExportFailed: String
    val pdfOpenInstruction: String

    val menuAllSettings: String
    val menuWorldwideCities: String
    val menuAyanamshaSystem: String
    val menuThemes: String
    val menuBranding: String
    val menuUserGuide: String
    val menuAbout: String
    val menuHelp: String
    val menuFullScreen: String

    val matchTabBirth: String
    val matchTabStars: String

    val welcomeTitle: String
    val welcomeSubtitle: String
    /**
     * The welcome screen has exactly five numbered feature lines. A sixth line would need a new
     * property in every implementation.
     */
    val welcomeFeature1: String
    val welcomeFeature2: String
    val welcomeFeature3: String
    val welcomeFeature4: String
    val welcomeFeature5: String

    val calculating: String
    val btnCalculate: String
    val cardLagna: String
    val cardNakshatra: String
    val cardBirthDasha: String
    val badgeAyanamsha: String
    val badgeCurrentDasha: String
    val badgePakshamThithi: String
    val labelBirthDate: String
    val labelBirthTime: String
    val labelBirthPlace: String
    val labelCoordinates: String
    val labelTimezoneCorrection: String
    val labelRunningDashaPeriod: String
    val labelCalendarDate: String
    val cardMoonRasi: String
    val labelLagna: String
    val labelLagnaColon: String
    val labelWeekday: String
    val labelPakshamThithi: String
    val labelYogamKaranam: String
    val labelUdayathiNazhigai: String
    val labelSunrise: String
    val labelSunset: String
    val titleRasiChart: String
    val titleNavamsaChart: String
    val rasiChartTitle: String
    val navamsaChartTitle: String
    val formHeader: String
    val fieldName: String
    val fieldDob: String
    val fieldTob: String
    val fieldCity: String
    val placeholderName: String
    val placeholderDob: String
    val placeholderTob: String
    val labelGender: String
    val errEnterNameDob: String
    val errInvalidDob: String
    val errInvalidTob: String
    val profileSavedSuccess: String
    val titleVimshottariDasha: String
    val changeCity: String

    val errCalcFailed: String
    val titlePlanetaryPositions: String
    val titleTenPoruthamsDetail: String
    val labelPrecisePositions: String
    /**
     * The th-prefixed members are column headers for the planet and dasha tables.
     */
    val thPlanet: String
    val thDegrees: String
    val thDegreeMinute: String
    val thNakshatra: String
    val thRasi: String
    val thNakshatraPada: String
    val thPada: String
    val thStarLord: String
    val thDignity: String
    val dignityNeutral: String

    val labelStartingLord: String
    val labelNakshatra: String
    val labelRasi: String
    val labelNavamsaD9: String
    val labelPadaSuffix: String
    val labelRajju: String
    val labelYoni: String
    val labelLetters: String
    val labelNakshatraLetters: String
    val labelThithiSoonya: String
    val labelFather: String
    val labelMother: String
    val thDashaLord: String
    val thStartDate: String
    val thEndDate: String
    val thDuration: String
    /**
     * Duration units are separate words, so each language supplies its own forms for years, months
     * and days.
     */
    val unitYears: String
    val unitMonths: String
    val unitDays: String
    val mahaDashaSuffix: String
    /**
     * The only member that takes arguments. Each implementation builds the whole sentence from the
     * lord name and two already formatted dates, so it can place the three values in whatever
     * order its grammar needs.
     */
    fun formatDashaPeriod(lord: String, start: String, end: String): String

    /**
     * Texts for the matching screen: the empty state, the bride and groom cards, and the results
     * labels.
     */
    val matchingEmptyTitle: String
    val matchingEmptySubtitle: String
    val matchingEmptyDesc: String
    val searchProfilesPlaceholder: String
    val genderFemale: String
    val genderMale: String
    val brideSection: String
    val brideCardTitle: String
    val brideStar: String
    val brideRasi: String
    val groomSection: String
    val groomCardTitle: String
    val groomStar: String
    val groomRasi: String
    val btnCalculateMatch: String
    val calculatingMatch: String
    val labelGana: String
    val labelMatches: String
    val labelNotMatches: String
    val labelVitalMatch: String
    val chevvaiDoshaPresent: String
    val labelSevaiDoshaSamyam: String
    val errMatchInput: String
    val labelEffect: String
    val matchReportTitle: String
    val matchReportSubtitle: String

    /**
     * Settings dialog title and tab names, including separate choices for app language and report
     * language.
     */
    val settingsTitle: String
    val settingsSubtitle: String
    val tabCalculation: String
    val tabBranding: String
    val tabStorage: String
    val tabThemes: String
    val tabLanguage: String
    val appLanguageTitle: String
    val appLanguageDesc: String
    val reportLanguageTitle: String
    val reportLanguageDesc: String

    /**
     * Texts for the saved profiles dialog.
     */
    val savedProfilesDialogTitle: String
    val savedProfilesDialogSubtitle: String
    val profilesCountLabel: String
    val noProfilesFound: String

    val thStatus: String
    val errMatchFailed: String
    val matchTitle: String
    val matchVerdictLabel: String
    val matchPoruthamsCount: String

    // Names some views use for labels above; each reads the label it stands for.
    val appSettings: String get() = settingsTitle
    val boyRasi: String get() = groomRasi
    /**
     * The clear button reuses the New menu text, so renaming that menu entry renames the button as
     * well.
     */
    val btnClear: String get() = menuNew
    val close: String get() = closeDialog
    val dob: String get() = fieldDob
    val time: String get() = fieldTob
    val exportSimple: String get() = btnSimplePdf
    val exportComplete: String get() = btnFullPdf
    val openFile: String get() = btnOpenPdf
    val openFolder: String get() = btnOpenFolder
    val selectCity: String get() = fieldCity
    /**
     * These two show the Help and Settings menu labels rather than texts of their own.
     */
    val teachingTitle: String get() = menuHelp
    val onboardingTitle: String get() = menuSettings
}

/**
 * The when is used as an expression, so it must cover every AppLanguage constant. Adding a
 * language to the enum fails to compile until a branch for it is added here.
 */
fun getAppStrings(language: AppLanguage): AppStrings {
    return when (language) {
        AppLanguage.TAMIL -> TamilStrings
        AppLanguage.ENGLISH -> EnglishStrings
        AppLanguage.TELUGU -> TeluguStrings
        AppLanguage.HINDI -> HindiStrings
    }
}
