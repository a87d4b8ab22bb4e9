/*
 * Shows the app settings as a modal dialog that owns the selected tab and editable copies of the
 * astrologer profile as remembered state. Those state objects, the tab labels and every callback
 * are passed to AppSettingsDialogContent, whose Content() is called inside a size-capped rounded
 * Surface. Edits stay in the copies until onSaveAstrologer is invoked with a profile. DialogHeader
 * draws the title bar, and its close button calls the same onDismissRequest the Dialog uses.
 */
package components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.IconButton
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
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import localization.AppLanguage
import localization.AppStrings
import localization.getAppStrings
import localization.HoroscopeLanguage

import storage.AstrologerProfile

import theme.AppTheme

/**
 * The strings, appLanguage and horoscopeLanguage defaults are independent, so passing only
 * appLanguage still leaves strings in Tamil. The language callbacks default to no-ops, so callers
 * that omit them see no reaction to a language choice.
 */
@Composable
fun AppSettingsDialog(
    initialTab: Int = 0,
    theme: AppTheme,
    astrologerProfile: AstrologerProfile,
    onSaveAstrologer: (AstrologerProfile) -> Unit,
    onSelectTheme: (AppTheme) -> Unit,
    savedProfilesCount: Int,
    strings: AppStrings = getAppStrings(AppLanguage.TAMIL),
    appLanguage: AppLanguage = AppLanguage.TAMIL,
    onSelectAppLanguage: (AppLanguage) -> Unit = {},
    horoscopeLanguage: HoroscopeLanguage = HoroscopeLanguage.TAMIL,
    onSelectHoroscopeLanguage: (HoroscopeLanguage) -> Unit = {},
    onDismissRequest: () -> Unit
) {
    // remember has no keys, so initialTab is read only on first composition, and later changes are
    // ignored while the dialog stays composed.
    val selectedTabState = remember { mutableStateOf(initialTab) }
    var selectedTab by selectedTabState
    // Editable copies of the astrologer profile, saved only on request
    val tempNameState = remember { mutableStateOf(astrologerProfile.name) }
    val tempTitleState = remember { mutableStateOf(astrologerProfile.title) }
    val tempPhoneState = remember { mutableStateOf(astrologerProfile.phone) }
    val tempAddressState = remember { mutableStateOf(astrologerProfile.address) }
    val tempTaglineState = remember { mutableStateOf(astrologerProfile.tagline) }
    val tempLeftImageState = remember { mutableStateOf(astrologerProfile.leftImage) }
    val tempRightImageState = remember { mutableStateOf(astrologerProfile.rightImage) }

    // The selected tab is an index into this list: for example, initialTab 2 picks
    // strings.tabThemes. The list is rebuilt on each recomposition, so the labels follow whatever
    // strings is passed.
    val tabs = listOf(strings.tabBranding, strings.tabCalculation, strings.tabThemes, strings.tabStorage, strings.tabLanguage)

    // Turning off the platform default width lets the Surface's own fraction and max modifiers
    // decide the dialog size.
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        // On a 1000dp-wide, 800dp-tall window this gives min(950, 680) = 680dp wide and min(720,
        // 640) = 640dp tall. On a 600dp-wide window the width is 570dp.
        Surface(
            modifier = Modifier
                .fillMaxWidth(0.95f) // 95% of the available width
                .widthIn(max = 680.dp) // Set a maximum width constraint
                .fillMaxHeight(0.9f) // 90% of the available height
                .heightIn(max = 640.dp), // Set a maximum height constraint
            shape = RoundedCornerShape(16.dp),
            color = Color.White,
            shadowElevation = 10.dp
        ) {
            // Arguments are positional, so their order must match the content class's parameters.
            // Swapping two MutableState<String> arguments would still compile.
            AppSettingsDialogContent(
                theme, onDismissRequest, strings, selectedTabState, tabs,
                tempNameState, tempTitleState, tempPhoneState, tempAddressState, tempTaglineState,
                tempLeftImageState, tempRightImageState, onSelectTheme, savedProfilesCount,
                appLanguage, onSelectAppLanguage, horoscopeLanguage, onSelectHoroscopeLanguage, onSaveAstrologer
            ).Content()
        }
    }
}

/** The settings dialog's title bar: its title and a close button, on the theme's primary colour. */
@Composable
internal fun DialogHeader(onDismissRequest: () -> Unit, theme: AppTheme, strings: AppStrings) {
    // SpaceBetween puts the title at the left edge and the close button at the right.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(theme.primaryColor)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Text(
            text = strings.appSettings,
            color = theme.titleColor,
            fontWeight = FontWeight.Bold,
            fontSize = 16.sp
        )
        // Clicking calls onDismissRequest, the same path as dismissing the dialog from outside, so
        // unsaved edits are not passed to onSaveAstrologer.
        IconButton(
            onClick = onDismissRequest,
            modifier = Modifier.size(28.dp)
        ) {
            Text(
                text = "✕",
                color = theme.titleColor,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }
}
