package components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

import localization.AppLanguage
import localization.AppStrings

import theme.AppTheme

/** Содержимое выпадающего меню переполнения верхней панели на мобиле. */
internal class MobileTopBarMenuContent(
    private val onNewHoroscope: () -> Unit,
    private val onOpenSettings: () -> Unit,
    private val onOpenHelp: () -> Unit,
    private val strings: AppStrings,
    private val overflowOpen: MutableState<Boolean>,
    private val theme: AppTheme,
    private val appLanguage: AppLanguage,
    private val langExpanded: MutableState<Boolean>,
    private val onSelectAppLanguage: (AppLanguage) -> Unit,
    private val themeExpanded: MutableState<Boolean>,
    private val onSelectTheme: (AppTheme) -> Unit,
) : @Composable ColumnScope.() -> Unit {
    /**
     * Passed where a ColumnScope content lambda is expected, so the receiver arrives as the scope
     * argument.
     */
    @Composable
    override fun invoke(scope: ColumnScope) {
        DropdownMenuItem(
            text = NewHoroscopeItemText(strings),
            onClick = remember(onNewHoroscope) {
                {
                    // The menu is closed before the callback runs, so the overflow state is reset
                    // whatever the callback does next.
                    overflowOpen.value = false
                    onNewHoroscope()
                }
            },
            leadingIcon = NewHoroscopeItemIcon(theme),
        )
        DropdownMenuItem(
            text = SettingsItemText(strings),
            onClick = remember(onOpenSettings) {
                {
                    overflowOpen.value = false
                    onOpenSettings()
                }
            },
            leadingIcon = SettingsItemIcon(theme),
        )
        HorizontalDivider()
        DropdownMenuItem(
            text = LanguageItemText(appLanguage),
            onClick = remember { { langExpanded.value = !langExpanded.value } },
            leadingIcon = LanguageItemIcon(theme),
            trailingIcon = LanguageItemTrailingIcon(langExpanded),
        )
        // Language options are listed inline under their header while it is expanded, one row per
        // AppLanguage entry.
        if (langExpanded.value) {
            for (lang in AppLanguage.entries) {
                DropdownMenuItem(
                    text = AppLanguageItemText(appLanguage, lang, theme),
                    onClick = remember(onSelectAppLanguage, lang) {
                        {
                            overflowOpen.value = false
                            // Collapsing the submenu as well means the menu reopens with it
                            // folded.
                            langExpanded.value = false
                            onSelectAppLanguage(lang)
                        }
                    },
                )
            }
        }
        DropdownMenuItem(
            text = ThemeItemText(theme),
            onClick = remember { { themeExpanded.value = !themeExpanded.value } },
            leadingIcon = ThemeItemIcon(theme),
            trailingIcon = ThemeItemTrailingIcon(themeExpanded),
        )
        // Theme options follow the same inline pattern, one row per AppTheme entry.
        if (themeExpanded.value) {
            for (t in AppTheme.entries) {
                DropdownMenuItem(
                    text = AppThemeItemText(theme, t),
                    onClick = remember(onSelectTheme, t) {
                        {
                            overflowOpen.value = false
                            themeExpanded.value = false
                            onSelectTheme(t)
                        }
                    },
                )
            }
        }
        HorizontalDivider()
        DropdownMenuItem(
            text = HelpItemText(strings),
            onClick = remember(onOpenHelp) {
                {
                    overflowOpen.value = false
                    onOpenHelp()
                }
            },
            leadingIcon = HelpItemIcon(theme),
        )
    }
}
