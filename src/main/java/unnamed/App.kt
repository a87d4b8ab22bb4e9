/*
 * Holds the whole app's state and the actions that change it. App remembers every piece of form,
 * result, dialog and licence state as MutableState and hands the same objects to
 * AppBoxWithConstraintsContent and to the dialogs, which write them back. The top-level functions
 * below do the work that menus, shortcuts and dialogs trigger. A horoscope, PDF or match request
 * starts with birthRequest, which turns the form's digit strings into a HoroscopeRequest, and then
 * runs through HoroscopeRepository on the composition's coroutine scope. The licence handshake at
 * start decides whether the activation dialog locks the app and whether a forced update shows.
 */
package unnamed

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.isCtrlPressed
import androidx.compose.ui.input.key.isShiftPressed
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import components.AppHelpDialog
import components.AppSettingsDialog
import components.CitySelectionDialog
import components.MobileBottomNavBar
import components.WindowDragHandler
import java.io.File
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import licensing.AuthDialog
import licensing.ForceUpdateDialog
import licensing.HandshakeResponse
import licensing.LicenseActivationDialog
import licensing.LicenseManager
import licensing.UpdateCheckDialog
import licensing.UserProfile
import localization.AppLanguage
import localization.AppStrings
import localization.HoroscopeLanguage
import localization.getAppStrings
import model.AstrologerInfo
import model.CityItem
import model.HoroscopeRequest
import model.HoroscopeResponse
import model.MatchRequest
import model.MatchResponse
import model.WorldwideCities
import platform.AppPlatform
import repository.BackendConnection
import repository.HoroscopeRepository
import storage.AppUserSettings
import storage.AstrologerProfile
import storage.ProfileStorage
import storage.SavedProfile
import theme.AppTheme
import theme.TamilAstroTheme

/** The result views; the names are the mode keys the menus and the bottom bar send. */
enum class ViewMode { DASHBOARD, SIMPLE, COMPLETE, MATCHING }

/** Where no window can be dragged (Android), the drag area just shows its content. */
object NoWindowDrag : WindowDragHandler {
    @Composable
    override fun DragArea(modifier: Modifier, content: @Composable () -> Unit) {
        // Only lays out the content in a box with the given modifier; no drag gesture is attached.
        Box(modifier) { content() }
    }
}

/**
 * The whole app: its state, the scaffold of bars and panels, and the dialogs. The window
 * parameters come from the desktop start; Android calls it with none.
 */
