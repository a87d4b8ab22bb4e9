/*
 * Draws a custom window title bar and an application menu bar with Compose. CustomTitleBar lays
 * out the title text, a filler that takes the remaining width, and window buttons that appear only
 * for the callbacks supplied. AppMenuBar keeps one remembered open flag per dropdown (file, view,
 * settings, help, language, theme). Each menu-bar button sets its flag, the DropdownMenu reads it,
 * and each item built through MenuItem clears it before running its action. The right side holds
 * chips for language, theme, profiles, settings and account, plus a license badge when a license
 * state is given, with labels from AppStrings or picked per AppLanguage.
 */
package components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsHoveredAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import licensing.HandshakeResponse
import licensing.TrialStatusBadge
import licensing.UserProfile

import localization.AppLanguage
import localization.AppStrings
import localization.HoroscopeLanguage
import localization.getAppStrings

import theme.AppTheme

/**
 * Renders a 36dp bar in theme.primaryDark, and a null title or subtitle falls back to
 * strings.windowTitle or strings.windowSubtitle. Each window button is drawn only when its
 * callback is non-null, so passing no onMinimize hides that button. Without a dragHandler nothing
 * in the bar is wrapped in a DragArea.
 */
@Composable
fun CustomTitleBar(
    title: String? = null,
    subtitle: String? = null,
    strings: AppStrings = getAppStrings(AppLanguage.TAMIL),
    theme: AppTheme,
    isMaximized: Boolean = false,
    onMinimize: (() -> Unit)? = null,
    onMaximizeToggle: (() -> Unit)? = null,
    onClose: (() -> Unit)? = null,
    dragHandler: WindowDragHandler? = null
) {
    val displayTitle = title ?: strings.windowTitle
    val displaySubtitle = subtitle ?: strings.windowSubtitle

    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .height(36.dp),
        color = theme.primaryDark
    ) {
        Row(
            modifier = Modifier.fillMaxSize(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // With a handler, the title sits inside a DragArea sized to its own width, so the
            // title itself is a grab region. TitleContent returns a composable lambda, and the
            // trailing () invokes it in place.
            if (dragHandler != null) {
                with(dragHandler) {
                    DragArea(modifier = Modifier.wrapContentWidth().fillMaxHeight()) {
                        TitleContent(theme, displayTitle, displaySubtitle, strings)()
                    }
                }
            } else {
                TitleContent(theme, displayTitle, displaySubtitle, strings)()
            }

            // The filler has weight 1f, so it takes all space the title and buttons leave and
            // pushes the buttons to the right edge. With a handler the filler is an empty
            // DragArea, so the blank stretch is draggable too; otherwise a Spacer keeps the same
            // layout.
            if (dragHandler != null) {
                with(dragHandler) {
                    DragArea(modifier = Modifier.weight(1f).fillMaxHeight()) { }
                }
            } else {
                Spacer(modifier = Modifier.weight(1f))
            }

            Row(
                modifier = Modifier.fillMaxHeight(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                onMinimize?.let { TitleBarControlButton("—", onClick = it) }
                onMaximizeToggle?.let {
                    // The glyph follows the current state: isMaximized true shows the restore
                    // glyph and false the maximize glyph, while one callback serves both
                    // directions.
                    TitleBarControlButton(if (isMaximized) "❐" else "🗖", onClick = it)
                }
                // isClose gives this button a wider box and its own hover colours, set in
                // TitleBarControlButton.
                onClose?.let { TitleBarControlButton("✕", isClose = true, onClick = it) }
            }
        }
    }
}

/**
 * One full-height window button. Its own remembered MutableInteractionSource is handed to
 * clickable, so collectIsHoveredAsState tracks the pointer over the same element that takes the
 * clicks.
 */
@Composable
private fun TitleBarControlButton(
    text: String,
    isClose: Boolean = false,
    onClick: () -> Unit
) {
    val interactionSource = remember { MutableInteractionSource() }
    val isHovered by interactionSource.collectIsHoveredAsState()

    // Order matters: a hovered close button is checked before the general hover case, so it gets
    // its own fixed colour instead of the white wash. Unhovered buttons stay transparent and show
    // the bar colour.
    val bgColor = when {
        isHovered && isClose -> Color(0xFFE53935)
        isHovered -> Color.White.copy(alpha = 0.16f)
        else -> Color.Transparent
    }

    // The close button is 48dp wide, the others 42dp. With indication set to null there is no
    // ripple, so bgColor is the only visual feedback.
    Box(
        modifier = Modifier
            .width(if (isClose) 48.dp else 42.dp)
            .fillMaxHeight()
            .background(bgColor)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onClick
            ),
        contentAlignment = Alignment.Center
    ) {
        // The minimize dash is drawn at 14sp and every other glyph at 12.5sp. Text is fully white
        // only on a hovered close button and 90% white otherwise.
        Text(
            text = text,
            color = if (isHovered && isClose) Color.White else Color.White.copy(alpha = 0.9f),
            fontSize = if (text == "—") 14.sp else 12.5.sp,
            fontWeight = FontWeight.Normal
        )
    }
}

