/*
 * Composables and helpers that turn a HandshakeResponse into licence UI: a status badge, an
 * activation dialog, lock titles and explanations, a grace-period banner and a force-update
 * dialog. Across the badge, lockExplanation and the banner, "grace" means status ACTIVE with a
 * non-null grace_ends_at. In the activation dialog, all form state lives in remembered
 * MutableState holders that are handed to LicenseActivationContent, which reads and writes them.
 * The lock helpers are plain functions that rank the server's lock_message first, then
 * lock_reason, then status.
 */
package licensing

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import java.net.URLEncoder

import localization.AppLanguage

import platform.AppPlatform

import theme.AppTheme
import theme.SoftGoldBg

/**
 * Licence status chip:
 *   ACTIVE  → "PRO" chip (green)
 *   GRACE   → "Renew (N days)" chip (amber)
 *   TRIAL   → "Trial (N days)" chip (amber)
 *   other   → "Licence ended" chip (red)
 */
@Composable
fun TrialStatusBadge(
    licenseState: HandshakeResponse,
    theme: AppTheme,
    onClick: () -> Unit
) {
    // The three flags never overlap, because isActive excludes grace and TRIAL is never ACTIVE.
    // For example, status ACTIVE with grace_ends_at set gives inGrace true and isActive false, so
    // the badge is amber and shows the renew label.
    val isTrial = licenseState.status == "TRIAL"
    val inGrace = licenseState.status == "ACTIVE" && licenseState.grace_ends_at != null
    val isActive = licenseState.status == "ACTIVE" && !inGrace

    // Any status other than ACTIVE or TRIAL, such as BLOCKED, reaches the else branch and gets the
    // red colours.
    val bgColor = when {
        isActive -> Color(0xFF134E4A)          // green — Pro/active
        isTrial || inGrace -> Color(0xFF78350F) // amber — trial / renew soon
        else -> Color(0xFF881337)              // red/rose
    }
    val borderColor = when {
        isActive -> Color(0xFF2DD4BF)
        isTrial || inGrace -> Color(0xFFFBBF24)
        else -> Color(0xFFF43F5E)
    }
    val labelText = when {
        isActive -> "✨ PRO பதிப்பு"
        inGrace -> {
            // A missing grace_days_left is shown as 0 days rather than left out.
            val daysLeft = licenseState.grace_days_left ?: 0
            "⚠️ புதுப்பிக்கவும் ($daysLeft நாள்)"
        }
        isTrial -> "⏳ இலவச சோதனை (${licenseState.days_left} நாள்)"
        else -> "⚠️ லைசென்ஸ் முடிந்தது"
    }
    Surface(
        onClick = onClick,
        shape = RoundedCornerShape(12.dp),
        color = bgColor,
        border = BorderStroke(0.8.dp, borderColor)
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 9.dp, vertical = 4.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = labelText,
                color = Color.White,
                fontSize = 11.sp,
                fontWeight = FontWeight.Bold
            )
            // Only non-active states get the small extra surface, and it is tinted with the same
            // border colour.
            if (!isActive) {
                Surface(
                    shape = RoundedCornerShape(4.dp),
                    color = borderColor,
                    modifier = Modifier.padding(start = 2.dp)
                ) {}
            }
        }
    }
}

