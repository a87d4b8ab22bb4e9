/*
 * Renders the license activation dialog and runs the two calls that can change the license:
 * submitting a typed key and continuing a free trial. The composable function shows account,
 * status, any lock explanation and the hardware ID for a HandshakeResponse; the class of the same
 * name wraps it with a header, an HWID copy card, the key field, status messages and buttons.
 * Inside invoke, the seven-argument call resolves to that function, because the class constructor
 * takes fifteen arguments. All editable dialog state (key text, error, success, loading, copied
 * flag) arrives as MutableState from the caller, so it outlives this object and each write
 * recomposes whatever reads it. Both activation paths set isLoading before launching on the IO
 * dispatcher and clear it on the Main dispatcher, and the buttons that start them are disabled
 * while it is true.
 */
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
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Surface
import androidx.compose.ui.text.style.TextAlign
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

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
    // Stacks up to four blocks with 8dp between them: account, status, an optional lock
    // explanation and the hardware ID row. This column does not scroll itself.
    Column(modifier = Modifier.padding(14.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // 1. Account information
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Each row uses SpaceBetween, which puts the grey label at the left edge and the value
            // at the right edge of the full-width row.
            Text("Astrologer Account:", color = Color(0xFF94A3B8), fontSize = 12.sp)
            // With a profile, the name and phone are shown after a fixed glyph prefix. Without
            // one, a guest label and a link that leads to onOpenAuth are shown instead.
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
                    TextButton(
                        onClick = {
                            onDismiss()
                            onOpenAuth()
                        },
                        contentPadding = PaddingValues(horizontal = 6.dp, vertical = 2.dp)
                    ) {
                        // The link calls onDismiss first and onOpenAuth second. Its label content
                        // comes from GuestLinkLabel with the current theme.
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
            // Grace applies only to ACTIVE responses that carry grace_ends_at. For example, ACTIVE
            // with grace_ends_at set and grace_days_left null reads "RENEWAL DUE (0 Days Left)".
            val isInGrace = response.status == "ACTIVE" && response.grace_ends_at != null
            // The colour follows the same cases. ACTIVE without grace is teal, TRIAL or any grace
            // state is amber, and every other status is rose. For example, TRIAL with days_left 3
            // gives "FREE TRIAL (3 Days Left)" in amber.
            Text(
                when {
                    // Branch order matters: the grace case is checked before plain ACTIVE, so a
                    // graced ACTIVE response never reads PRO LICENSED. Any status other than
                    // ACTIVE or TRIAL falls through to lockTitle.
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
        // Empty or whitespace-only text from lockExplanation skips this line, so states without an
        // explanation add no extra child or spacing to the column.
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
                // Shows the raw hwid in the theme accent, with its copy link beside it.
                Text(hwid, color = theme.accentColor, fontSize = 11.sp, fontWeight = FontWeight.Bold)
                // copyToClipboard is a nullable function, so ?.invoke skips the copy when it is
                // unset. The flag is set either way. The class passes in its own
                // copiedToClipboard, so this link and the class's Copy HWID button share one flag.
                TextButton(
                    onClick = {
                        AppPlatform.copyToClipboard?.invoke(hwid)
                        copiedToClipboard.value = true
                    },
                    contentPadding = PaddingValues(horizontal = 6.dp, vertical = 2.dp)
                ) {
                    // CopyLinkLabel receives the state object rather than its value, so it reads
                    // the flag during its own composition.
                    CopyLinkLabel(copiedToClipboard)
                }
            }
        }
    }
}

/**
 * Renders the full activation screen through invoke, using the inputs and callbacks given at
 * construction. Every piece of editable state is a caller-owned MutableState, so the object keeps
 * nothing of its own and can be rebuilt on recomposition without losing the typed key, messages,
 * loading or copied flag. Activation coroutines run in the given scope, so cancelling that scope
 * drops their results.
 */
internal class LicenseActivationContent(
    private val theme: AppTheme,
    private val licenseState: HandshakeResponse,
    private val scope: kotlinx.coroutines.CoroutineScope,
    private val onActivateSuccess: (HandshakeResponse) -> Unit,
    private val supportPhone: String,
    private val isDismissible: Boolean,
    private val onDismiss: () -> Unit,
    private val currentUser: UserProfile?,
    private val onOpenAuth: () -> Unit,
    private val hwid: String,
    private val copiedToClipboard: MutableState<Boolean>,
    private val keyInput: MutableState<String>,
    private val errorMessage: MutableState<String?>,
    private val successMessage: MutableState<String?>,
    private val isLoading: MutableState<Boolean>,
) {

    /**
     * Marked operator, so an instance is drawn by calling it like a function. licenseState.status
     * picks the header icon and title, and isDismissible picks the footer button.
     */
    @Composable
    operator fun invoke() {
        // The dialog's own column scrolls (LicenseDialogs), so this one must not scroll again.
        Column(
            modifier = Modifier
                .padding(20.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            // Header section
            Box(
                modifier = Modifier
                    .size(56.dp)
                    .background(Color(0xFF1E293B), CircleShape)
                    .border(1.5.dp, theme.accentColor, CircleShape),
                contentAlignment = Alignment.Center
            ) {
                // The header glyph here and the title below switch on the same ACTIVE check, so
                // they always agree.
                Text(
                    text = if (licenseState.status == "ACTIVE") "👑" else "🔑",
                    fontSize = 28.sp
                )
            }

            Spacer(modifier = Modifier.height(14.dp))
            Text(
                text = if (licenseState.status == "ACTIVE") "Jathagam Studio — PRO Activated" else "Jathagam Studio — License Activation",
                color = Color.White,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold
            )
            Text(
                text = "Orion Softworks • Official Astrology Software",
                color = Color(0xFF94A3B8),
                fontSize = 11.sp,
                modifier = Modifier.padding(top = 2.dp, bottom = 16.dp)
            )

            // Account, status and the reason for a lock.
            LicenseActivationContent(licenseState, currentUser, onDismiss, onOpenAuth, theme, hwid, copiedToClipboard)

            // Device Identifier (HWID) Copy Row
            Surface(
                shape = RoundedCornerShape(12.dp),
                color = Color(0xFF1E293B),
                border = BorderStroke(0.8.dp, Color(0xFF334155)),
                modifier = Modifier.fillMaxWidth()
            ) {
                Row(
                    modifier = Modifier.padding(horizontal = 14.dp, vertical = 10.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    // Weight 1 gives the text column the width left over after the fixed-size
                    // button. A long ID therefore shrinks this column instead of pushing the
                    // button out.
                    Column(modifier = Modifier.weight(1f)) {
                        Text(
                            text = "🔒 Your Unique Hardware ID (HWID)",
                            color = Color.LightGray,
                            fontSize = 10.sp,
                            fontWeight = FontWeight.Medium
                        )
                        Text(
                            text = hwid,
                            color = Color(0xFFFF6B4A),
                            fontSize = 13.sp,
                            fontWeight = FontWeight.Bold,
                            letterSpacing = 0.5.sp,
                            modifier = Modifier.padding(top = 2.dp)
                        )
                    }
                    // Keeps at least 8dp between the ID text and the button.
                    Spacer(modifier = Modifier.width(8.dp))
                    Button(
                        onClick = {
                            try {
                                // The flag is set only after the copy call returns. If
                                // copyToClipboard throws, the exception is printed and the label
                                // stays "Copy HWID".
                                AppPlatform.copyToClipboard?.invoke(hwid)
                                copiedToClipboard.value = true
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        },
                        modifier = Modifier.height(34.dp),
                        shape = RoundedCornerShape(8.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = theme.accentColor),
                        contentPadding = PaddingValues(horizontal = 10.dp, vertical = 0.dp)
                    ) {
                        // The label reads copiedToClipboard.value, so it switches to "Copied!" as
                        // soon as the flag flips. No code in this file sets the flag back to
                        // false.
                        Text(
                            text = if (copiedToClipboard.value) "Copied!" else "Copy HWID",
                            fontSize = 11.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                }
            }
            
            Spacer(modifier = Modifier.height(18.dp))

            // Input License Key
            OutlinedTextField(
                value = keyInput.value,
                onValueChange = { keyInput.value = it.uppercase() },
                modifier = Modifier.fillMaxWidth(),
                label = {
                    Text(
                        text = "License Key",
                        fontSize = 12.sp
                    )
                },
                placeholder = {
                    Text(
                        text = "JATK-XXXX-XXXX-XXXX",
                        color = Color.DarkGray,
                        fontSize = 13.sp,
                        letterSpacing = 1.5.sp
                    )
                },
                singleLine = true,
                colors = OutlinedTextFieldDefaults.colors(
                    focusedTextColor = Color.White,
                    unfocusedTextColor = Color.White,
                    focusedBorderColor = theme.accentColor,
                    unfocusedBorderColor = Color(0xFF334155)
                )
            )

            // Status Messages
            errorMessage.value?.let { err ->
                Text(
                    text = err,
                    color = Color(0xFFF43F5E),
                    fontSize = 11.5.sp,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.padding(top = 8.dp)
                )
            }
            // The error and success lines each render only while their state is non-null.
            // submitKey clears both before an attempt, while activateSilently clears only the
            // error.
            successMessage.value?.let { succ ->
                Text(
                    text = succ,
                    color = Color(0xFF2DD4BF),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.padding(top = 8.dp)
                )
            }

            Spacer(modifier = Modifier.height(18.dp))

            // Activate Button
            Button(
                onClick = { submitKey(scope, keyInput, errorMessage, isLoading, successMessage, onActivateSuccess) },
                modifier = Modifier.fillMaxWidth().height(46.dp),
                shape = RoundedCornerShape(12.dp),
                enabled = !isLoading.value,
                colors = ButtonDefaults.buttonColors(containerColor = theme.accentColor)
            ) {
                // While loading, an 18dp spinner replaces the label. The button is also disabled
                // through enabled, so a second tap cannot launch a parallel activation.
                if (isLoading.value) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(18.dp),
                        color = Color.White,
                        strokeWidth = 2.dp
                    )
                } else {
                    Text(
                        text = "Activate Jathagam Studio",
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Bold,
                        color = Color.White
                    )
                }
            }

            Spacer(modifier = Modifier.height(14.dp))

            // WhatsApp Support Card
            Surface(
                onClick = {
                    try {
                        // Strips spaces, plus signs and hyphens from the support number. For
                        // example, "+12 34-56" becomes "123456".
                        val cleanPhone = supportPhone.replace(" ", "").replace("+", "").replace("-", "")
                        val message = "Hello Orion Softworks, I want to purchase Jathagam Studio License for HWID: $hwid"
                        // URLEncoder uses form encoding with UTF-8, so spaces become '+' and the
                        // colon after HWID becomes %3A. The hwid is embedded in the message before
                        // encoding.
                        val encodedMsg = java.net.URLEncoder.encode(message, "UTF-8")
                        val waUrl = "https://wa.me/$cleanPhone?text=$encodedMsg"
                        // openUrl is nullable, so nothing opens when it is unset. Any exception
                        // while building or opening the link is printed, and the UI shows no
                        // feedback.
                        AppPlatform.openUrl?.invoke(waUrl)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                },
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(10.dp),
                color = Color(0xFF064E3B)
            ) {
                Row(
                    modifier = Modifier.padding(12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Center
                ) {
                    Text(text = "💬", fontSize = 15.sp, color = Color.White)
                    Spacer(modifier = Modifier.width(8.dp))
                    Text(
                        text = "Purchase from App Creator (WhatsApp)",
                        color = Color.White,
                        fontSize = 11.5.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            }

            // Exactly one footer button appears. A non-dismissible dialog offers the trial path,
            // and a dismissible one offers the back button.
            if (!isDismissible) {
                Spacer(modifier = Modifier.height(10.dp))
                // Disabled while isLoading is true, like the Activate button, so the trial and key
                // paths cannot run at the same time from this screen.
                TextButton(
                    onClick = { activateSilently(scope, isLoading, errorMessage, onActivateSuccess) },
                    enabled = !isLoading.value
                ) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Center
                    ) {
                        Text(
                            text = "Continue 7-Day Free Trial",
                            fontSize = 12.sp,
                            color = theme.accentColor,
                            fontWeight = FontWeight.Medium
                        )
                    }
                }
            }

            if (isDismissible) {
                Spacer(modifier = Modifier.height(10.dp))
                // onDismiss is passed directly, so the back button takes no other action.
                TextButton(onClick = onDismiss) {
                    Text(
                        text = "← Back to Dashboard",
                        fontSize = 12.sp,
                        color = Color.Gray
                    )
                }
            }
        }
    }

    /**
     * Validates the typed key and runs activation. A blank key only sets the error text. Otherwise
     * loading starts, both messages clear and LicenseManager.activateLicense runs on the IO
     * dispatcher. Either outcome is applied back on the Main dispatcher, where isLoading is reset
     * first, so the button re-enables after both success and failure.
     */
    private fun submitKey(
        scope: kotlinx.coroutines.CoroutineScope,
        keyInput: MutableState<String>,
        errorMessage: MutableState<String?>,
        isLoading: MutableState<Boolean>,
        successMessage: MutableState<String?>,
        onActivateSuccess: (HandshakeResponse) -> Unit
    ) {
        // The text field already upper-cases every edit, and trim removes surrounding whitespace
        // here. For example, typing "  jatk-1 " submits "JATK-1".
        val keyValue = keyInput.value.trim()
        // A blank key sets a fixed prompt and returns before isLoading changes, so no coroutine
        // starts.
        if (keyValue.isBlank()) {
            errorMessage.value = "தயவுசெய்து சரியான லைசென்ஸ் கீயை உள்ளிடவும்."
            return
        }
        
        // These writes happen before launch, so the disabled button and the cleared messages show
        // before the activation call starts.
        isLoading.value = true
        errorMessage.value = null
        successMessage.value = null
        
        // The activation call runs on Dispatchers.IO, off the main thread.
        scope.launch(Dispatchers.IO) {
            try {
                val lm = LicenseManager
                val response = lm.activateLicense(keyValue)
                // Switches back to Main before touching state, so onActivateSuccess is always
                // invoked on the main dispatcher.
                withContext(Dispatchers.Main) {
                    isLoading.value = false
                    onActivateSuccess(response)
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    isLoading.value = false
                    // Shows the exception's own message. Only when it has none does the fixed
                    // "Activation failed." text appear.
                    errorMessage.value = e.message ?: "Activation failed."
                }
            }
        }
    }

    /**
     * Runs the trial path with the same loading and dispatcher flow as submitKey, but skips input
     * validation and leaves successMessage untouched. On success, it hands the response to the
     * same onActivateSuccess callback.
     */
    private fun activateSilently(
        scope: kotlinx.coroutines.CoroutineScope,
        isLoading: MutableState<Boolean>,
        errorMessage: MutableState<String?>,
        onActivateSuccess: (HandshakeResponse) -> Unit
    ) {
        isLoading.value = true
        errorMessage.value = null
        
        scope.launch(Dispatchers.IO) {
            try {
                val lm = LicenseManager
                // Passes the fixed key string "none" to the same activateLicense call used for
                // typed keys.
                val response = lm.activateLicense("none")
                withContext(Dispatchers.Main) {
                    isLoading.value = false
                    onActivateSuccess(response)
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    isLoading.value = false
                    // Every exception is reported with this one fixed message, whatever its type
                    // or text.
                    errorMessage.value = "Trial check failed. Please check your internet connection."
                }
            }
        }
    }
}