@Composable
fun App(
    isMaximized: Boolean = false,
    onMinimize: () -> Unit = {},
    onMaximizeToggle: () -> Unit = {},
    onClose: () -> Unit = {},
    dragHandler: WindowDragHandler = NoWindowDrag,
) {
    // Loaded once, when App first composes. The theme and language states below start from it, and
    // the settings effect further down writes their changes back.
    val settings = remember { ProfileStorage.loadSettings() }
    val currentTheme = remember { mutableStateOf(AppTheme.fromStored(settings.themeName)) }
    // A missing or unknown stored code falls back to Tamil; horoscopeLanguage on the next line
    // does the same with its own enum.
    val appLanguage = remember { mutableStateOf(AppLanguage.entries.firstOrNull { it.code == settings.appLanguage } ?: AppLanguage.TAMIL) }
    val horoscopeLanguage = remember { mutableStateOf(HoroscopeLanguage.entries.firstOrNull { it.code == settings.horoscopeLanguage } ?: HoroscopeLanguage.TAMIL) }
    // Starts from whatever LicenseManager reports at first composition. Login, logout and
    // activation replace it later.
    val currentUser = remember { mutableStateOf<UserProfile?>(LicenseManager.getCurrentUser()) }
    // Stays null until the start-up handshake returns. While it is null, no lock, activation or
    // forced-update dialog can show.
    val licenseState = remember { mutableStateOf<HandshakeResponse?>(null) }
    val savedProfiles = remember { mutableStateOf(ProfileStorage.loadProfiles()) }
    val astrologerProfile = remember { mutableStateOf(ProfileStorage.loadAstrologer()) }

    // While a show flag is true, its dialog is composed at the foot of App; each dismiss callback
    // sets the flag back to false.
    val showAuthDialog = remember { mutableStateOf(false) }
    val showActivationDialog = remember { mutableStateOf(false) }
    val showSavedProfilesDialog = remember { mutableStateOf(false) }
    val showSettingsDialog = remember { mutableStateOf(false) }
    val showHelpDialog = remember { mutableStateOf(false) }
    val showCityDialog = remember { mutableStateOf(false) }
    val showUpdateDialog = remember { mutableStateOf(false) }
    val showGirlCityDialog = remember { mutableStateOf(false) }
    val showBoyCityDialog = remember { mutableStateOf(false) }
    // The tab the settings and help dialogs open on; whoever raises the flag sets this first.
    val settingsInitialTab = remember { mutableStateOf(0) }
    val helpInitialTab = remember { mutableStateOf(0) }

    val name = remember { mutableStateOf("") }
    val dobStr = remember { mutableStateOf("") }
    val tobStr = remember { mutableStateOf("") }
    // Only the exact strings AM and PM change the hour in birthRequest; any other value leaves the
    // typed hour as it is.
    val amPm = remember { mutableStateOf("AM") }
    // Sent in the request as it stands. calculateMatch sends this same value for the boy and
    // another for the girl.
    val gender = remember { mutableStateOf("ஆண்") }
    // selectedCityItem and city describe one place, as the item and its id. The city dialog and
    // openSavedProfile set both together, while requests read only the item.
    val selectedCityItem = remember { mutableStateOf<CityItem?>(WorldwideCities.DEFAULT_CITY) }
    val city = remember { mutableStateOf(WorldwideCities.DEFAULT_CITY.id) }
    val savedSearchQuery = remember { mutableStateOf("") }
    val horoscopeData = remember { mutableStateOf<HoroscopeResponse?>(null) }
    val mobileShowResult = remember { mutableStateOf(false) }
    val profileActionMessage = remember { mutableStateOf<String?>(null) }
    val errorMessage = remember { mutableStateOf<String?>(null) }
    // Bumped by every horoscope request that passes validation. A reply is applied only while its
    // number is still the latest.
    val horoscopeRequestSeq = remember { mutableStateOf(0) }
    val isLoading = remember { mutableStateOf(false) }
    val pdfExportStatus = remember { mutableStateOf<String?>(null) }
    // Starts at DASHBOARD. A new horoscope result or an opened profile moves the app out of
    // MATCHING.
    val selectedMode = remember { mutableStateOf(ViewMode.DASHBOARD) }
    val lastExportedPdfFile = remember { mutableStateOf<File?>(null) }
    val isNavRailCollapsed = remember { mutableStateOf(false) }

    val matchResult = remember { mutableStateOf<MatchResponse?>(null) }
    // 0 matches by star and rasi indexes; any other value matches two full births.
    val matchTab = remember { mutableStateOf(0) }
    val girlStarIdx = remember { mutableStateOf(0) }
    val girlRasiIdx = remember { mutableStateOf(0) }
    val girlSevai = remember { mutableStateOf(false) }
    val boyStarIdx = remember { mutableStateOf(0) }
    val boyRasiIdx = remember { mutableStateOf(0) }
    val boySevai = remember { mutableStateOf(false) }
    val girlName = remember { mutableStateOf("") }
    val girlDob = remember { mutableStateOf("") }
    val girlTob = remember { mutableStateOf("") }
    val girlAmPm = remember { mutableStateOf("AM") }
    // Neither birth has a default city, so the births tab is refused until both cities are picked
    // through their own dialogs.
    val girlCityItem = remember { mutableStateOf<CityItem?>(null) }
    val boyName = remember { mutableStateOf("") }
    val boyDob = remember { mutableStateOf("") }
    val boyTob = remember { mutableStateOf("") }
    val boyAmPm = remember { mutableStateOf("AM") }
    val boyCityItem = remember { mutableStateOf<CityItem?>(null) }
    val isMatchLoading = remember { mutableStateOf(false) }
    val matchError = remember { mutableStateOf<String?>(null) }

    // Looked up again on each recomposition, so a language change relabels every view that is
    // handed these strings.
    val strings = getAppStrings(appLanguage.value)
    val coroutineScope = rememberCoroutineScope()
    // Created once and shared by every request the App makes.
    val repository = remember { HoroscopeRepository() }

    // The licence check at start; the saved session's token goes with horoscope requests.
    LaunchedEffect(Unit) {
        // The saved session's token, or null when there is none, is in place before the handshake
        // starts. Login and logout below replace it.
        BackendConnection.token = LicenseManager.loadUserSession()?.token
        // The handshake runs on IO. Its reply in licenseState drives the lock and update dialogs
        // at the end of App.
        licenseState.value = withContext(Dispatchers.IO) { LicenseManager.checkLicense() }
    }
    // Theme and languages are kept for the next start.
    LaunchedEffect(currentTheme.value, appLanguage.value, horoscopeLanguage.value) {
        // Also runs on first composition, storing the values just loaded, and then again whenever
        // any of the three keys changes.
        ProfileStorage.saveSettings(AppUserSettings(appLanguage.value.code, horoscopeLanguage.value.code, currentTheme.value.name))
    }

    // The keyboard shortcuts that Help lists run the same actions as their File and View menu items.
    // Keys reach only the focused node and its parents, so the app takes the focus back whenever no
    // node of it holds it (at start, or after a focused button is disabled).
    val shortcutFocus = remember { FocusRequester() }
    // Returns true to consume a handled key so that no child sees it, and false to let the key go
    // on. Only KeyDown is handled, so releasing a shortcut does nothing.
    fun onShortcut(e: KeyEvent): Boolean {
        if (e.type != KeyEventType.KeyDown) return false
        when {
            e.isCtrlPressed && e.key == Key.N -> newHoroscope(appLanguage, name, dobStr, tobStr, horoscopeData, profileActionMessage)
            e.isCtrlPressed && e.key == Key.S -> saveCurrentProfile(strings, name, dobStr, profileActionMessage, gender, tobStr, amPm, selectedCityItem, savedProfiles)
            e.isCtrlPressed && e.key == Key.O -> showSavedProfilesDialog.value = true
            // Ctrl+Shift+P exports the complete PDF, and Ctrl+P the simple one.
            e.isCtrlPressed && e.key == Key.P -> exportPdf(coroutineScope, strings, repository, dobStr, pdfExportStatus, tobStr, amPm, astrologerProfile, name, gender, selectedCityItem, horoscopeLanguage, lastExportedPdfFile, if (e.isShiftPressed) "complete" else "simple")
            // F11 needs no modifier. When App is called without window parameters, the default
            // onMaximizeToggle does nothing.
            e.key == Key.F11 -> onMaximizeToggle()
            else -> return false
        }
        return true
    }

    TamilAstroTheme(currentTheme.value) {
        // onPreviewKeyEvent sees keys before the focused child does. Because onFocusChanged comes
        // before focusRequester and focusable, it reports focus for this box and everything inside
        // it, so focus is requested only once the whole app has lost it.
        BoxWithConstraints(Modifier.fillMaxSize().onPreviewKeyEvent(::onShortcut).onFocusChanged { if (!it.hasFocus) shortcutFocus.requestFocus() }.focusRequester(shortcutFocus).focusable()) {
            // invoke(this) passes the BoxWithConstraints scope. The content gets the very
            // MutableState objects that the dialogs below read, so both sides see each change.
            AppBoxWithConstraintsContent(
                strings, coroutineScope, repository, isMaximized, onMinimize, onMaximizeToggle, onClose, dragHandler,
                currentTheme, appLanguage, currentUser, licenseState, savedProfiles, showAuthDialog, showActivationDialog,
                showSavedProfilesDialog, settingsInitialTab, showSettingsDialog, helpInitialTab, showHelpDialog,
                name, dobStr, tobStr, horoscopeData, mobileShowResult, profileActionMessage, horoscopeLanguage, errorMessage,
                horoscopeRequestSeq, isLoading, pdfExportStatus, amPm, gender, selectedCityItem, selectedMode, astrologerProfile,
                lastExportedPdfFile, isNavRailCollapsed, showCityDialog, showUpdateDialog, matchResult, matchTab,
                girlStarIdx, girlRasiIdx, girlSevai, boyStarIdx, boyRasiIdx, boySevai, girlDob, girlTob, girlAmPm,
                showGirlCityDialog, girlCityItem, boyName, boyDob, boyTob, boyAmPm, showBoyCityDialog, boyCityItem,
                isMatchLoading, matchError, girlName
            ).invoke(this)
        }

        if (showCityDialog.value) {
            // The dialog receives the current id, or an empty one when none is set. Picking a city
            // sets the item and its id, then closes the dialog.
            CitySelectionDialog(selectedCityItem.value?.id ?: "", { showCityDialog.value = false }) {
                selectedCityItem.value = it
                city.value = it.id
                showCityDialog.value = false
            }
        }
        // The girl's and the boy's dialogs write only their own city item and leave the form's
        // city alone.
        if (showGirlCityDialog.value) {
            CitySelectionDialog(girlCityItem.value?.id ?: "", { showGirlCityDialog.value = false }) {
                girlCityItem.value = it
                showGirlCityDialog.value = false
            }
        }
        if (showBoyCityDialog.value) {
            CitySelectionDialog(boyCityItem.value?.id ?: "", { showBoyCityDialog.value = false }) {
                boyCityItem.value = it
                showBoyCityDialog.value = false
            }
        }
        if (showSavedProfilesDialog.value) {
            Dialog(onDismissRequest = { showSavedProfilesDialog.value = false }, properties = DialogProperties(usePlatformDefaultWidth = false)) {
                // 95% of the window's width up to 640dp, and 85% of its height.
                Surface(
                    modifier = Modifier.fillMaxWidth(0.95f).widthIn(max = 640.dp).fillMaxHeight(0.85f),
                    shape = RoundedCornerShape(16.dp),
                    color = Color.White
                ) {
                    // Also gets the form and request state, since opening a profile fills the form
                    // and calculates it at once.
                    SavedProfilesContent(
                        coroutineScope, strings, repository, savedProfiles, showSavedProfilesDialog, savedSearchQuery,
                        name, gender, dobStr, tobStr, amPm, city, selectedCityItem, profileActionMessage, errorMessage,
                        horoscopeRequestSeq, isLoading, pdfExportStatus, horoscopeLanguage, horoscopeData, selectedMode, mobileShowResult
                    )
                }
            }
        }
        if (showSettingsDialog.value) {
            // The astrologer profile is stored as soon as it is saved. Theme and language picks
            // only change state, and the settings effect stores them. A language pick also
            // recalculates a horoscope that is already shown.
            AppSettingsDialog(
                initialTab = settingsInitialTab.value,
                theme = currentTheme.value,
                astrologerProfile = astrologerProfile.value,
                onSaveAstrologer = {
                    astrologerProfile.value = it
                    ProfileStorage.saveAstrologer(it)
                },
                onSelectTheme = { currentTheme.value = it },
                savedProfilesCount = savedProfiles.value.size,
                strings = strings,
                appLanguage = appLanguage.value,
                onSelectAppLanguage = {
                    changeAppLanguage(appLanguage, horoscopeLanguage, currentTheme, horoscopeData, name, dobStr, coroutineScope, strings, repository, errorMessage, horoscopeRequestSeq, isLoading, pdfExportStatus, tobStr, amPm, gender, selectedCityItem, selectedMode, mobileShowResult, it)
                },
                horoscopeLanguage = horoscopeLanguage.value,
                onSelectHoroscopeLanguage = {
                    changeHoroscopeLanguage(horoscopeLanguage, appLanguage, currentTheme, horoscopeData, name, dobStr, coroutineScope, strings, repository, errorMessage, horoscopeRequestSeq, isLoading, pdfExportStatus, tobStr, amPm, gender, selectedCityItem, selectedMode, mobileShowResult, it)
                },
                onDismissRequest = { showSettingsDialog.value = false }
            )
        }
        if (showHelpDialog.value) {
            AppHelpDialog(helpInitialTab.value, currentTheme.value) { showHelpDialog.value = false }
        }
        if (showAuthDialog.value) {
            // After login or sign-up, the token is read again from the stored session and the
            // handshake runs again on IO, so licenseState follows the new account. Logout clears
            // the user and the token but leaves licenseState as it was.
            AuthDialog(
                theme = currentTheme.value,
                currentUser = currentUser.value,
                onDismiss = { showAuthDialog.value = false },
                onAuthSuccess = {
                    currentUser.value = it
                    BackendConnection.token = LicenseManager.loadUserSession()?.token
                    coroutineScope.launch { licenseState.value = withContext(Dispatchers.IO) { LicenseManager.checkLicense() } }
                },
                onOpenLicenseActivation = { showActivationDialog.value = true },
                onLogout = {
                    currentUser.value = null
                    BackendConnection.token = null
                }
            )
        }
        // Read into a local so that the null check holds for every use below.
        val ls = licenseState.value
        if (ls != null) {
            // A licence that is neither active nor in trial locks the app behind the activation dialog.
            val locked = ls.status != "ACTIVE" && ls.status != "TRIAL"
            // A lock composes the activation dialog whatever showActivationDialog says, and makes
            // it impossible to dismiss. A status of ACTIVE or TRIAL leaves the dialog to the flag;
            // any other status, a blank one included, locks.
            if (showActivationDialog.value || locked) {
                // A successful activation swaps in the returned state, which lifts the lock when
                // its status is ACTIVE or TRIAL, and reads the user again.
                LicenseActivationDialog(
                    licenseState = ls,
                    theme = currentTheme.value,
                    currentUser = currentUser.value,
                    appLanguage = appLanguage.value,
                    isDismissible = !locked,
                    onDismiss = { showActivationDialog.value = false },
                    onOpenAuth = { showAuthDialog.value = true },
                    onActivateSuccess = {
                        licenseState.value = it
                        showActivationDialog.value = false
                        currentUser.value = LicenseManager.getCurrentUser()
                    }
                )
            }
            // Needs both the forced flag and a latest version newer than the installed one. The
            // dialog gets no dismiss callback.
            if (ls.force_update && LicenseManager.isNewer(ls.latest_version)) {
                ForceUpdateDialog(ls.latest_version, ls.download_url, currentTheme.value)
            }
        }
        if (showUpdateDialog.value) {
            // ls may still be null here, in which case the dialog relies on its own fetch alone.
            UpdateCheckDialog(currentTheme.value, ls) { showUpdateDialog.value = false }
        }
    }
}

