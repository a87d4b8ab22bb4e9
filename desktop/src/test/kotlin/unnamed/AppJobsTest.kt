/*
 * Drives the full App() composable in a desktop Compose test window, one user job per test. Each
 * test first calls AppTestSupport.freshMachine, which gives it empty storage, English settings and
 * a backend address. It then calls startApp, which waits for the licence badge before any click.
 * Steps use click, which waits for idle before pressing, and waitForText, which polls for up to 20
 * seconds. Platform hooks such as opening files, copying to the clipboard and the window callbacks
 * are replaced with lambdas that record what they receive.
 */
package unnamed

import androidx.compose.ui.test.ComposeUiTest
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performKeyInput
import androidx.compose.ui.test.pressKey
import androidx.compose.ui.test.withKeyDown
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.runDesktopComposeUiTest
import java.io.File
import java.util.prefs.Preferences
import licensing.LicenseManager
import localization.EnglishStrings as S
import localization.TamilStrings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import platform.AppPlatform
import repository.BackendConnection

/** The app's jobs, from App() as the desktop start composes it, against the stand-in server. */
@OptIn(ExperimentalTestApi::class)
class AppJobsTest {
    /**
     * The date and time are typed as bare digits, and the tests rely on the fields accepting them
     * in that form.
     */
    private fun ComposeUiTest.fillBirth(name: String = "Ravi") {
        onNodeWithText(S.fieldName).performTextInput(name)
        onNodeWithText(S.fieldDob).performTextInput("01111998")
        onNodeWithText(S.fieldTob).performTextInput("0610")
    }

    /**
     * Fills the form, calculates and waits until the planetary positions title shows, so later
     * steps start from a finished result.
     */
    private fun ComposeUiTest.calculated(name: String = "Ravi") {
        fillBirth(name)
        click(S.btnCalculate)
        waitForText(S.titlePlanetaryPositions)
    }

    @Test
    fun calculateShowsTheDashboardAndRetryFollowsAFailure() = runDesktopComposeUiTest(1280, 900) {
        AppTestSupport.freshMachine()
        // Keeps the working address so it can be restored before the retry.
        val server = BackendConnection.baseUrl
        // Points the backend at an address the test expects to fail, which makes the first
        // calculation show errCalcFailed.
        BackendConnection.baseUrl = "http://127.0.0.1:9"
        startApp()
        fillBirth()
        click(S.btnCalculate)
        waitForText(S.errCalcFailed, substring = true)
        // Must be restored before pressing Retry, or the retry fails as well.
        BackendConnection.baseUrl = server
        click("Retry", substring = true)
        waitForText(S.titlePlanetaryPositions)
        // This nakshatra name comes from the response for the birth details typed by fillBirth.
        waitForText("Purva Bhadrapada", substring = true)
    }

    @Test
    fun resultViewsSwitchByRailAndViewMenu() = runDesktopComposeUiTest(1280, 900) {
        AppTestSupport.freshMachine()
        startApp()
        calculated()
        click(S.navSimpleSheet)
        waitForText(S.labelPrecisePositions)
        click(S.navBooklet)
        waitForText("Bhavas", substring = true)
        // With the app language set to English, the booklet shows the English title and never the
        // Tamil one.
        onNodeWithText(S.titlePlanetaryPositions).assertExists()
        onNodeWithText(TamilStrings.titlePlanetaryPositions).assertDoesNotExist()
        click(S.menuView)
        click(S.menuDashboardView)
        waitForText(S.titlePlanetaryPositions)
    }

    @Test
    fun matchingByStarsShowsTheReport() = runDesktopComposeUiTest(1280, 900) {
        AppTestSupport.freshMachine()
        startApp()
        click(S.navMatching)
        click(S.btnCalculateMatch)
        waitForText(S.matchReportTitle)
        // Every porutham row reads either 1/1 or 0/1, so the matched and unmatched counts together
        // must come to 10.
        val matched = onAllNodesWithText("${S.labelMatches}  1/1").fetchSemanticsNodes().size
        assertEquals(10, matched + onAllNodesWithText("${S.labelNotMatches}  0/1").fetchSemanticsNodes().size)
        // The report card and the header's score line write the total alike.
        assertEquals(2, onAllNodesWithText("${S.matchPoruthamsCount}: $matched / 10 (", substring = true).fetchSemanticsNodes().size)
    }

