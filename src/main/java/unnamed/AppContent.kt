/*
 * Builds the main window of a horoscope and marriage-matching app from state that the caller owns.
 * AppTopBar draws the header stack. It chooses a mobile top bar or a desktop title bar with a menu
 * bar, then adds licence and update banners and, on mobile, an input/result switcher.
 * AppScaffoldContent draws the body: a desktop navigation rail, the input form card and a result
 * column whose content is chosen from the mode, loading, error and result states. Both classes
 * only hold references to shared MutableState objects, and their callbacks write into those
 * objects or pass them to helpers such as changeAppLanguage, newHoroscope and exportPdf. Reading a
 * .value during composition is what makes Compose redraw these views when another part of the app
 * writes to the same state.
 */
package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import components.AppMenuBar
import components.CustomTitleBar
import components.MobileInputResultSwitcher
import components.MobileTopBar
import components.WindowDragHandler
import licensing.HandshakeResponse
import licensing.LicenceNoticeBanner
import licensing.UpdateNoticeBanner
import licensing.UserProfile
import localization.AppLanguage
import localization.AppStrings
import localization.HoroscopeLanguage
import model.CityItem
import model.HoroscopeResponse
import model.MatchResponse
import platform.AppPlatform
import repository.HoroscopeRepository
import storage.AstrologerProfile
import storage.SavedProfile
import theme.AppTheme
import java.io.File
import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import components.CompleteBookletView
import components.DashboardView
import components.MarriageMatchView
import components.SimpleSheetView
import theme.royalMaroon
import theme.templeGold

/**
 * Renders the top-level layout when called from composable code. Every field is shared state owned
 * by the caller, so the lambdas below write straight into that state rather than into copies.
 * isMaximized and strings are plain values, so the bars only see new ones when a new AppTopBar is
 * built.
 */