/**
 * Each dropdown's open flag lives here. Item builders get a lambda that clears the flag, and
 * MenuItem calls it on every click. The settings menu's Themes item sets themeSubmenuOpen, which
 * opens the theme dropdown anchored at the theme chip on the right rather than a nested menu.
 */
@Composable
fun AppMenuBar(
    theme: AppTheme,
    strings: AppStrings = getAppStrings(AppLanguage.TAMIL),
    appLanguage: AppLanguage = AppLanguage.TAMIL,
    onSelectAppLanguage: (AppLanguage) -> Unit = {},
    horoscopeLanguage: HoroscopeLanguage = HoroscopeLanguage.TAMIL,
    onSelectHoroscopeLanguage: (HoroscopeLanguage) -> Unit = {},
    onNewHoroscope: () -> Unit,
    onSaveProfile: () -> Unit,
    onOpenProfiles: () -> Unit,
    onExportSimplePdf: () -> Unit,
    onExportFullPdf: () -> Unit,
    onExit: () -> Unit,
    currentMode: String,
    onSelectMode: (String) -> Unit,
    isNavRailCollapsed: Boolean,
    onToggleNavRail: () -> Unit,
    onToggleFullScreen: () -> Unit,
    onOpenSettings: () -> Unit,
    onOpenBranding: () -> Unit,
    onOpenCitySelector: () -> Unit,
    onSelectTheme: (AppTheme) -> Unit,
    onOpenHelp: (Int) -> Unit,
    onOpenAbout: () -> Unit,
    savedProfilesCount: Int,
    currentUser: UserProfile? = null,
    onOpenAuth: () -> Unit = {},
    licenseState: HandshakeResponse? = null,
    onOpenLicense: () -> Unit = {}
) {
    var fileMenuOpen by remember { mutableStateOf(false) }
    var viewMenuOpen by remember { mutableStateOf(false) }
    var settingsMenuOpen by remember { mutableStateOf(false) }
    var helpMenuOpen by remember { mutableStateOf(false) }
    // The theme flag is held both as a MutableState object and as a delegated var, because
    // AppMenuThemeItems takes the state itself. The delegate and the object read and write the
    // same value.
    val themeSubmenuOpenState = remember { mutableStateOf(false) }
    var themeSubmenuOpen by themeSubmenuOpenState
    var langMenuOpen by remember { mutableStateOf(false) }

    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .height(38.dp),
        color = theme.primaryColor,
        border = BorderStroke(0.5.dp, theme.primaryDark)
    ) {
        // SpaceBetween puts the menu buttons at the left edge and the chip group at the right edge
        // of the 38dp bar.
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 6.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(2.dp)
            ) {
                // Each menu is a Box holding its button and DropdownMenu, so the dropdown anchors
                // to that button. Clicking only sets the flag true, and dismissing sets it false.
                Box(contentAlignment = Alignment.TopStart) {
                    MenuBarButton(strings.menuFile, fileMenuOpen, { fileMenuOpen = true })
                    DropdownMenu(expanded = fileMenuOpen, onDismissRequest = { fileMenuOpen = false }) {
                        // The closer lambda is passed down. MenuItem runs it before the chosen
                        // action, so the file menu is already closed when, for example, onExit
                        // runs.
                        fileMenuItems(onNewHoroscope, onSaveProfile, onOpenProfiles, onExportSimplePdf, onExportFullPdf, onExit, strings, { fileMenuOpen = false }, theme)
                    }
                }
                Box(contentAlignment = Alignment.TopStart) {
                    MenuBarButton(strings.menuView, viewMenuOpen, { viewMenuOpen = true })
                    DropdownMenu(expanded = viewMenuOpen, onDismissRequest = { viewMenuOpen = false }) {
                        viewMenuItems(onSelectMode, onToggleNavRail, onToggleFullScreen, strings, { viewMenuOpen = false }, theme, currentMode, isNavRailCollapsed)
                    }
                }
                Box(contentAlignment = Alignment.TopStart) {
                    MenuBarButton(strings.menuSettings, settingsMenuOpen, { settingsMenuOpen = true })
                    DropdownMenu(expanded = settingsMenuOpen, onDismissRequest = { settingsMenuOpen = false }) {
                        // The last lambda opens the theme dropdown. Because MenuItem closes the
                        // settings menu first and then runs this action, choosing Themes swaps one
                        // open dropdown for the other.
                        settingsMenuItems(onOpenSettings, onOpenBranding, onOpenCitySelector, onOpenHelp, strings, { settingsMenuOpen = false }, theme, { themeSubmenuOpen = true })
                    }
                }
                Box(contentAlignment = Alignment.TopStart) {
                    MenuBarButton(strings.menuHelp, helpMenuOpen, { helpMenuOpen = true })
                    DropdownMenu(expanded = helpMenuOpen, onDismissRequest = { helpMenuOpen = false }) {
                        // appLanguage goes in as well, because one help label is chosen by
                        // language inside helpMenuItems instead of coming from strings.
                        helpMenuItems(onOpenHelp, onOpenAbout, strings, { helpMenuOpen = false }, theme, appLanguage)
                    }
                }
            }

            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(6.dp)
            ) {
                // Language / script selector
                Box(contentAlignment = Alignment.TopStart) {
                    // Clicking the language chip only opens its dropdown. The chosen values come
                    // back through onSelectAppLanguage and onSelectHoroscopeLanguage from the
                    // caller's state.
                    Surface(
                        onClick = { langMenuOpen = true },
                        shape = RoundedCornerShape(12.dp),
                        color = theme.primaryDark,
                        border = BorderStroke(0.6.dp, theme.accentColor.copy(alpha = 0.5f))
                    ) {
                        languageButtonContent(appLanguage, theme)
                    }
                    DropdownMenu(expanded = langMenuOpen, onDismissRequest = { langMenuOpen = false }) {
                        languageMenuItems(strings, theme, onSelectAppLanguage, appLanguage, { langMenuOpen = false }, onSelectHoroscopeLanguage, horoscopeLanguage)
                    }
                }

                Box(contentAlignment = Alignment.TopStart) {
                    Surface(
                        onClick = { themeSubmenuOpen = true },
                        shape = RoundedCornerShape(12.dp),
                        color = theme.primaryDark,
                        border = BorderStroke(0.6.dp, theme.accentColor.copy(alpha = 0.5f))
                    ) {
                        themeButtonContent(theme, appLanguage)
                    }
                    // AppMenuThemeItems receives the state object instead of a closer lambda, and
                    // a picked theme is reported through onSelectTheme.
                    DropdownMenu(expanded = themeSubmenuOpen, onDismissRequest = { themeSubmenuOpen = false }) {
                        AppMenuThemeItems(themeSubmenuOpenState, onSelectTheme)
                    }
                }
                
                // The profiles and settings chips call their callbacks directly with no dropdown.
                // onOpenProfiles is the same callback as the File menu's open-profiles item.
                Surface(
                    onClick = onOpenProfiles,
                    shape = RoundedCornerShape(12.dp),
                    color = theme.primaryDark,
                    border = BorderStroke(0.6.dp, Color.White.copy(alpha = 0.2f))
                ) {
                    profilesButtonContent(theme, strings, savedProfilesCount)
                }

                Surface(
                    onClick = onOpenSettings,
                    shape = RoundedCornerShape(12.dp),
                    color = theme.primaryDark,
                    border = BorderStroke(0.6.dp, Color.White.copy(alpha = 0.2f))
                ) {
                    settingsButtonContent(theme, appLanguage)
                }

                // A signed-in user, meaning a non-null currentUser, gets a fixed fill and an
                // accent border. With no user the chip uses theme.primaryDark with a faint white
                // border.
                Surface(
                    onClick = onOpenAuth,
                    shape = RoundedCornerShape(12.dp),
                    color = if (currentUser != null) Color(0xFF1E293B) else theme.primaryDark,
                    border = BorderStroke(0.7.dp, if (currentUser != null) theme.accentColor else Color.White.copy(alpha = 0.25f))
                ) {
                    profileButtonContent(currentUser, theme)
                }

                // The license badge is shown only when licenseState is non-null.
                licenseState?.let { status ->
                    TrialStatusBadge(status, theme, onOpenLicense)
                }
            }
        }
    }
}