    @Test
    fun exportedPdfIsWrittenAndOpened() = runDesktopComposeUiTest(1280, 900) {
        // Keeps the folder so the test can look inside its pdfs subfolder, the export folder set
        // by freshMachine.
        val dir = AppTestSupport.freshMachine()
        var opened: File? = null
        // Records the file instead of opening it, so the test can compare it with the file
        // actually written.
        AppPlatform.openFile = { opened = it }
        startApp()
        calculated()
        click(S.btnSimplePdf)
        waitForText(S.pdfSavedSuccess, substring = true)
        click(S.btnOpenPdf)
        waitUntil { opened != null }
        // single() fails if the export wrote no file or more than one.
        val pdf = File(dir, "pdfs").listFiles()!!.single()
        assertEquals(pdf, opened)
        // Every PDF file starts with these four bytes.
        assertEquals("%PDF", pdf.readBytes().copyOfRange(0, 4).decodeToString())
    }

    @Test
    fun savedProfileIsFoundOpenedAndDeleted() = runDesktopComposeUiTest(1280, 900) {
        AppTestSupport.freshMachine()
        startApp()
        fillBirth("Kumar")
        click(S.btnSaveHoroscope)
        waitForText(S.profileSavedSuccess)
        click(S.menuFile)
        click(S.menuNew)
        // Clearing the form through File > New should not touch the saved profile; the dialog
        // below still counts 1.
        waitForText("New horoscope form ready.")
        click("${S.profilesCountLabel} (1)", substring = true)
        // "zz" matches no saved name, so the list shows the empty-search text.
        onNodeWithText(S.searchProfilesPlaceholder).performTextInput("zz")
        waitForText(S.noProfilesFound)
        // Clearing the search brings the profile back, which makes its load button reachable.
        onNode(hasText("zz")).performTextClearance()
        click(S.loadProfileBtn)
        waitForText(S.titlePlanetaryPositions)
        click("${S.profilesCountLabel} (1)", substring = true)
        onNodeWithContentDescription("Delete").performClick()
        // The dialog title drops to 0 once the only profile is deleted.
        waitForText("${S.savedProfilesDialogTitle} (0)")
    }

    @Test
    fun keyboardShortcutsSaveAndClearTheForm() = runDesktopComposeUiTest(1280, 900) {
        AppTestSupport.freshMachine()
        startApp()
        // Sends Ctrl plus the key to the root node, so the shortcut is handled at window level and
        // not by a text field.
        fun ctrl(key: Key) = onRoot().performKeyInput { withKeyDown(Key.CtrlLeft) { pressKey(key) } }
        ctrl(Key.O) // before any field has the focus
        // Ctrl+O opens the saved profiles dialog, empty on a fresh machine.
        waitForText("${S.savedProfilesDialogTitle} (0)")
        click(S.closeDialog)
        fillBirth("Kumar")
        // Ctrl+S saves the filled form; the profile count in the bar rising to 1 confirms it.
        ctrl(Key.S)
        waitForText("${S.profilesCountLabel} (1)", substring = true)
        ctrl(Key.N)
        waitForText("New horoscope form ready.")
        // Ctrl+N clears the typed name from the form.
        onNodeWithText("Kumar").assertDoesNotExist()
    }

    @Test
    fun settingsSaveBrandingAndTheAppLanguageIsKept() = runDesktopComposeUiTest(1280, 900) {
        val dir = AppTestSupport.freshMachine()
        startApp()
        // The first match is taken because the Settings text appears on more than one node.
        onAllNodesWithText(S.menuSettings)[0].performClick()
        click(S.menuAllSettings)
        // Matches the editable field by its label text, which stays in Tamil even with English
        // settings.
        val nameField = hasSetTextAction() and hasText("ஜோதிடர் முழுப் பெயர்:")
        onNode(nameField).performTextClearance()
        onNode(nameField).performTextInput("Sri Astro")
        click("Save")
        // Read straight after Save with no wait, so saving writes the file before the click
        // returns.
        assertTrue(File(dir, "astrologer_settings.json").readText().contains("Sri Astro"))
        click("🌐 English")
        waitForIdle()
        onAllNodesWithText(localization.AppLanguage.TAMIL.labelTamil)[0].performClick()
        waitForText(TamilStrings.btnCalculate)
        // Polls because the settings write may land after the UI has switched. The expected text
        // has a space after the colon, so it depends on the writer's formatting.
        waitUntil { File(dir, "app_settings.json").readText().contains("\"appLanguage\": \"ta\"") }
    }

    @Test
    fun helpOpensOnItsTabs() = runDesktopComposeUiTest(1280, 900) {
        AppTestSupport.freshMachine()
        startApp()
        click(S.menuHelp)
        click(S.menuUserGuide)
        waitForText("Guide", substring = true)
        click("About", substring = true)
        waitForText("PRO")
    }

