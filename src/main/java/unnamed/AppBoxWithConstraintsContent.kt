/*
 * Lays out the main window as a Material3 Scaffold whose top bar, bottom bar and body all draw on
 * one shared set of state objects. On each composition, invoke decides once whether the mobile
 * layout applies and passes that flag to all three parts, so they agree on it. Only the top bar
 * gets the window callbacks, the drag handler, the licensing state and the auth, activation,
 * saved-profile, settings, help and update dialog flags. Only the body gets the girl and boy match
 * inputs, matchTab, isMatchLoading and matchError. selectedMode, currentTheme, horoscopeData,
 * matchResult and mobileShowResult go to all three parts, so the bottom bar reads the same objects
 * the other two hold.
 */
package unnamed

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

import components.WindowDragHandler

import licensing.HandshakeResponse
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

/**
 * Called from BoxWithConstraints content with that content's scope. Every MutableState is held
 * by reference and forwarded unchanged, never copied. The bars and content therefore read and write the state objects owned
 * by whoever builds this class. isMaximized is a plain Boolean captured at construction, unlike
 * the states, so a change to it only shows after a new instance is built. The same applies to the
 * callbacks and dragHandler.
 */
internal class AppBoxWithConstraintsContent(
    private val strings: AppStrings,
    private val coroutineScope: kotlinx.coroutines.CoroutineScope,
    private val repository: HoroscopeRepository,
    private val isMaximized: Boolean,
    private val onMinimize: () -> Unit,
    private val onMaximizeToggle: () -> Unit,
    private val onClose: () -> Unit,
    private val dragHandler: WindowDragHandler,
    private val currentTheme: androidx.compose.runtime.MutableState<AppTheme>,
    private val appLanguage: androidx.compose.runtime.MutableState<AppLanguage>,
    private val currentUser: androidx.compose.runtime.MutableState<UserProfile?>,
    private val licenseState: androidx.compose.runtime.MutableState<HandshakeResponse?>,
    private val savedProfiles: androidx.compose.runtime.MutableState<List<SavedProfile>>,
    private val showAuthDialog: androidx.compose.runtime.MutableState<Boolean>,
    private val showActivationDialog: androidx.compose.runtime.MutableState<Boolean>,
    private val showSavedProfilesDialog: androidx.compose.runtime.MutableState<Boolean>,
    private val settingsInitialTab: androidx.compose.runtime.MutableState<Int>,
    private val showSettingsDialog: androidx.compose.runtime.MutableState<Boolean>,
    private val helpInitialTab: androidx.compose.runtime.MutableState<Int>,
    private val showHelpDialog: androidx.compose.runtime.MutableState<Boolean>,
    private val name: androidx.compose.runtime.MutableState<String>,
    private val dobStr: androidx.compose.runtime.MutableState<String>,
    private val tobStr: androidx.compose.runtime.MutableState<String>,
    private val horoscopeData: androidx.compose.runtime.MutableState<HoroscopeResponse?>,
    private val mobileShowResult: androidx.compose.runtime.MutableState<Boolean>,
    private val profileActionMessage: androidx.compose.runtime.MutableState<String?>,
    private val horoscopeLanguage: androidx.compose.runtime.MutableState<HoroscopeLanguage>,
    private val errorMessage: androidx.compose.runtime.MutableState<String?>,
    private val horoscopeRequestSeq: androidx.compose.runtime.MutableState<Int>,
    private val isLoading: androidx.compose.runtime.MutableState<Boolean>,
    private val pdfExportStatus: androidx.compose.runtime.MutableState<String?>,
    private val amPm: androidx.compose.runtime.MutableState<String>,
    private val gender: androidx.compose.runtime.MutableState<String>,
    private val selectedCityItem: androidx.compose.runtime.MutableState<CityItem?>,
    private val selectedMode: androidx.compose.runtime.MutableState<ViewMode>,
    private val astrologerProfile: androidx.compose.runtime.MutableState<AstrologerProfile>,
    private val lastExportedPdfFile: androidx.compose.runtime.MutableState<java.io.File?>,
    private val isNavRailCollapsed: androidx.compose.runtime.MutableState<Boolean>,
    private val showCityDialog: androidx.compose.runtime.MutableState<Boolean>,
    private val showUpdateDialog: androidx.compose.runtime.MutableState<Boolean>,
    private val matchResult: androidx.compose.runtime.MutableState<MatchResponse?>,
    private val matchTab: androidx.compose.runtime.MutableState<Int>,
    private val girlStarIdx: androidx.compose.runtime.MutableState<Int>,
    private val girlRasiIdx: androidx.compose.runtime.MutableState<Int>,
    private val girlSevai: androidx.compose.runtime.MutableState<Boolean>,
    private val boyStarIdx: androidx.compose.runtime.MutableState<Int>,
    private val boyRasiIdx: androidx.compose.runtime.MutableState<Int>,
    private val boySevai: androidx.compose.runtime.MutableState<Boolean>,
    private val girlDob: androidx.compose.runtime.MutableState<String>,
    private val girlTob: androidx.compose.runtime.MutableState<String>,
    private val girlAmPm: androidx.compose.runtime.MutableState<String>,
    private val showGirlCityDialog: androidx.compose.runtime.MutableState<Boolean>,
    private val girlCityItem: androidx.compose.runtime.MutableState<CityItem?>,
    private val boyName: androidx.compose.runtime.MutableState<String>,
    private val boyDob: androidx.compose.runtime.MutableState<String>,
    private val boyTob: androidx.compose.runtime.MutableState<String>,
    private val boyAmPm: androidx.compose.runtime.MutableState<String>,
    private val showBoyCityDialog: androidx.compose.runtime.MutableState<Boolean>,
    private val boyCityItem: androidx.compose.runtime.MutableState<CityItem?>,
    private val isMatchLoading: androidx.compose.runtime.MutableState<Boolean>,
    private val matchError: androidx.compose.runtime.MutableState<String?>,
    private val girlName: androidx.compose.runtime.MutableState<String>
) {
    // invoke emits the Scaffold, so it must run inside composition. It takes the
    // BoxWithConstraintsScope so it can read the width the parent allows. isMobile is recomputed
    // on every composition, so when a desktop window is resized across the threshold the layout
    // switches without a new instance of this class. The width test is strictly less than: a
    // maxWidth of 839.dp gives the mobile layout, while exactly 840.dp or 1000.dp gives the
    // desktop one. On Android even 1000.dp stays mobile, because the platform check is joined with
    // or.
    @Composable

    operator fun invoke(boxWithConstraintsScope: androidx.compose.foundation.layout.BoxWithConstraintsScope) {
        // Narrow windows and Android always use the mobile layout
        val isMobile = boxWithConstraintsScope.maxWidth < 840.dp || AppPlatform.isAndroid
        // Scaffold places the three slots and passes the body the PaddingValues that account for
        // the bars. The body gets them only by being invoked with paddingValues. AppTopBar and
        // AppScaffoldContent are each constructed with their states and then invoked, while
        // AppBottomBar is called directly. Besides the five states the three parts share, the
        // single-chart inputs (name, dobStr, tobStr, amPm, gender, selectedCityItem), isLoading,
        // errorMessage, horoscopeRequestSeq, pdfExportStatus, showCityDialog, isNavRailCollapsed,
        // savedProfiles, astrologerProfile, lastExportedPdfFile, profileActionMessage,
        // horoscopeLanguage and appLanguage go to both the top bar and the body, so both hold the
        // same objects.
        Scaffold(
            topBar = {
                AppTopBar(
                    isMobile = isMobile,
                    strings = strings,
                    coroutineScope = coroutineScope,
                    repository = repository,
                    isMaximized = isMaximized,
                    onMinimize = onMinimize,
                    onMaximizeToggle = onMaximizeToggle,
                    onClose = onClose,
                    dragHandler = dragHandler,
                    currentTheme = currentTheme,
                    appLanguage = appLanguage,
                    currentUser = currentUser,
                    licenseState = licenseState,
                    savedProfiles = savedProfiles,
                    showAuthDialog = showAuthDialog,
                    showActivationDialog = showActivationDialog,
                    showSavedProfilesDialog = showSavedProfilesDialog,
                    settingsInitialTab = settingsInitialTab,
                    showSettingsDialog = showSettingsDialog,
                    helpInitialTab = helpInitialTab,
                    showHelpDialog = showHelpDialog,
                    name = name,
                    dobStr = dobStr,
                    tobStr = tobStr,
                    horoscopeData = horoscopeData,
                    mobileShowResult = mobileShowResult,
                    profileActionMessage = profileActionMessage,
                    horoscopeLanguage = horoscopeLanguage,
                    errorMessage = errorMessage,
                    horoscopeRequestSeq = horoscopeRequestSeq,
                    isLoading = isLoading,
                    pdfExportStatus = pdfExportStatus,
                    amPm = amPm,
                    gender = gender,
                    selectedCityItem = selectedCityItem,
                    selectedMode = selectedMode,
                    astrologerProfile = astrologerProfile,
                    lastExportedPdfFile = lastExportedPdfFile,
                    isNavRailCollapsed = isNavRailCollapsed,
                    showCityDialog = showCityDialog,
                    showUpdateDialog = showUpdateDialog,
                    matchResult = matchResult
                )()
            },
            bottomBar = {
                AppBottomBar(
                    isMobile = isMobile,
                    strings = strings,
                    selectedMode = selectedMode,
                    currentTheme = currentTheme,
                    matchResult = matchResult,
                    horoscopeData = horoscopeData,
                    mobileShowResult = mobileShowResult
                )
            },
            content = { paddingValues ->
                AppScaffoldContent(
                    currentTheme = currentTheme,
                    isMobile = isMobile,
                    isNavRailCollapsed = isNavRailCollapsed,
                    strings = strings,
                    selectedMode = selectedMode,
                    mobileShowResult = mobileShowResult,
                    coroutineScope = coroutineScope,
                    repository = repository,
                    matchTab = matchTab,
                    girlStarIdx = girlStarIdx,
                    girlRasiIdx = girlRasiIdx,
                    girlSevai = girlSevai,
                    boyStarIdx = boyStarIdx,
                    boyRasiIdx = boyRasiIdx,
                    boySevai = boySevai,
                    girlDob = girlDob,
                    girlTob = girlTob,
                    girlAmPm = girlAmPm,
                    showGirlCityDialog = showGirlCityDialog,
                    girlCityItem = girlCityItem,
                    boyName = boyName,
                    boyDob = boyDob,
                    boyTob = boyTob,
                    boyAmPm = boyAmPm,
                    showBoyCityDialog = showBoyCityDialog,
                    boyCityItem = boyCityItem,
                    isMatchLoading = isMatchLoading,
                    matchError = matchError,
                    horoscopeLanguage = horoscopeLanguage,
                    girlName = girlName,
                    matchResult = matchResult,
                    name = name,
                    dobStr = dobStr,
                    tobStr = tobStr,
                    horoscopeData = horoscopeData,
                    profileActionMessage = profileActionMessage,
                    gender = gender,
                    amPm = amPm,
                    showCityDialog = showCityDialog,
                    selectedCityItem = selectedCityItem,
                    isLoading = isLoading,
                    errorMessage = errorMessage,
                    horoscopeRequestSeq = horoscopeRequestSeq,
                    pdfExportStatus = pdfExportStatus,
                    savedProfiles = savedProfiles,
                    astrologerProfile = astrologerProfile,
                    lastExportedPdfFile = lastExportedPdfFile,
                    appLanguage = appLanguage
                )(paddingValues)
            }
        )
    }
}