/** The mobile bottom bar; a newly chosen mode shows its result when there is one, else the form. */
@Composable
internal fun AppBottomBar(
    isMobile: Boolean,
    strings: AppStrings,
    selectedMode: MutableState<ViewMode>,
    currentTheme: MutableState<AppTheme>,
    matchResult: MutableState<MatchResponse?>,
    horoscopeData: MutableState<HoroscopeResponse?>,
    mobileShowResult: MutableState<Boolean>
) {
    // Desktop layouts get no bottom bar.
    if (!isMobile) return
    MobileBottomNavBar(selectedMode.value.name, currentTheme.value, strings) {
        // Modes travel as names, and valueOf accepts only an exact ViewMode name.
        selectedMode.value = ViewMode.valueOf(it)
        // E.g. switching to MATCHING before any match shows the form, while switching to SIMPLE
        // after a horoscope was made shows its result.
        mobileShowResult.value = if (selectedMode.value == ViewMode.MATCHING) matchResult.value != null else horoscopeData.value != null
    }
}

/**
 * The request for one birth from the form's digits (dob `ddmmyyyy`, tob `hhmm` with AM/PM).
 * Throws [IllegalArgumentException] with the message to show when a value is missing or wrong.
 */
internal fun birthRequest(
    strings: AppStrings,
    name: String,
    gender: String,
    dob: String,
    tob: String,
    amPm: String,
    city: CityItem?,
    lang: String,
    formatType: String = "simple",
    astrologerInfo: AstrologerInfo? = null
): HoroscopeRequest {
    // A blank name or date stops here with errEnterNameDob, before any parsing.
    require(name.isNotBlank() && dob.isNotBlank()) { strings.errEnterNameDob }
    // dob is ddmmyyyy, so 15082024 gives 2024-08-15. runCatching turns a string that is too short,
    // or an impossible date such as 31022023, into null, and the next check then reports
    // errInvalidDob instead of throwing.
    val date = runCatching { LocalDate.of(dob.substring(4, 8).toInt(), dob.substring(2, 4).toInt(), dob.substring(0, 2).toInt()) }
        .getOrNull()
    // The length check catches extra digits that the substrings alone would ignore: 150820241
    // parses as 2024-08-15 but fails here.
    require(dob.length == 8 && date != null) { strings.errInvalidDob }
    val h12 = tob.take(2).toIntOrNull()
    val minute = tob.drop(2).toIntOrNull()
    // tob must be exactly four digits: 0730 passes, while 730 and 2460 fail. Hours up to 23 pass,
    // so input on the 24-hour clock works.
    require(tob.length == 4 && h12 != null && minute != null && h12 in 0..23 && minute in 0..59) { strings.errInvalidTob }
    // Hours above 12 are already on the 24-hour clock.
    val hour = when {
        h12 > 12 -> h12
        // 0730 PM becomes 19:30. 1200 PM stays 12 through else, and 1230 AM becomes 0:30 on the
        // next branch.
        amPm == "PM" && h12 < 12 -> h12 + 12
        amPm == "AM" && h12 == 12 -> 0
        else -> h12
    }
    // A form with no city uses the default city.
    val place = city ?: WorldwideCities.DEFAULT_CITY
    // An id that starts with custom sends its own latitude, longitude, time zone and Tamil name. A
    // listed city sends only its id and leaves those four null.
    val custom = place.id.startsWith("custom")
    // dob and tob also go as display text: 15082024 as 15-08-2024 and 0730 as 07:30. tob keeps the
    // typed hour, not the converted one, and the name is trimmed.
    return HoroscopeRequest(
        name = name.trim(),
        gender = gender,
        year = date.year,
        month = date.monthValue,
        day = date.dayOfMonth,
        hour = hour,
        minute = minute,
        city = place.id,
        dob = "${dob.substring(0, 2)}-${dob.substring(2, 4)}-${dob.substring(4)}",
        tob = "${tob.take(2)}:${tob.drop(2)}",
        formatType = formatType,
        astrologerInfo = astrologerInfo,
        customLat = if (custom) place.lat else null,
        customLon = if (custom) place.lon else null,
        customTz = if (custom) place.tz else null,
        customCityName = if (custom) place.nameTamil else null,
        lang = lang
    )
}