/**
 * Open state wins over hover: an open menu's button keeps 0.22 white alpha even when the pointer
 * has left, and hover alone gives 0.12.
 */
@Composable
private fun MenuBarButton(text: String, isOpen: Boolean, onClick: () -> Unit) {
    val interactionSource = remember { MutableInteractionSource() }
    val isHovered by interactionSource.collectIsHoveredAsState()

    val bgColor = when {
        isOpen -> Color.White.copy(alpha = 0.22f)
        isHovered -> Color.White.copy(alpha = 0.12f)
        else -> Color.Transparent
    }

    Box(
        modifier = Modifier
            .background(bgColor, RoundedCornerShape(4.dp))
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onClick
            )
            .padding(horizontal = 8.dp, vertical = 4.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            color = Color.White,
            fontSize = 11.5.sp,
            fontWeight = FontWeight.Medium
        )
    }
}

// ─── Menu items and chip labels of the menu bar ───

/** One menu entry: closes the menu, then runs [action]; a ✓ marks the current choice. */
@Composable
private fun MenuItem(text: String, onClose: () -> Unit, checked: Boolean = false, action: () -> Unit) {
    // onClose runs before action. An action that opens another dropdown, like the Themes item,
    // therefore sets its flag after this menu's flag is already cleared.
    DropdownMenuItem(
        text = { Text(if (checked) "✓  $text" else text, fontSize = 13.sp, fontWeight = if (checked) FontWeight.Bold else FontWeight.Normal) },
        onClick = { onClose(); action() }
    )
}

