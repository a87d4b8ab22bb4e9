package unnamed

import androidx.compose.ui.test.ComposeUiTest
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import java.io.File
import java.nio.file.Files
import java.util.prefs.Preferences
import platform.AppPlatform
import repository.BackendConnection
import stubs.startHoroscopeServer

/** A fresh machine for App(): storage in a new folder, English settings, the stand-in server on a free port. */
object AppTestSupport {
    private val server by lazy { startHoroscopeServer(0) }

    fun freshMachine(appLanguage: String = "en"): File {
        val dir = Files.createTempDirectory("app").toFile()
        AppPlatform.storageDir = dir
        AppPlatform.pdfExportDir = File(dir, "pdfs")
        Preferences.userRoot().node("DalmeNo").remove("first_seen")
        File(dir, "app_settings.json").writeText("""{"appLanguage":"$appLanguage","horoscopeLanguage":"$appLanguage","themeName":"ROYAL_MAROON"}""")
        BackendConnection.baseUrl = "http://127.0.0.1:${server.address.port}"
        return dir
    }
}

/** Composes App() and waits for the start-up licence check, whose badge moves the bar's items. */
@OptIn(ExperimentalTestApi::class)
fun ComposeUiTest.startApp(content: @androidx.compose.runtime.Composable () -> Unit = { App() }, licenceBadge: String = "(15 நாள்)") {
    setContent(content)
    waitForText(licenceBadge, substring = true)
}

@OptIn(ExperimentalTestApi::class)
fun ComposeUiTest.waitForText(text: String, substring: Boolean = false, timeoutMillis: Long = 20_000) =
    waitUntil(timeoutMillis = timeoutMillis) { onAllNodes(hasText(text, substring = substring)).fetchSemanticsNodes().isNotEmpty() }

@OptIn(ExperimentalTestApi::class)
fun ComposeUiTest.click(text: String, substring: Boolean = false): SemanticsNodeInteraction {
    waitForIdle() // a menu that is still opening takes no clicks
    return onNodeWithText(text, substring = substring).performClick()
}
