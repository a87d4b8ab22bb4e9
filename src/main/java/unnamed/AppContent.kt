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

/**
 * Renders the top-level layout as a composable function value. Every field is shared state owned
 * by the caller, so the lambdas below write straight into that state rather than into copies.
 * isMaximized and strings are plain values, so the bars only see new ones when a new AppContent is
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
) : @Composable () -> Unit {
    // Reading each state's value here subscribes this composition to it, so any write from a
    // callback recomposes the bars and banners.
    @Composable
    override fun invoke() {
        Column {
            // The layout is chosen by isMobile, while the update banner below is chosen by
            // AppPlatform.isAndroid. A mobile layout on desktop still shows that banner.
            if (isMobile) {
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
                        name.value = ""
                        dobStr.value = ""
                        tobStr.value = ""
                        horoscopeData.value = null
                        mobileShowResult.value = false
                        profileActionMessage.value = when (appLanguage.value) {
                            // The when is used as an expression, so it must cover every
                            // AppLanguage. Adding a language fails to compile until a message is
                            // added here and in the desktop copy.
                            AppLanguage.TAMIL -> "புதிய ஜாதகப் படிவம் தயார்."
                            AppLanguage.ENGLISH -> "New horoscope form ready."
                            AppLanguage.TELUGU -> "కొత్త జాతక ఫారమ్ సిద్ధంగా ఉంది."
                            AppLanguage.HINDI -> "नया जन्म पत्रिका फ़ॉर्म तैयार है।"
                        }
                    },
                    onSelectAppLanguage = { language ->
                        `App$changeAppLanguage`(appLanguage, horoscopeLanguage, currentTheme, horoscopeData, name, dobStr, coroutineScope, strings, repository, errorMessage, horoscopeRequestSeq, isLoading, pdfExportStatus, tobStr, amPm, gender, selectedCityItem, selectedMode, mobileShowResult, language)
                    },
                    onSelectTheme = { currentTheme.value = it },
                )
            } else {
                // The window buttons and dragging are passed straight to the callbacks given to
                // AppContent. This bar holds no window state of its own.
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

                // The menu gets the mode as its enum name and returns a name, which
                // ViewMode.valueOf turns back into the enum. A name that matches no constant
                // throws IllegalArgumentException. Both exports share one path and differ only in
                // the "simple" or "complete" key. Settings always opens at tab 0, and the general
                // help action at tab 3, the same as on mobile.
                AppMenuBar(
                    theme = currentTheme.value,
                    strings = strings,
                    appLanguage = appLanguage.value,
                    onSelectAppLanguage = { language ->
                        `App$changeAppLanguage`(appLanguage, horoscopeLanguage, currentTheme, horoscopeData, name, dobStr, coroutineScope, strings, repository, errorMessage, horoscopeRequestSeq, isLoading, pdfExportStatus, tobStr, amPm, gender, selectedCityItem, selectedMode, mobileShowResult, language)
                    },
                    horoscopeLanguage = horoscopeLanguage.value,
                    onSelectHoroscopeLanguage = { language ->
                        `App$changeHoroscopeLanguage`(horoscopeLanguage, appLanguage, currentTheme, horoscopeData, name, dobStr, coroutineScope, strings, repository, errorMessage, horoscopeRequestSeq, isLoading, pdfExportStatus, tobStr, amPm, gender, selectedCityItem, selectedMode, mobileShowResult, language)
                    },
                    onNewHoroscope = {
                        name.value = ""
                        dobStr.value = ""
                        tobStr.value = ""
                        horoscopeData.value = null
                        profileActionMessage.value = when (appLanguage.value) {
                            // Keep these messages in step with the mobile onNewProfile. This copy
                            // does not reset mobileShowResult, since the desktop layout has no
                            // input/result switcher.
                            AppLanguage.TAMIL -> "புதிய ஜாதகப் படிவம் தயார்."
                            AppLanguage.ENGLISH -> "New horoscope form ready."
                            AppLanguage.TELUGU -> "కొత్త జాతక ఫారమ్ సిద్ధంగా ఉంది."
                            AppLanguage.HINDI -> "नया जन्म पत्रिका फ़ॉर्म तैयार है।"
                        }
                    },
                    onSaveProfile = { `App$saveCurrentProfile`(strings, name, dobStr, profileActionMessage, gender, tobStr, amPm, selectedCityItem, savedProfiles) },
                    onOpenProfiles = { showSavedProfilesDialog.value = true },
                    onExportSimplePdf = { `App$exportPdf`(coroutineScope, strings, repository, dobStr, pdfExportStatus, tobStr, amPm, astrologerProfile, name, gender, selectedCityItem, horoscopeLanguage, lastExportedPdfFile, "simple") },
                    onExportFullPdf = { `App$exportPdf`(coroutineScope, strings, repository, dobStr, pdfExportStatus, tobStr, amPm, astrologerProfile, name, gender, selectedCityItem, horoscopeLanguage, lastExportedPdfFile, "complete") },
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

            // Shown under either bar on every platform. Any activation it triggers uses the same
            // dialog flag as the bars' own licence action.
            licenseState.value?.let { LicenceNoticeBanner(
                licenseState = it,
                onOpenLicense = { showActivationDialog.value = true },
            ) }

            // Update notice — desktop only, never on Android.
            if (!AppPlatform.isAndroid) {
                // Only raises the update dialog flag. The dialog itself is shown by whoever owns
                // showUpdateDialog.
                UpdateNoticeBanner(
                    licenseState = licenseState.value,
                    onCheckForUpdates = { showUpdateDialog.value = true },
                )
            }

            // Only the mobile layout splits input and result into two panels. hasData follows the
            // current mode: in MATCHING it checks matchResult, otherwise horoscopeData. Switching
            // mode can therefore flip it even when neither result changes.
            if (isMobile) {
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
