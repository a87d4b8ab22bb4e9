/*
 * Builds the rows of a mobile overflow dropdown menu: two action items, then a language row and a
 * theme row that each fold out a list of choices, then a help item. The caller owns three
 * MutableState flags (overflowOpen, langExpanded and themeExpanded), and this class only reads and
 * writes them. Each item that performs an action sets overflowOpen to false before it runs its
 * callback. Each text and icon comes from a private factory at the bottom of the file that returns
 * a composable slot lambda. invoke calls remember, so it must run inside composition.
 */
package components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.HelpOutline
import androidx.compose.material.icons.filled.ExpandLess
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.material.icons.filled.Language
import androidx.compose.material.icons.filled.Palette
import androidx.compose.material.icons.filled.RestartAlt
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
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
) {
    /**
     * Called from a ColumnScope content lambda, which hands its receiver on as the scope
     * argument.
     */
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // The click lambda is keyed on the callback, so it is rebuilt only when a different
        // onNewHoroscope arrives. The menu flag is cleared first, so the dropdown is already
        // marked closed when the action runs.
        DropdownMenuItem(
            text = NewHoroscopeItemText(strings),
            onClick = remember(onNewHoroscope) {
                {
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
        // Tapping this row only flips langExpanded and leaves the menu open, so the language list
        // below appears or disappears in place.
        DropdownMenuItem(
            text = LanguageItemText(appLanguage),
            onClick = remember { { langExpanded.value = !langExpanded.value } },
            leadingIcon = LanguageItemIcon(theme),
            trailingIcon = LanguageItemTrailingIcon(langExpanded),
        )
        // The list is emitted only while the flag is true, with one row for each AppLanguage entry
        // in declaration order. Each row's lambda is keyed on its own lang, so every row captures
        // the language it shows.
        if (langExpanded.value) {
            for (lang in AppLanguage.entries) {
                DropdownMenuItem(
                    text = AppLanguageItemText(appLanguage, lang, theme),
                    onClick = remember(onSelectAppLanguage, lang) {
                        {
                            // Both flags are reset, so the next time the menu opens the language
                            // list starts folded.
                            overflowOpen.value = false
                            langExpanded.value = false
                            onSelectAppLanguage(lang)
                        }
                    },
                )
            }
        }
        // This row mirrors the language row. Toggling one list never touches the other's flag, so
        // both lists can be open at once.
        DropdownMenuItem(
            text = ThemeItemText(theme),
            onClick = remember { { themeExpanded.value = !themeExpanded.value } },
            leadingIcon = ThemeItemIcon(theme),
            trailingIcon = ThemeItemTrailingIcon(themeExpanded),
        )
        // Each choice shows a 12 dp dot in that theme's own primaryColor, which previews the theme
        // before it is picked.
        if (themeExpanded.value) {
            for (t in AppTheme.entries) {
                DropdownMenuItem(
                    text = AppThemeItemText(theme, t),
                    onClick = remember(onSelectTheme, t) {
                        {
                            // The same closing order as for languages: the menu and the list are
                            // folded first, then onSelectTheme receives the chosen entry.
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

// The texts and icons of the items above, each a composable slot.
private fun itemText(text: String, bold: Boolean = false): @Composable () -> Unit =
    { Text(text, fontWeight = if (bold) FontWeight.Bold else FontWeight.Normal) }
/**
 * With a null contentDescription the icon is decorative. Its tint follows the theme passed in,
 * which is the current one.
 */
private fun itemIcon(icon: ImageVector, theme: AppTheme): @Composable () -> Unit =
    { Icon(icon, contentDescription = null, tint = theme.primaryColor) }
/**
 * expanded.value is read inside the slot, so the arrow switches between ExpandLess and ExpandMore
 * when the flag changes.
 */
private fun expandIcon(expanded: MutableState<Boolean>): @Composable () -> Unit =
    { Icon(if (expanded.value) Icons.Filled.ExpandLess else Icons.Filled.ExpandMore, contentDescription = null) }

private fun NewHoroscopeItemText(strings: AppStrings) = itemText(strings.menuNew)
private fun NewHoroscopeItemIcon(theme: AppTheme) = itemIcon(Icons.Filled.RestartAlt, theme)
private fun SettingsItemText(strings: AppStrings) = itemText(strings.menuSettings)
private fun SettingsItemIcon(theme: AppTheme) = itemIcon(Icons.Filled.Settings, theme)
/**
 * The label comes from appLanguage.labelTamil, not from strings like the other row labels.
 */
private fun LanguageItemText(appLanguage: AppLanguage) = itemText(appLanguage.labelTamil)
private fun LanguageItemIcon(theme: AppTheme) = itemIcon(Icons.Filled.Language, theme)
private fun LanguageItemTrailingIcon(langExpanded: MutableState<Boolean>) = expandIcon(langExpanded)
/**
 * The current language gets "✓ " and bold text. Every other language gets three spaces instead, so
 * its name starts at roughly the same offset as the marked row.
 */
private fun AppLanguageItemText(appLanguage: AppLanguage, lang: AppLanguage, theme: AppTheme) =
    itemText((if (lang == appLanguage) "✓ " else "   ") + lang.getNativeName(), bold = lang == appLanguage)
private fun ThemeItemText(theme: AppTheme) = itemText(theme.displayName)
private fun ThemeItemIcon(theme: AppTheme) = itemIcon(Icons.Filled.Palette, theme)
private fun ThemeItemTrailingIcon(themeExpanded: MutableState<Boolean>) = expandIcon(themeExpanded)
/**
 * Here only bold weight marks the current theme. There is no check-mark prefix as in the language
 * rows.
 */
private fun AppThemeItemText(theme: AppTheme, t: AppTheme): @Composable () -> Unit = {
    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(6.dp)) {
        Box(Modifier.size(12.dp).background(t.primaryColor, CircleShape))
        Text(t.displayName, fontWeight = if (t == theme) FontWeight.Bold else FontWeight.Normal)
    }
}
private fun HelpItemText(strings: AppStrings) = itemText(strings.menuHelp)
private fun HelpItemIcon(theme: AppTheme) = itemIcon(Icons.AutoMirrored.Filled.HelpOutline, theme)

