/*
 * Tests the two update paths. The banner's Update click flips a state that composes
 * UpdateCheckDialog, which must report the offline case and then close. The forced dialog states
 * the required version and passes download_url to AppPlatform.openUrl, which the test replaces
 * with a recorder.
 */
package components

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.runDesktopComposeUiTest
import licensing.ForceUpdateDialog
import licensing.HandshakeResponse
import licensing.UpdateCheckDialog
import licensing.UpdateNoticeBanner
import org.junit.Assert.assertEquals
import org.junit.Test
import platform.AppPlatform
import theme.AppTheme
import unnamed.click
import unnamed.waitForText

/** The update notice leads to the update check; a forced update locks the app behind its download. */
@OptIn(ExperimentalTestApi::class)
class UpdateDialogsTest {
    private val newer = HandshakeResponse(latest_version = "9.9.9", download_url = "https://downloads.example/app")

    @Test
    fun noticeOfANewerVersionOpensTheCheckWhichTellsWhenNoServerAnswers() = runDesktopComposeUiTest(1000, 800) {
        // Compose state, so setting it from the banner callback recomposes the content and shows
        // the dialog.
        var checking by mutableStateOf(false)
        setContent {
            UpdateNoticeBanner(newer) { checking = true }
            if (checking) UpdateCheckDialog(AppTheme.ROYAL_MAROON, newer) { checking = false }
        }
        click("Update")
        // The offline text appears only once the check has finished, so the test waits for it
        // instead of asserting at once.
        waitForText("Couldn't check for updates (offline).")
        click("Close")
    }

    @Test
    fun forcedUpdateOffersOnlyTheDownload() = runDesktopComposeUiTest(1000, 800) {
        var opened: String? = null
        // Replacing the global hook lets the test capture the URL instead of opening a browser.
        AppPlatform.openUrl = { opened = it }
        setContent { ForceUpdateDialog("9.9.9", newer.download_url, AppTheme.ROYAL_MAROON) }
        onNodeWithText("Version 9.9.9 is required", substring = true).assertExists()
        click("Download")
        assertEquals(newer.download_url, opened)
    }
}
