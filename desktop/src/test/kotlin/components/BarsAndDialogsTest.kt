/*
 * Desktop Compose tests of dialogs and the menu bar. Each test composes one component on its own,
 * with callbacks that record what they receive. The city test covers search narrowing and the
 * latitude check of the custom coordinate form. The settings test applies a theme from its tab,
 * and the menu test clicks through the menus and compares the recorded calls in order.
 */
package components

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.runDesktopComposeUiTest
import localization.EnglishStrings as S
import model.CityItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import storage.AstrologerProfile
import theme.AppTheme
import unnamed.click

@OptIn(ExperimentalTestApi::class)
class BarsAndDialogsTest {
    @Test
    fun citySearchNarrowsTheListAndCustomCoordinatesAreChecked() = runDesktopComposeUiTest(900, 1000) {
        var chosen: CityItem? = null
        // chosen stays null until the dialog hands back a city, so it shows whether a selection
        // was accepted.
        setContent { CitySelectionDialog("chennai", {}) { chosen = it } }
        val madurai = hasText("Madurai", substring = true)
        // The query is typed in Tamil script while the checks look for the Latin name, so the list
        // has to match on the Tamil name too.
        onNode(hasSetTextAction() and hasText("Search City", substring = true)).performTextInput("மதுரை")
        waitForIdle()
        // Exactly one node carries Lat:, which stands for one city row left after narrowing.
        assertEquals(1, onAllNodes(hasText("Lat:", substring = true)).fetchSemanticsNodes().size)
        assertTrue(onAllNodes(madurai).fetchSemanticsNodes().isNotEmpty())

        click("📐 தனிப்பயன் GPS (Custom)")
        onNode(hasSetTextAction() and hasText("Custom Landmark Name", substring = true)).performTextInput("Farm")
        onNode(hasSetTextAction() and hasText("Longitude", substring = true)).performTextInput("80.2")
        // Both an out-of-range value and NaN must bring up the message quoting -90 and 90 and
        // leave chosen null.
        for (bad in listOf("95", "NaN")) {
            // Cleared first, because performTextInput adds to the existing text instead of
            // replacing it.
            onNode(hasSetTextAction() and hasText("Latitude", substring = true)).performTextClearance()
            onNode(hasSetTextAction() and hasText("Latitude", substring = true)).performTextInput(bad)
            onNodeWithText("Set Optical Geolocation", substring = true).performScrollTo().performClick()
            onNodeWithText("-90 முதல் 90", substring = true).assertExists()
            assertEquals(null, chosen)
        }
        onNode(hasSetTextAction() and hasText("Latitude", substring = true)).performTextClearance()
        onNode(hasSetTextAction() and hasText("Latitude", substring = true)).performTextInput("12.5")
        // Latitude 12.5 with longitude 80.2 is accepted and returns a CUSTOM city named Farm.
        onNodeWithText("Set Optical Geolocation", substring = true).performScrollTo().performClick()
        assertEquals("Farm", chosen?.nameTamil)
        assertEquals(12.5, chosen!!.lat, 0.0)
        assertEquals("CUSTOM", chosen!!.category)
    }

    @Test
    fun settingsThemeTabAppliesATheme() = runDesktopComposeUiTest(1280, 900) {
        var theme: AppTheme? = null
        setContent {
            AppSettingsDialog(
                theme = AppTheme.ROYAL_MAROON, astrologerProfile = AstrologerProfile(),
                onSaveAstrologer = {}, onSelectTheme = { theme = it }, savedProfilesCount = 2,
                strings = S, onDismissRequest = {}
            )
        }
        click(S.tabThemes)
        // The theme is chosen by its tamilName on the themes tab and comes back through
        // onSelectTheme.
        click(AppTheme.PEACOCK_BLUE.tamilName)
        assertEquals(AppTheme.PEACOCK_BLUE, theme)
    }

    @Test
    fun menuBarItemsReachTheirCallbacks() = runDesktopComposeUiTest(1400, 900) {
        val calls = mutableListOf<String>()
        setContent {
            AppMenuBar(
                theme = AppTheme.ROYAL_MAROON, strings = S,
                onNewHoroscope = { calls += "new" }, onSaveProfile = { calls += "save" }, onOpenProfiles = { calls += "profiles" },
                onExportSimplePdf = { calls += "simple" }, onExportFullPdf = { calls += "full" }, onExit = { calls += "exit" },
                currentMode = "DASHBOARD", onSelectMode = { calls += it }, isNavRailCollapsed = false,
                onToggleNavRail = { calls += "rail" }, onToggleFullScreen = { calls += "full-screen" },
                onOpenSettings = { calls += "settings" }, onOpenBranding = { calls += "branding" },
                onOpenCitySelector = { calls += "cities" }, onSelectTheme = { calls += it.name },
                onOpenHelp = { calls += "help$it" }, onOpenAbout = { calls += "about" }, savedProfilesCount = 3
            )
        }
        click(S.menuFile); click(S.menuExportFullPdf)
        // Simple view goes through onSelectMode, which records the mode name SIMPLE.
        click(S.menuView); click(S.menuSimpleView)
        click(S.menuView); click(S.menuCollapseRail)
        // The settings text matches more than one node, so the first is clicked to open that menu
        // before choosing worldwide cities.
        onAllNodes(hasText(S.menuSettings))[0].performClick(); click(S.menuWorldwideCities)
        click(S.menuHelp); click(S.menuAbout)
        // Substring match, as the label is followed by the count 3 passed in savedProfilesCount.
        click("${S.profilesCountLabel} (3)", substring = true)
        // Opening a menu records nothing, so only the six chosen items appear, in click order.
        assertEquals(listOf("full", "SIMPLE", "rail", "cities", "about", "profiles"), calls)
    }
}
