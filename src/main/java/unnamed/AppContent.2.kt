package unnamed

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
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
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import components.CompleteBookletView
import components.DashboardView
import components.MarriageMatchView
import components.SimpleSheetView

import java.io.File

import kotlinx.coroutines.CoroutineScope

import localization.AppLanguage
import localization.AppStrings
import localization.HoroscopeLanguage

import model.CityItem
import model.HoroscopeResponse
import model.MatchResponse

import repository.HoroscopeRepository

import storage.AstrologerProfile
import storage.SavedProfile

import theme.AppTheme
import theme.royalMaroon
import theme.templeGold

/**
 * Renders the main screen from state holders it shares with its caller. It reads each `.value`
 * during composition, so writes made elsewhere recompose this screen.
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

    // On desktop the rail, input panel and result panel sit side by side. On mobile there is no
    // rail, and `mobileShowResult` picks either the input panel or the result panel, never both.
    @Composable
    operator fun invoke(padding: PaddingValues) {
        // === BODY ===
        Row(
            modifier = Modifier.fillMaxSize().padding(padding).background(currentTheme.value.bgWarm)
        ) {
            // === DESKTOP VERTICAL NAV RAIL ===
            if (!isMobile) {
                // The collapsed rail is 48dp wide and the expanded rail is 68dp. Toggling
                // `isNavRailCollapsed` changes the width available to the result column.
                Surface(
                    modifier = Modifier.width(if (isNavRailCollapsed.value) 48.dp else 68.dp).fillMaxHeight(),
                    color = currentTheme.value.primaryDark
                ) {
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
                // The desktop panel has a fixed 330dp width, so the result column fills whatever
                // width remains in the row.
                val panelMod = if (isMobile) Modifier.fillMaxSize().padding(8.dp)
                else Modifier.width(330.dp).fillMaxHeight().padding(start = 8.dp, top = 8.dp, end = 4.dp, bottom = 8.dp)

                Card(
                    modifier = panelMod,
                    shape = RoundedCornerShape(14.dp),
                    colors = CardDefaults.cardColors(containerColor = currentTheme.value.cardBg),
                    elevation = CardDefaults.cardElevation(defaultElevation = 3.dp),
                    border = BorderStroke(1.dp, currentTheme.value.borderLight)
                ) {
                    // The state holders themselves are passed, not their values. Edits made in the
                    // form write into the same state this class reads, and the mode switch below
                    // picks them up.
                    formCard(
                        selectedMode = selectedMode, strings = strings, coroutineScope = coroutineScope, repository = repository, matchTab = matchTab, girlStarIdx = girlStarIdx, girlRasiIdx = girlRasiIdx, girlSevai = girlSevai, boyStarIdx = boyStarIdx, boyRasiIdx = boyRasiIdx, boySevai = boySevai, girlDob = girlDob, girlTob = girlTob, girlAmPm = girlAmPm, showGirlCityDialog = showGirlCityDialog, girlCityItem = girlCityItem, boyName = boyName, boyDob = boyDob, boyTob = boyTob, boyAmPm = boyAmPm, showBoyCityDialog = showBoyCityDialog, boyCityItem = boyCityItem, isMatchLoading = isMatchLoading, matchError = matchError, horoscopeLanguage = horoscopeLanguage, girlName = girlName, matchResult = matchResult, mobileShowResult = mobileShowResult, currentTheme = currentTheme, name = name, dobStr = dobStr, tobStr = tobStr, horoscopeData = horoscopeData, profileActionMessage = profileActionMessage, gender = gender, amPm = amPm, showCityDialog = showCityDialog, selectedCityItem = selectedCityItem, isLoading = isLoading, errorMessage = errorMessage, horoscopeRequestSeq = horoscopeRequestSeq, pdfExportStatus = pdfExportStatus, savedProfiles = savedProfiles
                    )
                }
            }

            // === RESULT PANEL (Full width on mobile) ===
            if (!isMobile || mobileShowResult.value) {
                // On desktop the inner side gets 4dp. Together with the input panel's 4dp end
                // padding, that makes an 8dp gap between the panels.
                val resultPadding = if (isMobile) PaddingValues(8.dp) else PaddingValues(start = 4.dp, top = 8.dp, end = 8.dp, bottom = 8.dp)
                // `fillMaxSize` here takes the row width left after the rail and the input panel.
                // On mobile that is the full width.
                Column(modifier = Modifier.fillMaxSize().padding(resultPadding)) {

                    // Result header card
                    Card(
                        modifier = Modifier.fillMaxWidth().padding(bottom = 8.dp),
                        shape = RoundedCornerShape(12.dp),
                        colors = CardDefaults.cardColors(containerColor = currentTheme.value.cardBg),
                        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp),
                        border = BorderStroke(1.dp, currentTheme.value.borderLight)
                    ) {
                        // Receives the same `horoscopeData` and `matchResult` holders that the
                        // main content below reads, so the header and the body show the same
                        // result.
                        with(AppCardContent(
                            strings = strings, isMobile = isMobile, selectedMode = selectedMode, currentTheme = currentTheme, coroutineScope = coroutineScope, repository = repository, pdfExportStatus = pdfExportStatus, horoscopeData = horoscopeData, isLoading = isLoading, dobStr = dobStr, tobStr = tobStr, amPm = amPm, astrologerProfile = astrologerProfile, name = name, gender = gender, selectedCityItem = selectedCityItem, horoscopeLanguage = horoscopeLanguage, lastExportedPdfFile = lastExportedPdfFile, matchResult = matchResult
                        )) { Content() }
                    }

                    // === MAIN CONTENT ===
                    Box(modifier = Modifier.fillMaxWidth().weight(1f)) {
                        when (selectedMode.value) {
                            ViewMode.MATCHING -> {
                                // Loading is checked before the result, so a previous match result
                                // is hidden while a new match is being calculated.
                                if (isMatchLoading.value) {
                                    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                                        Column(horizontalAlignment = Alignment.CenterHorizontally) {
                                            CircularProgressIndicator(color = royalMaroon)
                                            Spacer(Modifier.height(12.dp))
                                            Text("💍 ${strings.calculatingMatch}", color = royalMaroon, fontWeight = FontWeight.Bold)
                                        }
                                    }
                                } else if (matchResult.value != null) {
                                    // The scroll position is remembered only while this branch
                                    // stays in composition. Switching to loading or to another
                                    // branch resets it to the top.
                                    Box(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()), contentAlignment = Alignment.TopCenter) {
                                        // Within this branch `matchResult.value` was just checked
                                        // as non-null.
                                        val response = matchResult.value!!
                                        MarriageMatchView(response, Modifier.padding(6.dp), strings = strings)
                                    }
                                } else {
                                    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                                        // This placeholder uses fixed white and `templeGold`, not
                                        // the current theme colors. Switching themes does not
                                        // change it.
                                        Card(modifier = Modifier.widthIn(max = 520.dp).padding(20.dp), shape = RoundedCornerShape(16.dp), colors = CardDefaults.cardColors(containerColor = Color.White), elevation = CardDefaults.cardElevation(defaultElevation = 4.dp), border = BorderStroke(1.dp, templeGold.copy(alpha = 0.5f))) {
                                            with(MatchingEmptyContent(strings, appLanguage)) { Content() }
                                        }
                                    }
                                }
                            }
                            else -> {
                                // The spinner shows only while loading with no earlier horoscope.
                                // During a reload with data already present, the old result stays
                                // on screen until the new one arrives.
                                if (isLoading.value && horoscopeData.value == null) {
                                    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                                        Column(horizontalAlignment = Alignment.CenterHorizontally) {
                                            CircularProgressIndicator(color = royalMaroon)
                                            Spacer(Modifier.height(12.dp))
                                            Text("🔮 ${strings.calculating}", color = royalMaroon, fontWeight = FontWeight.Bold)
                                        }
                                    }
                                } else if (errorMessage.value != null) {
                                    // An error outranks existing data, because this branch is
                                    // checked before `horoscopeData`. So a failed request hides
                                    // the last good result until the error is cleared.
                                    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                                        Card(modifier = Modifier.padding(20.dp), colors = CardDefaults.cardColors(containerColor = Color(0xFFFEE2E2))) {
                                            // The error card gets the input fields and request
                                            // state holders, not a copy of them. Anything it
                                            // triggers runs against the same state the form edits.
                                            errorCardContent(
                                                strings, coroutineScope, repository, errorMessage, name, dobStr, horoscopeRequestSeq, isLoading, pdfExportStatus, tobStr, amPm, gender, selectedCityItem, horoscopeLanguage, horoscopeData, selectedMode, mobileShowResult
                                            )
                                        }
                                    }
                                } else if (horoscopeData.value != null) {
                                    // The scroll state sits at the same call position for all
                                    // three views. Changing `ViewMode` while data is shown keeps
                                    // the current scroll offset.
                                    Box(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()), contentAlignment = Alignment.TopCenter) {
                                        // Within this branch `horoscopeData.value` was just
                                        // checked as non-null.
                                        val response = horoscopeData.value!!
                                        // The outer `when` sends `MATCHING` elsewhere, so its
                                        // branch here is empty. It exists only to keep this `when`
                                        // exhaustive over `ViewMode`.
                                        when (selectedMode.value) {
                                            ViewMode.DASHBOARD -> DashboardView(response, Modifier.padding(6.dp), strings = strings, lang = horoscopeLanguage.value.code)
                                            ViewMode.SIMPLE -> SimpleSheetView(response, Modifier.padding(6.dp), strings = strings, lang = horoscopeLanguage.value.code)
                                            ViewMode.COMPLETE -> CompleteBookletView(response, Modifier.padding(6.dp), lang = horoscopeLanguage.value.code)
                                            ViewMode.MATCHING -> {}
                                        }
                                    }
                                } else {
                                    // Shown when nothing is loading, there is no error and no
                                    // horoscope has been calculated yet.
                                    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                                        Card(modifier = Modifier.widthIn(max = 560.dp).padding(20.dp), shape = RoundedCornerShape(16.dp), colors = CardDefaults.cardColors(containerColor = currentTheme.value.cardBg), elevation = CardDefaults.cardElevation(defaultElevation = 4.dp), border = BorderStroke(1.dp, currentTheme.value.accentColor.copy(alpha = 0.5f))) {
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
