/*
 * Draws the phone-sized frame around the main content: a top bar, a two-way switch between input
 * and result, and a bottom navigation bar. Apart from the top bar's menu-open flags, these
 * composables hold no state of their own. Every selection goes out through the lambda parameters,
 * and the caller must pass back the new language, theme, mode name or showResult before anything
 * on screen changes. Labels come either from the passed AppStrings or from inline text chosen by
 * appLanguage. Colors come from the passed AppTheme.
 */
package components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.HelpOutline
import androidx.compose.material.icons.automirrored.filled.Input
import androidx.compose.material.icons.filled.AccountCircle
import androidx.compose.material.icons.filled.AutoStories
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material.icons.filled.Dashboard
import androidx.compose.material.icons.filled.Description
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.Language
import androidx.compose.material.icons.filled.Login
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Palette
import androidx.compose.material.icons.filled.RestartAlt
import androidx.compose.material.icons.filled.Save
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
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
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import licensing.HandshakeResponse
import licensing.TrialStatusBadge
import licensing.UserProfile
import localization.AppLanguage
import localization.AppStrings
import theme.AppTheme

/**
 * Top bar with the app title, an optional user name, a license badge, account and saved-profile
 * buttons, and an overflow menu holding actions plus language and theme submenus. It never changes
 * language or theme itself. It calls onSelectAppLanguage or onSelectTheme and relies on the caller
 * recomposing it with the new appLanguage and theme.
 */