/**
 * A non-clickable section label in theme.primaryColor, used to split the language menu into app
 * and report sections.
 */
@Composable
private fun MenuHeader(text: String, theme: AppTheme) {
    Text(text, modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp), color = theme.primaryColor, fontSize = 11.sp, fontWeight = FontWeight.Bold)
}

/**
 * The item order is new, open and save, then the two PDF exports, then exit, with dividers between
 * the groups. Every item closes the file menu before its callback.
 */
@Composable
private fun fileMenuItems(
    onNewHoroscope: () -> Unit, onSaveProfile: () -> Unit, onOpenProfiles: () -> Unit, onExportSimplePdf: () -> Unit,
    onExportFullPdf: () -> Unit, onExit: () -> Unit, strings: AppStrings, onClose: () -> Unit, theme: AppTheme
) {
    MenuItem(strings.menuNew, onClose, action = onNewHoroscope)
    MenuItem(strings.menuOpenProfiles, onClose, action = onOpenProfiles)
    MenuItem(strings.menuSave, onClose, action = onSaveProfile)
    HorizontalDivider(color = theme.borderLight)
    MenuItem(strings.menuExportSimplePdf, onClose, action = onExportSimplePdf)
    MenuItem(strings.menuExportFullPdf, onClose, action = onExportFullPdf)
    HorizontalDivider(color = theme.borderLight)
    MenuItem(strings.menuExit, onClose, action = onExit)
}

