/*
 * Draws the action row of a settings dialog. It always shows a close button. When the first tab is
 * selected, it also shows a button that copies seven caller-owned text states into an
 * AstrologerProfile, passes it to onSaveAstrologer, and then dismisses the dialog. The caller owns
 * all of the state and shares it through MutableState fields; this class only reads it.
 */
package components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import localization.AppLanguage
import localization.getAppStrings

import storage.AstrologerProfile

import theme.AppTheme

// Button row of the settings dialog; the save button is only shown on the first tab.
internal class AppSettingsDialogRowContent(
    private val onDismissRequest: () -> Unit,
    private val onSaveAstrologer: (AstrologerProfile) -> Unit,
    private val theme: AppTheme,
    private val appLanguage: AppLanguage,
    private val selectedTab: MutableState<Int>,
    private val tempName: MutableState<String>,
    private val tempTitle: MutableState<String>,
    private val tempPhone: MutableState<String>,
    private val tempAddress: MutableState<String>,
    private val tempTagline: MutableState<String>,
    private val tempLeftImage: MutableState<String>,
    private val tempRightImage: MutableState<String>,
) {
    /**
     * Must be called from a composable context. The tab state is read during composition, and the
     * text states are read inside the click handler.
     */
    @Composable
    fun invoke() {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 18.0.dp, vertical = 12.0.dp),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A local copy of the constructor lambda lets the close button and the save handler
            // use the same dismiss function.
            val onDismissRequest = this@AppSettingsDialogRowContent.onDismissRequest
            TextButton(
                onClick = onDismissRequest,
                content = {
                    Text(getAppStrings(this@AppSettingsDialogRowContent.appLanguage).closeDialog)
                },
            )
            // Reading selectedTab.value during composition redraws the row whenever the tab
            // changes. Any index other than 0, such as 1, leaves only the close button.
            if (this@AppSettingsDialogRowContent.selectedTab.value == 0) {
                // The gap is added only together with the save button, so the close button sits
                // alone at the right edge on other tabs.
                Spacer(modifier = Modifier.width(8.0.dp))
                // The temp values are read when the button is clicked, so the profile holds the
                // latest edits. The save callback runs before the dismiss callback.
                Button(
                onClick = {
                    val updated = AstrologerProfile(
                        name = this@AppSettingsDialogRowContent.tempName.value,
                        title = this@AppSettingsDialogRowContent.tempTitle.value,
                        phone = this@AppSettingsDialogRowContent.tempPhone.value,
                        address = this@AppSettingsDialogRowContent.tempAddress.value,
                        tagline = this@AppSettingsDialogRowContent.tempTagline.value,
                        leftImage = this@AppSettingsDialogRowContent.tempLeftImage.value,
                        rightImage = this@AppSettingsDialogRowContent.tempRightImage.value,
                    )
                    onSaveAstrologer(updated)
                    onDismissRequest.invoke()
                },
                colors = ButtonDefaults.buttonColors(this@AppSettingsDialogRowContent.theme.primaryColor),
                content = {
                    Text("Save")
                },
                )
            }
        }
    }
}