/** Asks the server for the horoscope of the form's birth; a newer request wins over an older one. */
internal fun calculateHoroscope(
    strings: AppStrings,
    coroutineScope: CoroutineScope,
    repository: HoroscopeRepository,
    errorMessage: MutableState<String?>,
    name: MutableState<String>,
    dobStr: MutableState<String>,
    horoscopeRequestSeq: MutableState<Int>,
    isLoading: MutableState<Boolean>,
    pdfExportStatus: MutableState<String?>,
    tobStr: MutableState<String>,
    amPm: MutableState<String>,
    gender: MutableState<String>,
    selectedCityItem: MutableState<CityItem?>,
    horoscopeLanguage: MutableState<HoroscopeLanguage>,
    horoscopeData: MutableState<HoroscopeResponse?>,
    selectedMode: MutableState<ViewMode>,
    mobileShowResult: MutableState<Boolean>
) {
    // The result panel shows the error, the spinner or the result, so on mobile it comes to the front.
    mobileShowResult.value = true
    // A validation error shows its message and returns before the counter is bumped, so a request
    // that is already running still counts as the latest.
    val request = try {
        birthRequest(strings, name.value, gender.value, dobStr.value, tobStr.value, amPm.value, selectedCityItem.value, horoscopeLanguage.value.code)
    } catch (e: IllegalArgumentException) {
        errorMessage.value = e.message
        return
    }
    // A prefix increment, so the new value is both stored and used as this request's tag.
    val seq = ++horoscopeRequestSeq.value
    isLoading.value = true
    errorMessage.value = null
    pdfExportStatus.value = null
    // Runs on the composition's scope, so it is cancelled if App leaves composition.
    coroutineScope.launch {
        val result = repository.generateHoroscope(request)
        // A stale reply is dropped without touching any state. If request 4 starts while 3 is
        // running, 3's reply finds the counter at 4 and is ignored, and isLoading waits for 4.
        if (seq != horoscopeRequestSeq.value) return@launch
        isLoading.value = false
        result.onSuccess {
            horoscopeData.value = it
            mobileShowResult.value = true
            // A new horoscope takes the app out of the matching view.
            if (selectedMode.value == ViewMode.MATCHING) selectedMode.value = ViewMode.DASHBOARD
        }.onFailure { errorMessage.value = "${strings.errCalcFailed} ${it.message}" }
    }
}

