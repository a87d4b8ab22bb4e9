/*
 * Small pieces of text for the account and licence dialogs: tab and button labels, a profile
 * summary, and the body of the blocking update dialog. Most of them take a theme or a state only
 * to pick colors or wording, and none keeps state of its own. ProfileSummary emits bare Texts and
 * Rows with no container, so the caller's layout stacks them.
 */
package licensing

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import platform.AppPlatform
import theme.AppTheme

/** The login tab's label; black while the tab is selected, as [SignUpTabText] is for sign-up. */
@Composable
fun LoginTabLabel(activeTab: MutableState<Int>) {
    // Reads activeTab only to pick the color; changing the tab is left to whatever holds this
    // label.
    Text(
        text = "உள்நுழைக (Login)",
        color = if (activeTab.value == 0) Color.Black else Color(0xFF94A3B8),
        fontWeight = FontWeight.Bold,
        fontSize = 12.sp,
        textAlign = TextAlign.Center,
        modifier = Modifier.padding(vertical = 8.dp)
    )
}

/** The signed-in account, as label and value rows on the dark card. */
@Composable
fun ProfileSummary(user: UserProfile, theme: AppTheme) {
    Text(user.full_name, color = theme.accentColor, fontSize = 15.sp, fontWeight = FontWeight.Bold)
    ProfileRow("Phone", user.phone)
    // Blank email or city rows are left out, while the phone row always shows, even when blank.
    if (user.email.isNotBlank()) ProfileRow("Email", user.email)
    if (user.city.isNotBlank()) ProfileRow("City", user.city)
    // Status and plan type share one row, joined by a middle dot.
    ProfileRow("Status", "${user.status} · ${user.plan_type}")
    // Days left shows only for the exact status TRIAL.
    if (user.status == "TRIAL") ProfileRow("Days left", user.days_left.toString())
    // The licence key and trial end rows each show only when the value is non-null.
    user.license_key?.let { ProfileRow("Licence", it) }
    user.trial_expires_at?.let { ProfileRow("Trial ends", it) }
}

@Composable
private fun ProfileRow(label: String, value: String) {
    // SpaceBetween puts the label at the left edge and the value at the right.
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
        Text(label, color = Color(0xFF94A3B8), fontSize = 12.sp)
        Text(value, color = Color.White, fontSize = 12.sp, fontWeight = FontWeight.SemiBold)
    }
}

@Composable
fun LicenseButtonLabel(theme: AppTheme) {
    Text("🔑 லைசென்ஸ் செயல்படுத்து (Licence / Activation)", color = theme.accentColor, fontWeight = FontWeight.SemiBold, fontSize = 12.sp)
}

@Composable
fun DismissButtonLabel(currentUser: UserProfile?) {
    // A signed-in user sees Close, and a guest is offered to continue without logging in.
    Text(
        if (currentUser != null) "மூடு (Close)" else "பின்னர் (Later / continue as guest)",
        color = Color(0xFF94A3B8),
        fontSize = 12.sp
    )
}

@Composable
fun GuestLinkLabel(theme: AppTheme) {
    Text("உள்நுழைக / Login", color = theme.accentColor, fontSize = 11.sp, fontWeight = FontWeight.Bold)
}

@Composable
fun CopyLinkLabel(copiedToClipboard: MutableState<Boolean>) {
    // Shows Copied! while the shared flag is true; this label never resets the flag.
    Text(if (copiedToClipboard.value) "Copied!" else "Copy", fontSize = 11.sp, color = Color(0xFF2DD4BF))
}

/** Body of the blocking update dialog: the version required and a download button, no close. */
@Composable
fun ForceUpdateContent(latestVersion: String, downloadUrl: String) {
    Column(
        modifier = Modifier.padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Text("🚫", fontSize = 32.sp)
        Text("புதுப்பிப்பு அவசியம் (Update required)", color = Color.White, fontSize = 17.sp, fontWeight = FontWeight.Bold)
        // Puts the required version next to the installed one that LicenseManager reports.
        Text(
            "Version $latestVersion is required (installed ${LicenseManager.installedVersion})",
            color = Color(0xFF94A3B8),
            fontSize = 12.sp,
            textAlign = TextAlign.Center
        )
        // openUrl is nullable, so where no opener is set, pressing Download does nothing.
        Button(
            onClick = { AppPlatform.openUrl?.invoke(downloadUrl) },
            colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFF43F5E))
        ) {
            Text("Download", color = Color.White, fontWeight = FontWeight.Bold)
        }
    }
}