@Composable
private fun viewMenuItems(
    onSelectMode: (String) -> Unit, onToggleNavRail: () -> Unit, onToggleFullScreen: () -> Unit, strings: AppStrings,
    onClose: () -> Unit, theme: AppTheme, currentMode: String, isNavRailCollapsed: Boolean
) {
    // Each pair is a mode key and its label. An item is checked when its key equals currentMode
    // exactly, so a currentMode outside these four leaves none checked. onSelectMode receives the
    // key, not the label.
    listOf(
        "DASHBOARD" to strings.menuDashboardView, "SIMPLE" to strings.menuSimpleView,
        "COMPLETE" to strings.menuCompleteView, "MATCHING" to strings.menuMatchingView
    ).forEach { (mode, label) -> MenuItem(label, onClose, checked = mode == currentMode) { onSelectMode(mode) } }
    HorizontalDivider(color = theme.borderLight)
    // The label names the opposite of the current state: when isNavRailCollapsed is true the item
    // offers to expand, and when false it offers to collapse. Both call onToggleNavRail.
    MenuItem(if (isNavRailCollapsed) strings.menuExpandRail else strings.menuCollapseRail, onClose, action = onToggleNavRail)
    MenuItem(strings.menuFullScreen, onClose, action = onToggleFullScreen)
}

@Composable
private fun settingsMenuItems(
    onOpenSettings: () -> Unit, onOpenBranding: () -> Unit, onOpenCitySelector: () -> Unit, onOpenHelp: (Int) -> Unit,
    strings: AppStrings, onClose: () -> Unit, theme: AppTheme, onOpenThemeMenu: () -> Unit
) {
    MenuItem(strings.menuAllSettings, onClose, action = onOpenSettings)
    MenuItem(strings.menuBranding, onClose, action = onOpenBranding)
    MenuItem(strings.menuWorldwideCities, onClose, action = onOpenCitySelector)
    // This item has no callback of its own and opens help at index 2. The help menu uses index 0
    // for the user guide and 1 for shortcuts.
    MenuItem(strings.menuAyanamshaSystem, onClose) { onOpenHelp(2) }
    HorizontalDivider(color = theme.borderLight)
    MenuItem(strings.menuThemes, onClose, action = onOpenThemeMenu)
}

@Composable
private fun helpMenuItems(
    onOpenHelp: (Int) -> Unit, onOpenAbout: () -> Unit, strings: AppStrings, onClose: () -> Unit, theme: AppTheme, appLanguage: AppLanguage
) {
    MenuItem(strings.menuUserGuide, onClose) { onOpenHelp(0) }
    // The label is picked by an exhaustive when over AppLanguage. A new enum entry stops this from
    // compiling until it gets a branch.
    MenuItem(
        when (appLanguage) {
            AppLanguage.TAMIL -> "விசைப்பலகை குறுக்குவழிகள் (Shortcuts)"
            AppLanguage.ENGLISH -> "Keyboard Shortcuts"
            AppLanguage.TELUGU -> "కీబోర్డ్ షార్ట్‌కట్‌లు (Shortcuts)"
            AppLanguage.HINDI -> "कीबोर्ड शॉर्टकट (Shortcuts)"
        },
        onClose
    ) { onOpenHelp(1) }
    HorizontalDivider(color = theme.borderLight)
    MenuItem(strings.menuAbout, onClose, action = onOpenAbout)
}