/** Switches the app language, and the report language with it; a shown horoscope is made again in it. */
internal fun changeAppLanguage(
    appLanguage: MutableState<AppLanguage>,
    horoscopeLanguage: MutableState<HoroscopeLanguage>,
    currentTheme: MutableState<AppTheme>,
    horoscopeData: MutableState<HoroscopeResponse?>,
    name: MutableState<String>,
    dobStr: MutableState<String>,
    coroutineScope: CoroutineScope,
    strings: AppStrings,
    repository: HoroscopeRepository,
    errorMessage: MutableState<String?>,
    horoscopeRequestSeq: MutableState<Int>,
    isLoading: MutableState<Boolean>,
    pdfExportStatus: MutableState<String?>,
    tobStr: MutableState<String>,
    amPm: MutableState<String>,
    gender: MutableState<String>,
    selectedCityItem: MutableState<CityItem?>,
    selectedMode: MutableState<ViewMode>,
    mobileShowResult: MutableState<Boolean>,
    language: AppLanguage
) {
    appLanguage.value = language
    // The report language follows with the same code through the other function, so a horoscope
    // that is shown is recalculated only once. Every AppLanguage needs a HoroscopeLanguage with
    // the same code, or first throws NoSuchElementException.
    changeHoroscopeLanguage(
        horoscopeLanguage, appLanguage, currentTheme, horoscopeData, name, dobStr, coroutineScope, strings, repository,
        errorMessage, horoscopeRequestSeq, isLoading, pdfExportStatus, tobStr, amPm, gender, selectedCityItem, selectedMode,
        mobileShowResult, HoroscopeLanguage.entries.first { it.code == language.code }
    )
}

