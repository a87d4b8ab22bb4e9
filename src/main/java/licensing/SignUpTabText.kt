/*
 * Bold, centered label for the sign-up tab whose color follows the shared activeTab index.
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

class SignUpTabText(private val activeTab: MutableState<Int>) {

    @Composable
    operator fun invoke() {
        // Only index 1 draws it black. Any other value, including 0, draws it in the inactive
        // grey.
        Text(
            text = "பதிவு செய்க (Sign Up)",
            color = if (activeTab.value == 1) Color.Black else Color(0xFF94A3B8),
            fontWeight = FontWeight.Bold,
            fontSize = 12.sp,
            textAlign = TextAlign.Center,
            modifier = Modifier.padding(vertical = 8.dp)
        )
    }
}
