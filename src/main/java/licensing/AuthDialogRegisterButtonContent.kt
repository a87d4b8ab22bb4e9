/*
 * Fills a Row with the registration button's label, prefixing it with a small spinner while a
 * shared loading flag is true.
 */
package licensing

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The loading flag is owned by the caller, which sets and clears it around the registration
 * request.
 */
internal class AuthDialogRegisterButtonContent(private val isLoading: MutableState<Boolean>) {
    @Composable
    fun RowScope.Content() {
        // The spinner and its spacer appear only while loading, so the idle button shows the label
        // alone.
        if (isLoading.value) {
            CircularProgressIndicator(
                modifier = Modifier.size(18.dp),
                color = Color.Black,
                strokeWidth = 2.dp
            )
            // Keeps an 8dp gap between the 18dp spinner and the text.
            Spacer(modifier = Modifier.width(8.dp))
        }
        // The label is chosen from the same flag, so spinner and wording always switch together.
        Text(
            text = if (isLoading.value) "பதிவு செய்கிறது..." else "பதிவு செய்து சோதனை துவங்கு 🚀",
            color = Color.Black,
            fontSize = 13.sp,
            fontWeight = FontWeight.Bold
        )
    }
}