internal class AppTopBar(
    private val isMobile: Boolean,
    private val strings: AppStrings,
    private val coroutineScope: CoroutineScope,
    private val repository: HoroscopeRepository,
    private val isMaximized: Boolean,
    private val onMinimize: () -> Unit,
    private val onMaximizeToggle: () -> Unit,
    private val onClose: () -> Unit,
    private val dragHandler: WindowDragHandler,
    private val currentTheme: MutableState<AppTheme>,
    private val appLanguage: MutableState<AppLanguage>,
    private val currentUser: MutableState<UserProfile?>,
    private val licenseState: MutableState<HandshakeResponse?>,
    private val savedProfiles: MutableState<List<SavedProfile>>,
    private val showAuthDialog: MutableState<Boolean>,
    private val showActivationDialog: MutableState<Boolean>,
    private val showSavedProfilesDialog: MutableState<Boolean>,
    private val settingsInitialTab: MutableState<Int>,
    private val showSettingsDialog: MutableState<Boolean>,
    private val helpInitialTab: MutableState<Int>,
    private val showHelpDialog: MutableState<Boolean>,
    private val name: MutableState<String>,
    private val dobStr: MutableState<String>,
    private val tobStr: MutableState<String>,
    private val horoscopeData: MutableState<HoroscopeResponse?>,
    private val mobileShowResult: MutableState<Boolean>,
    private val profileActionMessage: MutableState<String?>,
    private val horoscopeLanguage: MutableState<HoroscopeLanguage>,
    private val errorMessage: MutableState<String?>,
    private val horoscopeRequestSeq: MutableState<Int>,
    private val isLoading: MutableState<Boolean>,
    private val pdfExportStatus: MutableState<String?>,
    private val amPm: MutableState<String>,
    private val gender: MutableState<String>,
    private val selectedCityItem: MutableState<CityItem?>,
    private val selectedMode: MutableState<ViewMode>,
    private val astrologerProfile: MutableState<AstrologerProfile>,
    private val lastExportedPdfFile: MutableState<File?>,
    private val isNavRailCollapsed: MutableState<Boolean>,
    private val showCityDialog: MutableState<Boolean>,
    private val showUpdateDialog: MutableState<Boolean>,
    private val matchResult: MutableState<MatchResponse?>,
) {
    // Lays out the header rows top to bottom: the bar or bars for the platform, the licence
    // banner, the desktop update banner, then the mobile switcher. Every state is read through
    // .value here, so a write to any of them from a callback recomposes this header.
    @Composable
    operator fun invoke() {
        Column {
            // isMobile is a plain constructor value, so the mobile or desktop branch stays fixed
            // for the life of this AppTopBar instance.
            if (isMobile) {
                // Each dialog callback sets its initial tab before it raises the show flag, so the
                // dialog opens on that tab: settings uses tab 0 and help uses tab 3.
                // onNewHoroscope also sets mobileShowResult to false, which sends the mobile
                // layout back to the input panel after newHoroscope runs.
                MobileTopBar(
                    theme = currentTheme.value,
                    strings = strings,
                    appLanguage = appLanguage.value,
                    currentUser = currentUser.value,
                    licenseState = licenseState.value,
                    savedProfilesCount = savedProfiles.value.size,
                    onOpenAuth = { showAuthDialog.value = true },
                    onOpenLicense = { showActivationDialog.value = true },
                    onOpenProfiles = { showSavedProfilesDialog.value = true },
                    onOpenSettings = {
                        settingsInitialTab.value = 0
                        showSettingsDialog.value = true
                    },
                    onOpenHelp = {
                        helpInitialTab.value = 3
                        showHelpDialog.value = true
                    },
                    onNewHoroscope = {
                        newHoroscope(appLanguage, name, dobStr, tobStr, horoscopeData, profileActionMessage)
                        mobileShowResult.value = false
                    },
                    onSelectAppLanguage = { language ->
                        changeAppLanguage(appLanguage, horoscopeLanguage, currentTheme, horoscopeData, name, dobStr, coroutineScope, strings, repository, errorMessage, horoscopeRequestSeq, isLoading, pdfExportStatus, tobStr, amPm, gender, selectedCityItem, selectedMode, mobileShowResult, language)
                    },
                    onSelectTheme = { currentTheme.value = it },
                )
            } else {
                // The window buttons and dragging are passed straight to the callbacks given to
                // AppTopBar. This bar holds no window state of its own.
                CustomTitleBar(
                    title = strings.windowTitle,
                    subtitle = strings.windowSubtitle,
                    strings = strings,
                    theme = currentTheme.value,
                    isMaximized = isMaximized,
                    onMinimize = onMinimize,
                    onMaximizeToggle = onMaximizeToggle,
                    onClose = onClose,
                    dragHandler = dragHandler,
                )

                // Both PDF menu items call exportPdf with the same states and differ only in the
                // final "simple" or "complete" string. The mode goes out as the enum name and
                // comes back through ViewMode.valueOf, which throws IllegalArgumentException for
                // any string that is not a ViewMode constant name. Settings and branding both open
                // settings tab 0, and About opens help tab 3, while onOpenHelp uses whatever tab
                // the menu passes. Full-screen reuses the maximize toggle.
                AppMenuBar(
                    theme = currentTheme.value,
                    strings = strings,
                    appLanguage = appLanguage.value,
                    onSelectAppLanguage = { language ->
                        changeAppLanguage(appLanguage, horoscopeLanguage, currentTheme, horoscopeData, name, dobStr, coroutineScope, strings, repository, errorMessage, horoscopeRequestSeq, isLoading, pdfExportStatus, tobStr, amPm, gender, selectedCityItem, selectedMode, mobileShowResult, language)
                    },
                    horoscopeLanguage = horoscopeLanguage.value,
                    onSelectHoroscopeLanguage = { language ->
                        changeHoroscopeLanguage(horoscopeLanguage, appLanguage, currentTheme, horoscopeData, name, dobStr, coroutineScope, strings, repository, errorMessage, horoscopeRequestSeq, isLoading, pdfExportStatus, tobStr, amPm, gender, selectedCityItem, selectedMode, mobileShowResult, language)
                    },
                    onNewHoroscope = { newHoroscope(appLanguage, name, dobStr, tobStr, horoscopeData, profileActionMessage) },
                    onSaveProfile = { saveCurrentProfile(strings, name, dobStr, profileActionMessage, gender, tobStr, amPm, selectedCityItem, savedProfiles) },
                    onOpenProfiles = { showSavedProfilesDialog.value = true },
                    onExportSimplePdf = { exportPdf(coroutineScope, strings, repository, dobStr, pdfExportStatus, tobStr, amPm, astrologerProfile, name, gender, selectedCityItem, horoscopeLanguage, lastExportedPdfFile, "simple") },
                    onExportFullPdf = { exportPdf(coroutineScope, strings, repository, dobStr, pdfExportStatus, tobStr, amPm, astrologerProfile, name, gender, selectedCityItem, horoscopeLanguage, lastExportedPdfFile, "complete") },
                    onExit = { onClose() },
                    currentMode = selectedMode.value.name,
                    onSelectMode = { selectedMode.value = ViewMode.valueOf(it) },
                    isNavRailCollapsed = isNavRailCollapsed.value,
                    onToggleNavRail = { isNavRailCollapsed.value = !isNavRailCollapsed.value },
                    onToggleFullScreen = { onMaximizeToggle() },
                    onOpenSettings = { settingsInitialTab.value = 0; showSettingsDialog.value = true },
                    onOpenBranding = { settingsInitialTab.value = 0; showSettingsDialog.value = true },
                    onOpenCitySelector = { showCityDialog.value = true },
                    onSelectTheme = { currentTheme.value = it },
                    onOpenHelp = { tab -> helpInitialTab.value = tab; showHelpDialog.value = true },
                    onOpenAbout = { helpInitialTab.value = 3; showHelpDialog.value = true },
                    savedProfilesCount = savedProfiles.value.size,
                    currentUser = currentUser.value,
                    onOpenAuth = { showAuthDialog.value = true },
                    licenseState = licenseState.value,
                    onOpenLicense = { showActivationDialog.value = true },
                )
            }

            // The licence banner is drawn only while licenseState holds a response, and let passes
            // it on as a non-null value. When no handshake result is stored, nothing is added to
            // the column.
            licenseState.value?.let { LicenceNoticeBanner(
                licenseState = it,
                onOpenLicense = { showActivationDialog.value = true },
            ) }

            // Update notice — desktop only, never on Android.
            if (!AppPlatform.isAndroid) {
                // Unlike the licence banner above, this banner is built even when licenseState is
                // null, and it receives the nullable value as it is.
                UpdateNoticeBanner(
                    licenseState = licenseState.value,
                    onCheckForUpdates = { showUpdateDialog.value = true },
                )
            }

            // The switcher is mobile-only because the desktop shows the input and result panels
            // side by side.
            if (isMobile) {
                // hasResult follows the active mode. In MATCHING it checks matchResult, and in
                // every other mode it checks horoscopeData. For example, in MATCHING with a
                // horoscope loaded but matchResult still null, hasResult is false.
                MobileInputResultSwitcher(
                    showResult = mobileShowResult.value,
                    hasResult = if (selectedMode.value == ViewMode.MATCHING) matchResult.value != null else horoscopeData.value != null,
                    isMatchingMode = selectedMode.value == ViewMode.MATCHING,
                    theme = currentTheme.value,
                    appLanguage = appLanguage.value,
                    onSelectShowResult = { mobileShowResult.value = it },
                )
            }
        }
    }
}

