/*
 * Composable that shows the shared error message as centered, padded text in a danger tint, and
 * recomposes whenever errorMessage changes.
 */
package licensing

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

class ErrorMessageText(private val errorMessage: MutableState<String?>) {

    @Composable
    operator fun invoke() {
        // errorMessage.value is asserted non-null, so this must only be invoked while a message is
        // set; a null value throws.
        Text(
            text = errorMessage.value!!,
            color = Color(0xFFFECDD3), // danger tint
            fontSize = 11.5.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp)
        )
    }
}
