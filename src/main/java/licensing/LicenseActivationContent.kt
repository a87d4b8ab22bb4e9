package licensing

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import platform.AppPlatform
import theme.AppTheme

/** Body content of the license activation dialog. */
@Composable
internal fun LicenseActivationContent(
    response: HandshakeResponse,
    profile: UserProfile?,
    onDismiss: () -> Unit,
    onOpenAuth: () -> Unit,
    theme: AppTheme,
    hwid: String,
    copiedToClipboard: MutableState<Boolean>
) {
    Column(modifier = Modifier.padding(14.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // 1. Account information
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text("Astrologer Account:", color = Color(0xFF94A3B8), fontSize = 12.sp)
            // Without a profile the row falls back to Guest Mode with a link to authentication.
            if (profile != null) {
                Text(
                    "\uD83D\uDC64 ${profile.full_name} (${profile.phone})",
                    color = Color.White,
                    fontSize = 11.5.sp,
                    fontWeight = FontWeight.Bold
                )
            } else {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text("Guest Mode", color = Color(0xFF94A3B8), fontSize = 11.sp)
                    // The click dismisses this dialog first and only then calls onOpenAuth.
                    TextButton(
                        onClick = {
                            onDismiss()
                            onOpenAuth()
                        },
                        contentPadding = PaddingValues(horizontal = 6.dp, vertical = 2.dp)
                    ) {
                        GuestLinkLabel(theme)
                    }
                }
            }
        }

        // 2. Current Status
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Text("Current Status:", color = Color(0xFF94A3B8), fontSize = 12.sp)
            // Grace is a sub-state of ACTIVE (a status of ACTIVE with grace_ends_at set), so it
            // must be tested before the plain ACTIVE branch below or a license due for renewal
            // would show as PRO LICENSED.
            val isInGrace = response.status == "ACTIVE" && response.grace_ends_at != null
            // Colour follows the same split: teal only for ACTIVE outside grace, amber for TRIAL
            // or grace, rose for every other status, which is the locked case titled by lockTitle.
            Text(
                when {
                    // A missing grace_days_left shows as 0 days rather than failing.
                    isInGrace -> "RENEWAL DUE (${response.grace_days_left ?: 0} Days Left)"
                    response.status == "ACTIVE" -> "PRO LICENSED"
                    response.status == "TRIAL" -> "FREE TRIAL (${response.days_left} Days Left)"
                    else -> lockTitle(response)
                },
                color = if (response.status == "ACTIVE" && !isInGrace) Color(0xFF2DD4BF)
                else if (response.status != "TRIAL" && !isInGrace) Color(0xFFF43F5E)
                else Color(0xFFFBBF24),
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold
            )
        }

        // Explanation of the current lock state, when there is one.
        val explanation = lockExplanation(response)
        // A blank explanation means there is no lock to describe, so no text is shown.
        if (explanation.isNotBlank()) {
            Text(
                explanation,
                color = Color(0xFFFDE68A),
                fontSize = 11.5.sp,
                lineHeight = 16.sp
            )
        }

        // 3. Hardware HWID string
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text("Machine Hardware ID:", color = Color(0xFF94A3B8), fontSize = 12.sp)
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(hwid, color = theme.accentColor, fontSize = 11.sp, fontWeight = FontWeight.Bold)
                TextButton(
                    onClick = {
                        AppPlatform.copyToClipboard?.invoke(hwid)
                        copiedToClipboard.value = true
                    },
                    contentPadding = PaddingValues(horizontal = 6.dp, vertical = 2.dp)
                ) {
                    // The label gets the same state the click sets to true.
                    CopyLinkLabel(copiedToClipboard)
                }
            }
        }
    }
}