/**
 * Draws the window body below the header as one Row. It holds a desktop nav rail, the input card,
 * and a result column with a header card over the main content area. The mobile layout shows only
 * one of the two panels, picked by mobileShowResult. All fields are caller-owned states that are
 * passed on to formCard, AppCardContent and the result views, so edits made in the form show up
 * directly in the result panel.
 */
internal class AppScaffoldContent(
    private val currentTheme: MutableState<AppTheme>,
    private val isMobile: Boolean,
    private val isNavRailCollapsed: MutableState<Boolean>,
    private val strings: AppStrings,
    private val selectedMode: MutableState<ViewMode>,
    private val mobileShowResult: MutableState<Boolean>,
    private val coroutineScope: CoroutineScope,
    private val repository: HoroscopeRepository,
    private val matchTab: MutableState<Int>,
    private val girlStarIdx: MutableState<Int>,
    private val girlRasiIdx: MutableState<Int>,
    private val girlSevai: MutableState<Boolean>,
    private val boyStarIdx: MutableState<Int>,
    private val boyRasiIdx: MutableState<Int>,
    private val boySevai: MutableState<Boolean>,
    private val girlDob: MutableState<String>,
    private val girlTob: MutableState<String>,
    private val girlAmPm: MutableState<String>,
    private val showGirlCityDialog: MutableState<Boolean>,
    private val girlCityItem: MutableState<CityItem?>,
    private val boyName: MutableState<String>,
    private val boyDob: MutableState<String>,
    private val boyTob: MutableState<String>,
    private val boyAmPm: MutableState<String>,
    private val showBoyCityDialog: MutableState<Boolean>,
    private val boyCityItem: MutableState<CityItem?>,
    private val isMatchLoading: MutableState<Boolean>,
    private val matchError: MutableState<String?>,
    private val horoscopeLanguage: MutableState<HoroscopeLanguage>,
    private val girlName: MutableState<String>,
    private val matchResult: MutableState<MatchResponse?>,
    private val name: MutableState<String>,
    private val dobStr: MutableState<String>,
    private val tobStr: MutableState<String>,
    private val horoscopeData: MutableState<HoroscopeResponse?>,
    private val profileActionMessage: MutableState<String?>,
    private val gender: MutableState<String>,
    private val amPm: MutableState<String>,
    private val showCityDialog: MutableState<Boolean>,
    private val selectedCityItem: MutableState<CityItem?>,
    private val isLoading: MutableState<Boolean>,
    private val errorMessage: MutableState<String?>,
    private val horoscopeRequestSeq: MutableState<Int>,
    private val pdfExportStatus: MutableState<String?>,
    private val savedProfiles: MutableState<List<SavedProfile>>,
    private val astrologerProfile: MutableState<AstrologerProfile>,
    private val lastExportedPdfFile: MutableState<File?>,
    private val appLanguage: MutableState<AppLanguage>,
) {

    // The padding comes from the surrounding scaffold and is applied before the background, so the
    // body starts below the header bars. On desktop the Row holds rail, form and results. On
    // mobile it holds either the form or the results.
    @Composable
    operator fun invoke(padding: PaddingValues) {
        // === BODY ===
        Row(
            modifier = Modifier.fillMaxSize().padding(padding).background(currentTheme.value.bgWarm)
        ) {
            // === DESKTOP VERTICAL NAV RAIL ===
            if (!isMobile) {
                // The rail is 48dp wide when collapsed and 68dp when expanded. It toggles through
                // isNavRailCollapsed, which the menu bar in AppTopBar also flips.
                Surface(
                    modifier = Modifier.width(if (isNavRailCollapsed.value) 48.dp else 68.dp).fillMaxHeight(),
                    color = currentTheme.value.primaryDark
                ) {
                    // AppNavigationContent is built and called at once through the trailing (). It
                    // gets the MutableState objects rather than their values, so a choice made on
                    // the rail writes straight into selectedMode.
                    AppNavigationContent(
                        strings = strings,
                        currentTheme = currentTheme,
                        selectedMode = selectedMode,
                        isNavRailCollapsed = isNavRailCollapsed
                    )()
                }
            }

            // === INPUT PANEL (Full width on mobile) ===
            if (!isMobile || !mobileShowResult.value) {
                // On mobile the form fills the screen. On desktop it has a fixed 330dp width, and
                // its 4dp end padding plus the result column's 4dp start padding give an 8dp gap
                // between the panels.
                val panelMod = if (isMobile) Modifier.fillMaxSize().padding(8.dp)
                else Modifier.width(330.dp).fillMaxHeight().padding(start = 8.dp, top = 8.dp, end = 4.dp, bottom = 8.dp)

                // The card colours and border come from currentTheme.value, so changing the theme
                // recomposes this card.
                Card(
                    modifier = panelMod,
                    shape = RoundedCornerShape(14.dp),
                    colors = CardDefaults.cardColors(containerColor = currentTheme.value.cardBg),
                    elevation = CardDefaults.cardElevation(defaultElevation = 3.dp),
                    border = BorderStroke(1.dp, currentTheme.value.borderLight)
                ) {
                    // formCard receives the single-horoscope and matching states together, so it
                    // can show whichever form fits selectedMode and write results that the result
                    // panel below reads.
                    formCard(
                        selectedMode = selectedMode, strings = strings, coroutineScope = coroutineScope, repository = repository, matchTab = matchTab, girlStarIdx = girlStarIdx, girlRasiIdx = girlRasiIdx, girlSevai = girlSevai, boyStarIdx = boyStarIdx, boyRasiIdx = boyRasiIdx, boySevai = boySevai, girlDob = girlDob, girlTob = girlTob, girlAmPm = girlAmPm, showGirlCityDialog = showGirlCityDialog, girlCityItem = girlCityItem, boyName = boyName, boyDob = boyDob, boyTob = boyTob, boyAmPm = boyAmPm, showBoyCityDialog = showBoyCityDialog, boyCityItem = boyCityItem, isMatchLoading = isMatchLoading, matchError = matchError, horoscopeLanguage = horoscopeLanguage, girlName = girlName, matchResult = matchResult, mobileShowResult = mobileShowResult, currentTheme = currentTheme, name = name, dobStr = dobStr, tobStr = tobStr, horoscopeData = horoscopeData, profileActionMessage = profileActionMessage, gender = gender, amPm = amPm, showCityDialog = showCityDialog, selectedCityItem = selectedCityItem, isLoading = isLoading, errorMessage = errorMessage, horoscopeRequestSeq = horoscopeRequestSeq, pdfExportStatus = pdfExportStatus, savedProfiles = savedProfiles
                    )
                }
            }

            // === RESULT PANEL (Full width on mobile) ===
            if (!isMobile || mobileShowResult.value) {
                // The desktop padding mirrors the form panel: 4dp on the side that faces the form
                // and 8dp on the outer edges.
                val resultPadding = if (isMobile) PaddingValues(8.dp) else PaddingValues(start = 4.dp, top = 8.dp, end = 8.dp, bottom = 8.dp)
                // The header card takes its natural height, and the main content Box below it uses
                // weight(1f) to fill the remaining height.
                Column(modifier = Modifier.fillMaxSize().padding(resultPadding)) {

                    // Result header card
                    Card(
                        modifier = Modifier.fillMaxWidth().padding(bottom = 8.dp),
                        shape = RoundedCornerShape(12.dp),
                        colors = CardDefaults.cardColors(containerColor = currentTheme.value.cardBg),
                        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp),
                        border = BorderStroke(1.dp, currentTheme.value.borderLight)
                    ) {
                        // An AppCardContent is built from the current states on each composition,
                        // and Content() is called with it as the receiver. It receives both
                        // horoscopeData and matchResult, so the header can reflect either mode.
                        with(AppCardContent(
                            strings = strings, isMobile = isMobile, selectedMode = selectedMode, currentTheme = currentTheme, coroutineScope = coroutineScope, repository = repository, pdfExportStatus = pdfExportStatus, horoscopeData = horoscopeData, isLoading = isLoading, dobStr = dobStr, tobStr = tobStr, amPm = amPm, astrologerProfile = astrologerProfile, name = name, gender = gender, selectedCityItem = selectedCityItem, horoscopeLanguage = horoscopeLanguage, lastExportedPdfFile = lastExportedPdfFile, matchResult = matchResult
                        )) { Content() }
                    }

                    // === MAIN CONTENT ===
                    Box(modifier = Modifier.fillMaxWidth().weight(1f)) {
                        // MATCHING has its own loading, result and empty branches driven by the
                        // match states. All other modes share the single-horoscope branch, driven
                        // by isLoading, errorMessage and horoscopeData.
                        when (selectedMode.value) {
                            // Loading is checked first. While isMatchLoading is true the spinner
                            // replaces the view even if an older matchResult is still stored.
                            ViewMode.MATCHING -> {
                                if (isMatchLoading.value) {
                                    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                                        Column(horizontalAlignment = Alignment.CenterHorizontally) {
                                            // The spinner and label use the fixed royalMaroon
                                            // colour rather than a colour from currentTheme.
                                            CircularProgressIndicator(color = royalMaroon)
                                            Spacer(Modifier.height(12.dp))
                                            Text("💍 ${strings.calculatingMatch}", color = royalMaroon, fontWeight = FontWeight.Bold)
                                        }
                                    }
                                } else if (matchResult.value != null) {
                                    // The match view sits in a vertically scrolling Box, because
                                    // it can be taller than the space the weight leaves for it.
                                    Box(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()), contentAlignment = Alignment.TopCenter) {
                                        // The !! relies on the matchResult null check in the
                                        // branch condition just above.
                                        val response = matchResult.value!!
                                        MarriageMatchView(response, Modifier.padding(6.dp), strings = strings)
                                    }
                                } else {
                                    // This empty state shows when matching is neither loading nor
                                    // holding a result. Its white card and templeGold border are
                                    // fixed and do not follow the theme.
                                    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                                        Card(modifier = Modifier.widthIn(max = 520.dp).padding(20.dp), shape = RoundedCornerShape(16.dp), colors = CardDefaults.cardColors(containerColor = Color.White), elevation = CardDefaults.cardElevation(defaultElevation = 4.dp), border = BorderStroke(1.dp, templeGold.copy(alpha = 0.5f))) {
                                            // MatchingEmptyContent gets the appLanguage state
                                            // itself rather than the strings value alone, so it
                                            // can read the language when it composes.
                                            with(MatchingEmptyContent(strings, appLanguage)) { Content() }
                                        }
                                    }
                                }
                            }
                            else -> {
                                // The spinner shows only while a request runs and no horoscope is
                                // stored yet. With isLoading true and an older horoscopeData
                                // present, this branch is skipped and the older result stays on
                                // screen during the reload, unless errorMessage is set.
                                if (isLoading.value && horoscopeData.value == null) {
                                    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                                        Column(horizontalAlignment = Alignment.CenterHorizontally) {
                                            // These colours are fixed in the same way as the
                                            // matching spinner and do not follow the theme.
                                            CircularProgressIndicator(color = royalMaroon)
                                            Spacer(Modifier.height(12.dp))
                                            Text("🔮 ${strings.calculating}", color = royalMaroon, fontWeight = FontWeight.Bold)
                                        }
                                    }
                                } else if (errorMessage.value != null) {
                                    // The error branch comes before the data branch, so a non-null
                                    // errorMessage hides a horoscope that is already loaded until
                                    // the message is cleared.
                                    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                                        // The error card uses a fixed light-red container colour
                                        // instead of a theme colour.
                                        Card(modifier = Modifier.padding(20.dp), colors = CardDefaults.cardColors(containerColor = Color(0xFFFEE2E2))) {
                                            // errorCardContent receives the same input,
                                            // request-sequence, loading and export states that
                                            // changeAppLanguage gets in AppTopBar, along with
                                            // errorMessage itself.
                                            errorCardContent(
                                                strings, coroutineScope, repository, errorMessage, name, dobStr, horoscopeRequestSeq, isLoading, pdfExportStatus, tobStr, amPm, gender, selectedCityItem, horoscopeLanguage, horoscopeData, selectedMode, mobileShowResult
                                            )
                                        }
                                    }
                                } else if (horoscopeData.value != null) {
                                    // The horoscope views sit in a vertically scrolling Box
                                    // anchored to the top centre, because the sheets can be taller
                                    // than the space available.
                                    Box(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()), contentAlignment = Alignment.TopCenter) {
                                        // The !! relies on the horoscopeData null check in the
                                        // branch condition above. That check is reached only when
                                        // no load is showing and errorMessage is null.
                                        val response = horoscopeData.value!!
                                        // This inner when picks the sheet style for the same
                                        // horoscope response, so switching between DASHBOARD,
                                        // SIMPLE and COMPLETE needs no new request.
                                        when (selectedMode.value) {
                                            // Every sheet gets horoscopeLanguage.value.code as
                                            // lang, so the horoscope text language is set apart
                                            // from the interface strings.
                                            ViewMode.DASHBOARD -> DashboardView(response, Modifier.padding(6.dp), strings = strings, lang = horoscopeLanguage.value.code)
                                            ViewMode.SIMPLE -> SimpleSheetView(response, Modifier.padding(6.dp), strings = strings, lang = horoscopeLanguage.value.code)
                                            ViewMode.COMPLETE -> CompleteBookletView(response, Modifier.padding(6.dp), strings = strings, lang = horoscopeLanguage.value.code)
                                            // This branch keeps the when exhaustive over ViewMode.
                                            // The outer when already sends MATCHING to its own
                                            // branch, so nothing is drawn here.
                                            ViewMode.MATCHING -> {}
                                        }
                                    }
                                } else {
                                    // The welcome card shows when no load is running, no error is
                                    // set and no horoscope exists, for example at startup or after
                                    // newHoroscope clears horoscopeData.
                                    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                                        Card(modifier = Modifier.widthIn(max = 560.dp).padding(20.dp), shape = RoundedCornerShape(16.dp), colors = CardDefaults.cardColors(containerColor = currentTheme.value.cardBg), elevation = CardDefaults.cardElevation(defaultElevation = 4.dp), border = BorderStroke(1.dp, currentTheme.value.accentColor.copy(alpha = 0.5f))) {
                                            // WelcomeCardContent gets the theme and
                                            // astrologerProfile states themselves, so edits to
                                            // either one recompose the welcome card.
                                            WelcomeCardContent(strings, currentTheme, astrologerProfile)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