/** Switches the report language; a shown horoscope is made again in it. */
internal fun changeHoroscopeLanguage(
    horoscopeLanguage: MutableState<HoroscopeLanguage>,
    appLanguage: MutableState<AppLanguage>,
    currentTheme: MutableState<AppTheme>,
    horoscopeData: MutableState<HoroscopeResponse?>,
    name: MutableState<String>,
    dobStr: MutableState<String>,
    coroutineScope: CoroutineScope,
    strings: AppStrings,
    repository: HoroscopeRepository,
    errorMessage: MutableState<String?>,
    horoscopeRequestSeq: MutableState<Int>,
    isLoading: MutableState<Boolean>,
    pdfExportStatus: MutableState<String?>,
    tobStr: MutableState<String>,
    amPm: MutableState<String>,
    gender: MutableState<String>,
    selectedCityItem: MutableState<CityItem?>,
    selectedMode: MutableState<ViewMode>,
    mobileShowResult: MutableState<Boolean>,
    language: HoroscopeLanguage
) {
    horoscopeLanguage.value = language
    // When no result is shown, only the choice is stored. Otherwise the form is validated and
    // requested again, and an invalid form now shows its error.
    if (horoscopeData.value != null) {
        calculateHoroscope(
            strings, coroutineScope, repository, errorMessage, name, dobStr, horoscopeRequestSeq, isLoading, pdfExportStatus,
            tobStr, amPm, gender, selectedCityItem, horoscopeLanguage, horoscopeData, selectedMode, mobileShowResult
        )
    }
}

/** File → New horoscope: an empty form and no result, with a notice in the app's language. */
internal fun newHoroscope(
    appLanguage: MutableState<AppLanguage>,
    name: MutableState<String>,
    dobStr: MutableState<String>,
    tobStr: MutableState<String>,
    horoscopeData: MutableState<HoroscopeResponse?>,
    profileActionMessage: MutableState<String?>
) {
    // Gender, AM/PM and city stay as they were; only the name, the digits and the result are
    // cleared.
    name.value = ""
    dobStr.value = ""
    tobStr.value = ""
    horoscopeData.value = null
    profileActionMessage.value = when (appLanguage.value) {
        // The when is used as an expression, so it must cover every AppLanguage. The mobile bar's
        // New also returns to the input panel; the desktop layout has no input/result switcher.
        AppLanguage.TAMIL -> "புதிய ஜாதகப் படிவம் தயார்."
        AppLanguage.ENGLISH -> "New horoscope form ready."
        AppLanguage.TELUGU -> "కొత్త జాతక ఫారమ్ సిద్ధంగా ఉంది."
        AppLanguage.HINDI -> "नया जन्म पत्रिका फ़ॉर्म तैयार है।"
    }
}