// ─── LICENSE ACTIVATION DIALOG ───
@Composable
fun LicenseActivationDialog(
    licenseState: HandshakeResponse,
    theme: AppTheme,
    currentUser: UserProfile? = null,
    appLanguage: AppLanguage = AppLanguage.TAMIL,
    isDismissible: Boolean = true,
    onDismiss: () -> Unit,
    onOpenAuth: () -> Unit = {},
    onActivateSuccess: (HandshakeResponse) -> Unit
) {
    // These holders are remembered, so they survive recomposition while the dialog stays in
    // composition. They are passed as MutableState objects so that the content can update them.
    val keyInput = remember { mutableStateOf("") }
    val isLoading = remember { mutableStateOf(false) }
    val errorMessage = remember { mutableStateOf<String?>(null) }
    val successMessage = remember { mutableStateOf<String?>(null) }
    val copiedToClipboard = remember { mutableStateOf(false) }

    val scope = rememberCoroutineScope()
    // The hardware id is read once when the dialog enters composition, not on every recomposition.
    val hwid = remember { LicenseManager.getHardwareId() }

    // A blank support_phone from the server falls back to a fixed default number.
    val supportPhone = licenseState.support_phone.ifBlank { "+91 00000 00000" }

    // When isDismissible is false, back presses and outside taps are ignored, and onDismiss is
    // only reachable through the content.
    Dialog(
        onDismissRequest = { if (isDismissible) onDismiss() },
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        // usePlatformDefaultWidth is off so that this 94% width, capped at 520dp, takes effect
        // instead of the platform width.
        Surface(
            modifier = Modifier
                .fillMaxWidth(0.94f)
                .widthIn(max = 520.dp)
                .padding(vertical = 12.dp),
            shape = RoundedCornerShape(20.dp),
            color = Color(0xFF0F172A),
            border = BorderStroke(1.2.dp, theme.accentColor)
        ) {
            // Content taller than 780dp scrolls inside the dialog instead of overflowing it.
            Column(
                modifier = Modifier.padding(18.dp).heightIn(max = 780.dp).verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // The value returned by LicenseActivationContent is invoked at once by the
                // trailing (), so it is laid out inside this Column.
                LicenseActivationContent(
                    theme = theme,
                    licenseState = licenseState,
                    scope = scope,
                    onActivateSuccess = onActivateSuccess,
                    supportPhone = supportPhone,
                    isDismissible = isDismissible,
                    onDismiss = onDismiss,
                    currentUser = currentUser,
                    onOpenAuth = onOpenAuth,
                    hwid = hwid,
                    copiedToClipboard = copiedToClipboard,
                    keyInput = keyInput,
                    errorMessage = errorMessage,
                    successMessage = successMessage,
                    isLoading = isLoading
                )()
            }
        }
    }
}

/**
 * lock_reason takes priority, and two reasons share the internet-check title. An unknown or null
 * reason falls back to status: BLOCKED gives "PC BLOCKED", and everything else gives "TRIAL
 * EXPIRED".
 */
fun lockTitle(state: HandshakeResponse): String {
    return when (state.lock_reason) {
        "licence_expired" -> "LICENCE EXPIRED"
        "licence_revoked" -> "LICENCE REVOKED"
        "offline_too_long", "licence_check_needed" -> "INTERNET CHECK NEEDED"
        "clock_changed" -> "PC CLOCK CHANGED"
        "updates_ended" -> "UPDATE PLAN ENDED"
        "blocked" -> "PC BLOCKED"
        else -> if (state.status == "BLOCKED") "PC BLOCKED" else "TRIAL EXPIRED"
    }
}

/**
 * The checks run in a fixed order: server message, then grace, then lock_reason. For example, a
 * blank lock_message with status ACTIVE, grace_ends_at set and grace_days_left 5 returns the grace
 * text with 5 days, whatever lock_reason holds.
 */
fun lockExplanation(state: HandshakeResponse): String {
    // Prefer the server-supplied lock_message when present.
    if (state.lock_message.isNotBlank()) return state.lock_message
    // GRACE path — show how many days are left.
    if (state.status == "ACTIVE" && state.grace_ends_at != null) {
        val d = state.grace_days_left ?: 0
        return "உங்கள் திட்டம் முடிந்துவிட்டது. " +
                "$d நாட்களில் மென்பொருள் பூட்டப்படும். " +
                "இப்போதே புதுப்பிக்கவும். " +
                "(Your plan has expired. Renew within ${state.grace_days_left ?: 0} days.)"
    }
    // Reasons such as offline_too_long, clock_changed and updates_ended have no text here and
    // yield an empty string, so callers must handle "".
    return when (state.lock_reason) {
        "licence_expired" ->
            "உங்கள் லைசென்ஸ் காலாவதியானது. தொடர்ந்து பயன்படுத்த புதுப்பிக்கவும். " +
                    "(Your licence has expired. Renew to continue.)"
        "licence_revoked" ->
            "இந்த லைசென்ஸ் நிறுத்தப்பட்டுள்ளது. உதவிக்கு Example Software-ஐ " +
                    "தொடர்பு கொள்ளவும். (This licence was revoked.)"
        "blocked" ->
            "இந்த கணினி தடுக்கப்பட்டுள்ளது. உதவிக்கு Example Software-ஐ " +
                    "தொடர்பு கொள்ளவும். (This PC has been blocked.)"
        else -> ""
    }
}