@Composable
fun MobileTopBar(
    theme: AppTheme,
    strings: AppStrings,
    appLanguage: AppLanguage,
    currentUser: UserProfile?,
    licenseState: HandshakeResponse?,
    savedProfilesCount: Int,
    onOpenAuth: () -> Unit,
    onOpenLicense: () -> Unit,
    onOpenProfiles: () -> Unit,
    onOpenSettings: () -> Unit,
    onOpenHelp: () -> Unit,
    onNewHoroscope: () -> Unit,
    onSelectAppLanguage: (AppLanguage) -> Unit,
    onSelectTheme: (AppTheme) -> Unit
) {
    // Open flags for the overflow menu and its two submenus. They are kept with remember, so they
    // survive recomposition but reset when the bar leaves composition. The submenus are composed
    // inside the overflow menu's content, so they can only appear while that menu is shown.
    var overflowOpen by remember { mutableStateOf(false) }
    var langExpanded by remember { mutableStateOf(false) }
    var themeExpanded by remember { mutableStateOf(false) }

    Surface(
        modifier = Modifier.fillMaxWidth(),
        color = theme.primaryDark,
        shadowElevation = 4.dp
    ) {
        Column {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 10.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // The left cluster takes weight 1f, so it absorbs whatever width the right-hand
                // buttons leave. A long title or user name then ellipsizes instead of pushing the
                // buttons off screen.
                Row(
                    modifier = Modifier.weight(1f),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // A 30dp circular emblem filled with primaryColor and ringed in accentColor,
                    // holding a fixed white glyph.
                    Box(
                        modifier = Modifier
                            .size(30.dp)
                            .background(theme.primaryColor, CircleShape)
                            .border(1.2.dp, theme.accentColor, CircleShape),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            "卐",
                            fontSize = 14.sp,
                            color = Color.White
                        )
                    }
                    Column(horizontalAlignment = Alignment.Start) {
                        Text(
                            text = when (appLanguage) {
                                AppLanguage.ENGLISH -> "Jathagam Studio"
                                AppLanguage.TELUGU -> "జాతకం స్టూడియో"
                                AppLanguage.HINDI -> "जातक स्टूडियो"
                                else -> "ஜாதகம் ஸ்டுடியோ"
                            },
                            color = Color.White,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.ExtraBold,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )
                        // The full_name line appears only when someone is signed in. With a null
                        // currentUser the column holds the title alone.
                        currentUser?.let {
                            Text(
                                text = it.full_name,
                                color = theme.accentSoft,
                                fontSize = 10.sp,
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis
                            )
                        }
                    }
                }

                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(2.dp)
                ) {
                    // The license badge is shown only when a handshake response exists, and
                    // tapping it is wired to onOpenLicense.
                    licenseState?.let { TrialStatusBadge(it, theme, onOpenLicense) }

                    // The same button and the same onOpenAuth callback are used whether or not a
                    // user is signed in. Only the icon changes: AccountCircle for a signed-in
                    // user, Login otherwise.
                    IconButton(onClick = onOpenAuth, modifier = Modifier.size(36.dp)) {
                        Icon(
                            if (currentUser != null) Icons.Filled.AccountCircle else Icons.Filled.Login,
                            contentDescription = "Authentication",
                            tint = Color.White
                        )
                    }

                    IconButton(onClick = onOpenProfiles, modifier = Modifier.size(36.dp)) {
                        BadgedBox(
                            badge = {
                                if (savedProfilesCount > 0) {
                                    Badge(containerColor = theme.accentColor) {
                                        Text(savedProfilesCount.toString(), color = Color.Black, fontSize = 8.sp)
                                    }
                                }
                            }
                        ) {
                            Icon(Icons.Filled.Save, contentDescription = "Saved Profiles", tint = Color.White)
                        }
                    }

                    // Wraps the overflow button and its menu together, so the dropdown opens next
                    // to that button.
                    Box(contentAlignment = Alignment.TopStart) {
                        IconButton(onClick = { overflowOpen = true }, modifier = Modifier.size(36.dp)) {
                            Icon(Icons.Filled.MoreVert, contentDescription = "Main Menu", tint = Color.White)
                        }
                        DropdownMenu(
                            expanded = overflowOpen,
                            onDismissRequest = {
                                // Dismissing the main menu also collapses both submenus
                                overflowOpen = false
                                langExpanded = false
                                themeExpanded = false
                            }
                        ) {
                            // Each action item closes the menu before calling out. The menu is
                            // therefore already dismissed when the callback opens another screen
                            // or dialog.
                            DropdownMenuItem(
                                text = { Text(strings.btnClear) },
                                leadingIcon = { Icon(Icons.Filled.RestartAlt, contentDescription = null) },
                                onClick = {
                                    overflowOpen = false
                                    onNewHoroscope()
                                }
                            )
                            // The label reuses onboardingTitle with a trailing " Studio" removed.
                            // If the string lacks that suffix, it is shown unchanged.
                            DropdownMenuItem(
                                text = { Text(strings.onboardingTitle.removeSuffix(" Studio")) },
                                leadingIcon = { Icon(Icons.Filled.Settings, contentDescription = null) },
                                onClick = {
                                    overflowOpen = false
                                    onOpenSettings()
                                }
                            )
                            DropdownMenuItem(
                                text = { Text(strings.teachingTitle) },
                                leadingIcon = { Icon(Icons.AutoMirrored.Filled.HelpOutline, contentDescription = null) },
                                onClick = {
                                    overflowOpen = false
                                    onOpenHelp()
                                }
                            )
                            HorizontalDivider()
                            // Opens the language submenu by setting only langExpanded, leaving
                            // overflowOpen true so both menus stay up. This when has no else
                            // branch, so it must name every AppLanguage entry. Adding a language
                            // therefore needs a branch here and in the submenu labels below.
                            DropdownMenuItem(
                                text = {
                                    Text(
                                        text = when (appLanguage) {
                                            AppLanguage.ENGLISH -> "Language: English"
                                            AppLanguage.TELUGU -> "భాష: తెలుగు"
                                            AppLanguage.HINDI -> "भाषा: हिंदी"
                                            AppLanguage.TAMIL -> "மொழி: தமிழ்"
                                        }
                                    )
                                },
                                leadingIcon = { Icon(Icons.Filled.Language, contentDescription = null) },
                                trailingIcon = { Icon(Icons.Filled.ChevronRight, contentDescription = null) },
                                onClick = { langExpanded = true }
                            )
                            // Composed inside the overflow menu's content. Dismissing this submenu
                            // on its own collapses only the submenu and leaves the main menu open.
                            DropdownMenu(
                                expanded = langExpanded,
                                onDismissRequest = { langExpanded = false }
                            ) {
                                // One item per AppLanguage entry, in declaration order, each
                                // labelled in its own language. Picking one closes the submenu and
                                // the main menu first, then reports the choice.
                                for (lang in AppLanguage.values()) {
                                    DropdownMenuItem(
                                        text = {
                                            Text(
                                                when (lang) {
                                                    AppLanguage.ENGLISH -> "English"
                                                    AppLanguage.TELUGU -> "తెలుగు"
                                                    AppLanguage.HINDI -> "हिंदी"
                                                    AppLanguage.TAMIL -> "தமிழ்"
                                                }
                                            )
                                        },
                                        onClick = {
                                            langExpanded = false
                                            overflowOpen = false
                                            onSelectAppLanguage(lang)
                                        }
                                    )
                                }
                            }
                            // Shows the current theme's displayName and opens the theme submenu
                            // the same way the language row opens its submenu.
                            DropdownMenuItem(
                                text = { Text("Theme: ${theme.displayName}") },
                                leadingIcon = { Icon(Icons.Filled.Palette, contentDescription = null) },
                                trailingIcon = { Icon(Icons.Filled.ChevronRight, contentDescription = null) },
                                onClick = { themeExpanded = true }
                            )
                            DropdownMenu(
                                expanded = themeExpanded,
                                onDismissRequest = { themeExpanded = false }
                            ) {
                                // Lists every AppTheme entry. The active theme is neither marked
                                // nor excluded, so choosing it again still calls onSelectTheme
                                // with the same value.
                                for (tTheme in AppTheme.values()) {
                                    DropdownMenuItem(
                                        text = {
                                            Row(
                                                verticalAlignment = Alignment.CenterVertically,
                                                horizontalArrangement = Arrangement.spacedBy(6.dp)
                                            ) {
                                                // A 12dp swatch of the entry's primaryColor with a
                                                // thin black ring, so light colors stay visible
                                                // against the menu background.
                                                Box(
                                                    modifier = Modifier
                                                        .size(12.dp)
                                                        .background(tTheme.primaryColor, CircleShape)
                                                        .border(0.5.dp, Color.Black, CircleShape)
                                                )
                                                Text(tTheme.displayName)
                                            }
                                        },
                                        onClick = {
                                            themeExpanded = false
                                            overflowOpen = false
                                            onSelectTheme(tTheme)
                                        }
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Two equal-width toggles that choose between the input form and the result view. The highlight
 * follows showResult, which the caller must update from onSelectShowResult. isMatchingMode swaps
 * the pair of labels, and hasResult only controls a small dot on the result toggle.
 */
@Composable
fun MobileInputResultSwitcher(
    showResult: Boolean,
    hasResult: Boolean,
    isMatchingMode: Boolean,
    theme: AppTheme,
    appLanguage: AppLanguage,
    onSelectShowResult: (Boolean) -> Unit
) {
    // Labels are picked by language and mode, with else covering Tamil and any other entry, as in
    // the top bar title. For example, ENGLISH with isMatchingMode false gives "Birth Details" here
    // and "Horoscope Chart" below.
    val inputLabel = when (appLanguage) {
        AppLanguage.ENGLISH -> if (isMatchingMode) "Match Form" else "Birth Details"
        AppLanguage.TELUGU -> if (isMatchingMode) "పొంతన వివరాలు" else "జనన వివరాలు"
        AppLanguage.HINDI -> if (isMatchingMode) "मिलान विवरण" else "जन्म विवरण"
        else -> if (isMatchingMode) "பொருத்த விவரம்" else "பிறப்பு விவரம்"
    }
    val resultLabel = when (appLanguage) {
        AppLanguage.ENGLISH -> if (isMatchingMode) "Match Result" else "Horoscope Chart"
        AppLanguage.TELUGU -> if (isMatchingMode) "పొంతన ఫలితం" else "జాతక చక్రం"
        AppLanguage.HINDI -> if (isMatchingMode) "मिलान परिणाम" else "कुंडली चार्ट"
        else -> if (isMatchingMode) "பொருத்த முடிவு" else "ஜாதக சக்கரம்"
    }

    Surface(
        modifier = Modifier.fillMaxWidth(),
        color = theme.cardBg,
        shadowElevation = 2.dp
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 10.dp, vertical = 6.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Tapping reports false even when the input view is already showing; the caller
            // decides whether that changes anything. When selected, the toggle has a primaryColor
            // fill, an accentColor border and white text. Otherwise it uses bgWarm with a
            // borderLight border.
            Surface(
                modifier = Modifier.weight(1f),
                shape = RoundedCornerShape(10.dp),
                onClick = { onSelectShowResult(false) },
                color = if (!showResult) theme.primaryColor else theme.bgWarm,
                border = BorderStroke(1.dp, if (!showResult) theme.accentColor else theme.borderLight)
            ) {
                Row(
                    modifier = Modifier.padding(horizontal = 10.dp, vertical = 9.dp),
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        Icons.AutoMirrored.Filled.Input,
                        contentDescription = inputLabel,
                        tint = if (!showResult) theme.accentColor else theme.textSecondary,
                        modifier = Modifier.size(18.dp)
                    )
                    Text(
                        text = inputLabel,
                        color = if (!showResult) Color.White else theme.textPrimary,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Bold,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                }
            }

            // Mirrors the input toggle, with its colors keyed to showResult being true, and
            // reports true when tapped. It stays tappable while hasResult is false, so the caller
            // must handle switching to a view with no result yet.
            Surface(
                modifier = Modifier.weight(1f),
                shape = RoundedCornerShape(10.dp),
                onClick = { onSelectShowResult(true) },
                color = if (showResult) theme.primaryColor else theme.bgWarm,
                border = BorderStroke(1.dp, if (showResult) theme.accentColor else theme.borderLight)
            ) {
                Row(
                    modifier = Modifier.padding(horizontal = 10.dp, vertical = 9.dp),
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        Icons.Filled.AutoStories,
                        contentDescription = resultLabel,
                        tint = if (showResult) theme.accentColor else theme.textSecondary,
                        modifier = Modifier.size(18.dp)
                    )
                    Text(
                        text = resultLabel,
                        color = if (showResult) Color.White else theme.textPrimary,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Bold,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                    // A small errorColor dot marks that no result exists yet. It disappears once
                    // hasResult is true, whichever toggle is selected.
                    if (!hasResult) {
                        Box(
                            modifier = Modifier
                                .size(7.dp)
                                .background(theme.errorColor, CircleShape)
                        )
                    }
                }
            }
        }
    }
}

/**
 * Bottom navigation with four fixed modes identified by plain strings. An item counts as selected
 * when currentModeName equals its key, and a tap passes that key to onSelectMode.
 */
@Composable
fun MobileBottomNavBar(
    currentModeName: String,
    theme: AppTheme,
    strings: AppStrings,
    onSelectMode: (String) -> Unit
) {
    NavigationBar(
        containerColor = theme.primaryDark,
        contentColor = Color.White,
        tonalElevation = 6.dp
    ) {
        // Each entry pairs a mode key with an icon and a localized label. The keys must match
        // exactly what the caller passes as currentModeName. The comparison is case-sensitive, so
        // "dashboard" would select nothing.
        val items = listOf(
            Triple("DASHBOARD", Icons.Filled.Dashboard, strings.navDashboard),
            Triple("SIMPLE", Icons.Filled.Description, strings.navSimpleSheet),
            Triple("COMPLETE", Icons.Filled.AutoStories, strings.navBooklet),
            Triple("MATCHING", Icons.Filled.Favorite, strings.navMatching)
        )

        for (item in items) {
            val mode = item.first
            val icon = item.second
            val label = item.third
            // If currentModeName matches none of the four keys, no item is shown as selected.
            val isSelected = currentModeName == mode
            NavigationBarItem(
                selected = isSelected,
                onClick = { onSelectMode(mode) },
                icon = { Icon(icon, contentDescription = label) },
                label = { Text(label, fontSize = 11.sp, fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Medium) },
                colors = NavigationBarItemDefaults.colors(
                    selectedIconColor = Color.Black,
                    selectedTextColor = theme.accentColor,
                    indicatorColor = theme.accentColor,
                    unselectedIconColor = Color.White.copy(alpha = 0.78f),
                    unselectedTextColor = Color.White.copy(alpha = 0.78f)
                )
            )
        }
    }
}