/** Saves the form's birth as a profile. */
internal fun saveCurrentProfile(
    strings: AppStrings,
    name: MutableState<String>,
    dobStr: MutableState<String>,
    profileActionMessage: MutableState<String?>,
    gender: MutableState<String>,
    tobStr: MutableState<String>,
    amPm: MutableState<String>,
    selectedCityItem: MutableState<CityItem?>,
    savedProfiles: MutableState<List<SavedProfile>>
) {
    val request = try {
        // Validated with the fixed code ta. Only the request's cleaned fields are kept, so its
        // language has no effect here.
        birthRequest(strings, name.value, gender.value, dobStr.value, tobStr.value, amPm.value, selectedCityItem.value, "ta")
    } catch (e: IllegalArgumentException) {
        profileActionMessage.value = "⚠️ ${e.message}"
        return
    }
    // saveProfile returns the whole stored list, which replaces the one shown; on an exception,
    // the shown list stays unchanged.
    savedProfiles.value = try {
        // dob and tob are stored in birthRequest's formatted form, such as 15-08-2024 and 07:30,
        // and openSavedProfile strips them back to digits. AM/PM is stored separately, as the form
        // holds it.
        ProfileStorage.saveProfile(
            SavedProfile(
                name = request.name, gender = request.gender, dob = request.dob, tob = request.tob, ampm = amPm.value,
                city = request.city, customLat = request.customLat, customLon = request.customLon, customTz = request.customTz,
                customCityName = request.customCityName
            )
        )
    } catch (e: Exception) {
        // The saved profiles file can't be read, so it is left as it is and nothing is saved.
        profileActionMessage.value = "⚠️ ${e.message}"
        return
    }
    // The success notice shows only after storing worked.
    profileActionMessage.value = strings.profileSavedSuccess
}

/** Asks the server for the PDF ("simple" or "complete") and writes it to the export folder. */
internal fun exportPdf(
    coroutineScope: CoroutineScope,
    strings: AppStrings,
    repository: HoroscopeRepository,
    dobStr: MutableState<String>,
    pdfExportStatus: MutableState<String?>,
    tobStr: MutableState<String>,
    amPm: MutableState<String>,
    astrologerProfile: MutableState<AstrologerProfile>,
    name: MutableState<String>,
    gender: MutableState<String>,
    selectedCityItem: MutableState<CityItem?>,
    horoscopeLanguage: MutableState<HoroscopeLanguage>,
    lastExportedPdfFile: MutableState<File?>,
    formatType: String
) {
    // The astrologer's details go into the request along with the birth.
    val a = astrologerProfile.value
    val request = try {
        birthRequest(
            strings, name.value, gender.value, dobStr.value, tobStr.value, amPm.value, selectedCityItem.value,
            horoscopeLanguage.value.code, formatType,
            AstrologerInfo(a.name, a.title, a.phone, a.address, a.tagline, a.leftImage, a.rightImage)
        )
    } catch (e: IllegalArgumentException) {
        // Bad input is reported through the PDF status, not errorMessage, and nothing is sent.
        pdfExportStatus.value = "${strings.pdfExportFailed} ${e.message}"
        return
    }
    // Remains the status until the export succeeds or fails.
    pdfExportStatus.value = strings.pdfGenerating
    coroutineScope.launch {
        // mapCatching turns a failed file write into a failure too, so both server and disk errors
        // reach onFailure.
        repository.exportPdf(request).mapCatching { bytes ->
            withContext(Dispatchers.IO) {
                // The stamp has seconds resolution, so two exports with the same name and format
                // within one second write the same file, and the second replaces the first.
                val stamp = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMdd_HHmmss"))
                // Each run of backslashes, slashes, colons, stars, question marks, quotes, angle
                // brackets, bars or whitespace becomes one underscore, so a b/c becomes a_b_c.
                val safeName = request.name.replace(Regex("[\\\\/:*?\"<>|\\s]+"), "_")
                // The file name joins name, format and stamp with underscores, such as
                // a_b_c_simple_<stamp>.pdf, in the platform's export folder.
                File(AppPlatform.getPdfExportDir(), "${safeName}_${formatType}_$stamp.pdf").apply { writeBytes(bytes) }
            }
        }.onSuccess {
            lastExportedPdfFile.value = it
            pdfExportStatus.value = "${strings.pdfSavedSuccess} ${it.name}"
        }.onFailure { pdfExportStatus.value = "${strings.pdfExportFailed} ${it.message}" }
    }
}