    @Test
    fun titleBarButtonsReachTheWindow() = runDesktopComposeUiTest(1280, 900) {
        AppTestSupport.freshMachine()
        val calls = mutableListOf<String>()
        // Passes recording callbacks in place of the real window actions.
        startApp({ App(onMinimize = { calls += "min" }, onMaximizeToggle = { calls += "max" }, onClose = { calls += "close" }) })
        click("—")
        click("🗖")
        click("✕")
        // Each title bar button calls only its own callback, once, in click order.
        assertEquals(listOf("min", "max", "close"), calls)
    }

    @Test
    fun mobileLayoutHasTopBarSwitcherAndBottomNavigation() = runDesktopComposeUiTest(420, 860) {
        AppTestSupport.freshMachine()
        startApp()
        calculated()
        click("Birth Details")
        waitForText(S.btnCalculate)
        onNodeWithContentDescription("Main Menu").performClick()
        waitForText(S.menuNew)
        click(S.menuNew)
        waitForText(S.btnCalculate)
        click(S.navMatching)
        waitForText(S.btnCalculateMatch)
        click(S.navDashboard)
        click(S.btnCalculate)
        // The form is empty after New, so calculating shows the missing name and date error.
        waitForText(S.errEnterNameDob, substring = true)
    }

    @Test
    fun trialBadgeAndActivationDialogWithTheHwidCopied() = runDesktopComposeUiTest(1280, 900) {
        AppTestSupport.freshMachine()
        var copied: String? = null
        // Captures the copied text instead of using the system clipboard.
        AppPlatform.copyToClipboard = { copied = it }
        startApp()
        click("(15 நாள்)", substring = true)
        waitForText("Activate Jathagam Studio")
        click("Copy HWID")
        // The copied text must equal the hardware id that LicenseManager reports.
        assertEquals(LicenseManager.getHardwareId(), copied)
        onNodeWithText("License Key").performTextInput("JATK-1111-2222-3333")
        click("Activate Jathagam Studio")
        waitForText("refused", substring = true)
        // After a refused key the activate button stays enabled, so the user can try again.
        onNodeWithText("Activate Jathagam Studio").assertIsEnabled()
    }

    @Test
    fun endedTrialLocksTheApp() = runDesktopComposeUiTest(1280, 900) {
        AppTestSupport.freshMachine()
        // freshMachine removes this key; writing this value before start makes the app open with
        // the expired badge.
        Preferences.userRoot().node("DalmeNo").put("first_seen", "0:00")
        // Overrides the badge startApp waits for, since the trial badge never appears here.
        startApp(licenceBadge = "TRIAL EXPIRED")
        waitForText("Continue 7-Day Free Trial")
    }

    @Test
    fun loginAndRegisterShowTheRefusal() = runDesktopComposeUiTest(1280, 900) {
        AppTestSupport.freshMachine()
        startApp()
        click("👤 Login")
        onNodeWithText("மொபைல் எண் (Mobile Number)").performTextInput("9000000000")
        onNodeWithText("ரகசிய குறியீடு (Password)").performTextInput("secret")
        click("உள்நுழைக (Sign In)")
        waitForText("refused", substring = true)
        click("பதிவு செய்க (Sign Up)")
        onNodeWithText("முழு பெயர் (Full Name)").performTextInput("Ravi")
        onNodeWithText("மொபைல் எண் (Mobile Number)").performTextInput("9000000000")
        onNodeWithText("ரகசிய குறியீடு (Password)").performTextInput("secret")
        click("பதிவு செய்து", substring = true)
        waitForText("refused", substring = true)
        // Neither refused attempt leaves a signed-in user.
        assertEquals(null, LicenseManager.getCurrentUser())
    }

    @Test
    fun signedInUserSeesTheProfileAndLogsOut() = runDesktopComposeUiTest(1280, 900) {
        val dir = AppTestSupport.freshMachine()
        val session = File(dir, "user_session.json")
        // Written before startApp, so the app restores this session at start-up.
        session.writeText("""{"token": "t-1", "user": {"id": 7, "full_name": "Ravi Kumar", "phone": "9000000000", "city": "Madurai"}, "savedAtMillis": 1}""")
        startApp()
        // The token is taken from the session file during start-up.
        assertEquals("t-1", BackendConnection.token)
        click("👤 Ravi Kumar")
        waitForText("Madurai")
        click("வெளியேறு (Logout Account)")
        waitForText("👤 Login")
        // Logging out deletes the session file and clears the token.
        assertTrue(!session.exists())
        assertEquals(null, BackendConnection.token)
    }
}