/**
 * The chip shows the app language's native name behind a globe.
 */
@Composable
private fun languageButtonContent(appLanguage: AppLanguage, theme: AppTheme) {
    ChipText("🌐 ${appLanguage.getNativeName()}")
}

@Composable
private fun languageMenuItems(
    strings: AppStrings, theme: AppTheme, onSelectAppLanguage: (AppLanguage) -> Unit, appLanguage: AppLanguage,
    onClose: () -> Unit, onSelectHoroscopeLanguage: (HoroscopeLanguage) -> Unit, horoscopeLanguage: HoroscopeLanguage
) {
    MenuHeader(strings.appLanguageTitle, theme)
    // There is one item per AppLanguage entry, in declaration order, each labelled with
    // labelTamil. The app language and the report language below are separate choices, each with
    // its own check mark.
    AppLanguage.entries.forEach { MenuItem(it.labelTamil, onClose, checked = it == appLanguage) { onSelectAppLanguage(it) } }
    HorizontalDivider(color = theme.borderLight)
    MenuHeader(strings.reportLanguageTitle, theme)
    HoroscopeLanguage.entries.forEach { MenuItem(it.labelTamil, onClose, checked = it == horoscopeLanguage) { onSelectHoroscopeLanguage(it) } }
}

/**
 * The dot is filled with theme.accentColor, so the chip previews the active theme next to its
 * localized word.
 */
@Composable
private fun themeButtonContent(theme: AppTheme, appLanguage: AppLanguage) {
    Row(Modifier.padding(horizontal = 10.dp, vertical = 4.dp), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(5.dp)) {
        Box(Modifier.size(10.dp).background(theme.accentColor, CircleShape))
        Text(settingsWord(appLanguage, "தீம்", "Theme", "థీమ్", "थीम"), color = Color.White, fontSize = 11.sp)
    }
}

@Composable
private fun profilesButtonContent(theme: AppTheme, strings: AppStrings, savedProfilesCount: Int) {
    // The saved count is shown in parentheses, so a count of 3 gives the label followed by "(3)".
    ChipText("💾 ${strings.profilesCountLabel} ($savedProfilesCount)")
}

@Composable
private fun settingsButtonContent(theme: AppTheme, appLanguage: AppLanguage) {
    ChipText("⚙️ " + settingsWord(appLanguage, "அமைப்புகள்", "Settings", "సెట్టింగ్‌లు", "सेटिंग्स"))
}

@Composable
private fun profileButtonContent(currentUser: UserProfile?, theme: AppTheme) {
    // Shows the user's full_name, or the fixed word "Login" when currentUser is null.
    ChipText("👤 " + (currentUser?.full_name ?: "Login"))
}

/**
 * The shared padding and style for the text chips. themeButtonContent uses the same padding on its
 * Row, so all chips match in height.
 */
@Composable
private fun ChipText(text: String) {
    Text(text, modifier = Modifier.padding(horizontal = 10.dp, vertical = 4.dp), color = Color.White, fontSize = 11.sp, fontWeight = FontWeight.SemiBold)
}

/**
 * Returns one of four strings by language, used for the theme and settings chip words. The when is
 * exhaustive over AppLanguage, so a new entry must be added here too.
 */
private fun settingsWord(appLanguage: AppLanguage, ta: String, en: String, te: String, hi: String): String =
    when (appLanguage) {
        AppLanguage.TAMIL -> ta
        AppLanguage.ENGLISH -> en
        AppLanguage.TELUGU -> te
        AppLanguage.HINDI -> hi
    }

