/*
 * Shows the account dialog on a dark rounded surface and keeps all of its form state. The tab
 * choice, each field, both messages and the loading flag are remembered here and passed as
 * MutableState to AuthDialogContent, which reads and writes them. The values therefore survive the
 * content's recompositions, but they are lost once the dialog leaves composition.
 */
package licensing

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import theme.AppTheme

/** The account dialog: login and sign-up, or the signed-in profile. Its content scrolls itself. */
@Composable
fun AuthDialog(
    theme: AppTheme,
    currentUser: UserProfile?,
    onDismiss: () -> Unit,
    onAuthSuccess: (UserProfile) -> Unit,
    onOpenLicenseActivation: () -> Unit,
    onLogout: () -> Unit
) {
    // 0 selects the login tab, as the color of LoginTabLabel shows.
    val activeTab = remember { mutableStateOf(0) }
    val errorMessage = remember { mutableStateOf<String?>(null) }
    val successMessage = remember { mutableStateOf<String?>(null) }
    // The inputs start empty on each opening of the dialog and are shared by the login and sign-up
    // actions.
    val phoneInput = remember { mutableStateOf("") }
    val passwordInput = remember { mutableStateOf("") }
    val nameInput = remember { mutableStateOf("") }
    val cityInput = remember { mutableStateOf("") }
    val showPassword = remember { mutableStateOf(false) }
    val isLoading = remember { mutableStateOf(false) }

    // With usePlatformDefaultWidth off, the surface below sets its own width: 94% of the window,
    // capped at 480dp.
    Dialog(onDismissRequest = onDismiss, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        Surface(
            modifier = Modifier.fillMaxWidth(0.94f).widthIn(max = 480.dp),
            shape = RoundedCornerShape(20.dp),
            color = Color(0xFF0F172A),
            border = BorderStroke(1.2.dp, theme.accentColor)
        ) {
            AuthDialogContent(
                theme, currentUser, onDismiss, activeTab, errorMessage, successMessage, onAuthSuccess,
                phoneInput, passwordInput, showPassword, isLoading, nameInput, cityInput,
                onOpenLicenseActivation, onLogout
            ).Content()
        }
    }
}