/** Asks the server for the match: by stars and rasis (tab 0) or from both births (tab 1). */
internal fun calculateMatch(
    strings: AppStrings,
    coroutineScope: CoroutineScope,
    repository: HoroscopeRepository,
    matchTab: MutableState<Int>,
    girlStarIdx: MutableState<Int>,
    girlRasiIdx: MutableState<Int>,
    girlSevai: MutableState<Boolean>,
    boyStarIdx: MutableState<Int>,
    boyRasiIdx: MutableState<Int>,
    boySevai: MutableState<Boolean>,
    girlName: MutableState<String>,
    girlDob: MutableState<String>,
    girlTob: MutableState<String>,
    girlAmPm: MutableState<String>,
    girlCityItem: MutableState<CityItem?>,
    boyName: MutableState<String>,
    boyDob: MutableState<String>,
    boyTob: MutableState<String>,
    boyAmPm: MutableState<String>,
    boyCityItem: MutableState<CityItem?>,
    isMatchLoading: MutableState<Boolean>,
    matchError: MutableState<String?>,
    horoscopeLanguage: MutableState<HoroscopeLanguage>,
    matchResult: MutableState<MatchResponse?>,
    mobileShowResult: MutableState<Boolean>
) {
    // The earlier error is cleared at once, while an earlier result stays until a new one replaces
    // it.
    matchError.value = null
    val lang = horoscopeLanguage.value.code
    val request = if (matchTab.value == 0) {
        // Tab 0 needs no validation: the indexes and sevai flags are sent as they are.
        MatchRequest(girlStarIdx.value, boyStarIdx.value, girlRasiIdx.value, boyRasiIdx.value, girlSevai.value, boySevai.value, lang = lang)
    } else {
        try {
            // A missing city throws into the same catch as a bad birth, so every input problem on
            // tab 1 shows errMatchInput instead of birthRequest's own message.
            if (girlCityItem.value == null || boyCityItem.value == null) throw IllegalArgumentException()
            // Blank names become -, so birthRequest's name check always passes here, and only dob
            // and tob can fail it.
            MatchRequest(
                girlSevai = girlSevai.value,
                boySevai = boySevai.value,
                boy = birthRequest(strings, boyName.value.ifBlank { "-" }, "ஆண்", boyDob.value, boyTob.value, boyAmPm.value, boyCityItem.value, lang),
                girl = birthRequest(strings, girlName.value.ifBlank { "-" }, "பெண்", girlDob.value, girlTob.value, girlAmPm.value, girlCityItem.value, lang),
                lang = lang
            )
        } catch (e: IllegalArgumentException) {
            matchError.value = strings.errMatchInput
            return
        }
    }
    // Set only once the request is built, so refused input never shows loading.
    isMatchLoading.value = true
    coroutineScope.launch {
        repository.matchHoroscope(request)
            .onSuccess {
                matchResult.value = it
                mobileShowResult.value = true
            }
            .onFailure { matchError.value = "${strings.errMatchFailed} ${it.message}" }
        // Cleared after success or failure, once the repository call returns.
        isMatchLoading.value = false
    }
}

/** Puts a saved profile back into the form and calculates it. */
internal fun openSavedProfile(
    profile: SavedProfile,
    name: MutableState<String>,
    gender: MutableState<String>,
    dobStr: MutableState<String>,
    tobStr: MutableState<String>,
    amPm: MutableState<String>,
    city: MutableState<String>,
    selectedCityItem: MutableState<CityItem?>,
    showSavedProfilesDialog: MutableState<Boolean>,
    profileActionMessage: MutableState<String?>,
    scope: CoroutineScope,
    strings: AppStrings,
    repository: HoroscopeRepository,
    errorMessage: MutableState<String?>,
    horoscopeRequestSeq: MutableState<Int>,
    isLoading: MutableState<Boolean>,
    pdfExportStatus: MutableState<String?>,
    horoscopeLanguage: MutableState<HoroscopeLanguage>,
    horoscopeData: MutableState<HoroscopeResponse?>,
    selectedMode: MutableState<ViewMode>,
    mobileShowResult: MutableState<Boolean>
) {
    name.value = profile.name
    gender.value = profile.gender
    // 15-08-2024 becomes 15082024, the form's digit string; at most eight digits are kept.
    dobStr.value = profile.dob.filter { it.isDigit() }.take(8)
    // 07:30 becomes 0730; at most four digits are kept.
    tobStr.value = profile.tob.filter { it.isDigit() }.take(4)
    amPm.value = profile.ampm
    city.value = profile.city
    val lat = profile.customLat
    val lon = profile.customLon
    // Saved coordinates rebuild a custom city item, labelled with the saved name or else the id,
    // with time zone 0.0 when none was saved. Without both coordinates, the id is looked up among
    // the listed cities.
    selectedCityItem.value = if (lat != null && lon != null) {
        val label = profile.customCityName ?: profile.city
        // The rebuilt item keeps the saved id, so birthRequest sends the coordinates again only
        // when that id starts with custom.
        CityItem(profile.city, label, label, "", "", "📍", lat, lon, profile.customTz ?: 0.0, "CUSTOM")
    } else {
        WorldwideCities.findById(profile.city)
    }
    // The dialog closes and the notice shows before the request starts.
    showSavedProfilesDialog.value = false
    profileActionMessage.value = "✅ ${profile.name}"
    if (selectedMode.value == ViewMode.MATCHING) selectedMode.value = ViewMode.DASHBOARD
    // The form now holds the profile, so this validates and requests it like a typed birth.
    calculateHoroscope(
        strings, scope, repository, errorMessage, name, dobStr, horoscopeRequestSeq, isLoading, pdfExportStatus,
        tobStr, amPm, gender, selectedCityItem, horoscopeLanguage, horoscopeData, selectedMode, mobileShowResult
    )
}

internal fun removeSavedProfile(profile: SavedProfile, savedProfiles: MutableState<List<SavedProfile>>) {
    try {
        // deleteProfile returns the remaining list, which replaces the one shown.
        savedProfiles.value = ProfileStorage.deleteProfile(profile.id)
    } catch (e: Exception) {
        // An unreadable saved profiles file is left as it is; the list stays as shown.
        e.printStackTrace()
    }
}