// ─── EXPIRY BANNER ───

@Composable
fun LicenceNoticeBanner(
    licenseState: HandshakeResponse,
    onOpenLicense: () -> Unit
) {
    // Only shown while an active licence is in its grace period.
    if (licenseState.status != "ACTIVE" || licenseState.grace_ends_at == null) return
    // Keyed on grace_ends_at, so a closed banner stays hidden only until the server sends a
    // different grace end. At that point hidden resets to false. The flag lives only in
    // composition.
    var hidden by remember(licenseState.grace_ends_at) { mutableStateOf(false) }
    if (hidden) return

    // As in the badge, a null grace_days_left shows as 0.
    val days = licenseState.grace_days_left ?: 0
    val supportPhone = licenseState.support_phone.ifBlank { "+91 00000 00000" }

    Surface(
        modifier = Modifier.fillMaxWidth(),
        color = SoftGoldBg
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text("⚠️", fontSize = 16.sp)
            // The English part uses the singular for exactly one day, so days 1 reads "1 day" and
            // days 3 reads "3 days".
            Text(
                text = "உங்கள் திட்டம் முடிந்துவிட்டது. " +
                        "$days நாட்களில் மென்பொருள் பூட்டப்படும் — இப்போதே புதுப்பிக்கவும். " +
                        "(Your plan has expired. Renew within $days ${if (days == 1) "day" else "days"} " +
                        "to keep using Jathagam Studio.)",
                modifier = Modifier.weight(1f),
                color = Color(0xFF78350F),
                fontSize = 12.5.sp,
                fontWeight = FontWeight.SemiBold
            )
            Button(
                onClick = {
                    // Opens a WhatsApp chat with the support number and a prefilled renewal message.
                    try {
                        // Spaces, plus signs and hyphens are stripped to leave digits for the
                        // wa.me path, so "+12 345-678" becomes "12345678".
                        val clean = supportPhone.replace(" ", "").replace("+", "").replace("-", "")
                        // The licence key is appended after the text, or nothing is appended when
                        // license_key is null.
                        val msg = "Hello Example Software, I want to renew my Jathagam Studio licence " +
                                (licenseState.license_key ?: "")
                        // openUrl is nullable, so on a platform that has not set it the click does
                        // nothing. The message is URL-encoded as UTF-8 before it becomes the text
                        // query parameter.
                        AppPlatform.openUrl?.invoke(
                            "https://wa.me/$clean?text=" + URLEncoder.encode(msg, "UTF-8")
                        )
                    } catch (e: Exception) {
                        // Failures are only printed, and the banner stays as it was.
                        e.printStackTrace()
                    }
                },
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF15803D)),
                contentPadding = PaddingValues(horizontal = 12.dp, vertical = 4.dp)
            ) {
                Text("Renew", fontSize = 11.sp, color = Color.White)
            }
            // Details leaves it to the caller to open the full licence view.
            TextButton(
                onClick = onOpenLicense,
                contentPadding = PaddingValues(horizontal = 8.dp, vertical = 2.dp)
            ) {
                Text("Details", fontSize = 11.sp)
            }
            // This hides the banner only for the current grace_ends_at, as keyed above.
            TextButton(
                onClick = { hidden = true },
                contentPadding = PaddingValues(horizontal = 8.dp, vertical = 2.dp)
            ) {
                Text("✕", fontSize = 11.sp)
            }
        }
    }
}

/**
 * Modal notice for a required update. It cannot be closed from here and stays while the caller
 * keeps composing it; the body comes from ForceUpdateContent.
 */
@Composable
fun ForceUpdateDialog(
    latestVersion: String,
    downloadUrl: String,
    theme: AppTheme
) {
    // The empty onDismissRequest means back presses and outside taps do not close the dialog.
    Dialog(
        onDismissRequest = {},
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        Surface(
            modifier = Modifier.fillMaxWidth(0.94f).widthIn(max = 480.dp).padding(vertical = 12.dp),
            shape = RoundedCornerShape(20.dp),
            color = Color(0xFF0F172A),
            border = BorderStroke(1.5.dp, Color(0xFFF43F5E))
        ) {
            ForceUpdateContent(latestVersion, downloadUrl)
        }
    }
}
