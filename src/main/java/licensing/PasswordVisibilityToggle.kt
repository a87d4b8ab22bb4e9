/*
 * Icon button that flips a shared boolean controlling password visibility. It shows the
 * VisibilityOff icon while the flag is true and the Visibility icon otherwise.
 */
package licensing

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

class PasswordVisibilityToggle(private val showPassword: MutableState<Boolean>) {

    @Composable
    operator fun invoke() {
        // The remembered lambda is reused across recompositions and still reads showPassword.value
        // when it is clicked, so each tap inverts the current value.
        IconButton(onClick = remember { { showPassword.value = !showPassword.value } }) {
            Icon(
                imageVector = if (showPassword.value) Icons.Default.VisibilityOff else Icons.Default.Visibility,
                contentDescription = null,
                tint = Color(0xFF94A3B8),
                modifier = Modifier.size(18.dp)
            )
        }
    }
}
