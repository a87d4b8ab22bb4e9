/*
 * Renders the auth dialog's scrollable body from state that the parent holds. Every input, the tab
 * index, both messages and the loading flag arrive as MutableState, so any write here recomposes
 * this body and is also seen by the parent. Which sections appear depends on currentUser and
 * activeTab. With no user, tab 0 shows the login form and tab 1 shows the signup form. With a
 * user, a profile card appears with license and logout buttons. The submit buttons check for
 * non-blank fields, set isLoading, clear both messages, and then launch AuthLoginAction or
 * AuthRegisterAction on an IO coroutine, passing them the same state holders and onAuthSuccess.
 */
package licensing

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import theme.AppTheme

/**
 * Body of the auth dialog. Owns nothing — receives all state from the parent
 * dialog and shows either the login / signup forms or the signed-in profile.
 */
internal class AuthDialogContent(
    private val theme: AppTheme,
    private val currentUser: UserProfile?,
    private val onDismiss: () -> Unit,
    private val activeTab: androidx.compose.runtime.MutableState<Int>,
    private val errorMessage: androidx.compose.runtime.MutableState<String?>,
    private val successMessage: androidx.compose.runtime.MutableState<String?>,
    private val onAuthSuccess: (UserProfile) -> Unit,
    private val phoneInput: androidx.compose.runtime.MutableState<String>,
    private val passwordInput: androidx.compose.runtime.MutableState<String>,
    private val showPassword: androidx.compose.runtime.MutableState<Boolean>,
    private val isLoading: androidx.compose.runtime.MutableState<Boolean>,
    private val nameInput: androidx.compose.runtime.MutableState<String>,
    private val cityInput: androidx.compose.runtime.MutableState<String>,
    private val onOpenLicenseActivation: () -> Unit,
    private val onLogout: () -> Unit,
) {
    /**
     * Reads activeTab, errorMessage, successMessage, showPassword and isLoading through .value, so
     * a change to any of them triggers recomposition. currentUser is a plain constructor value, so
     * a new user only appears when the parent builds a new AuthDialogContent.
     */
    @Composable
    fun Content() {
        // Scrolls vertically because the signup branch stacks a header, tabs, banners, four fields
        // and a button, which can be taller than the dialog. rememberScrollState keeps the scroll
        // offset across recompositions.
        Column(
            modifier = Modifier
                .padding(20.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Draws a 54 dp circular badge with a 1.5 dp accent-coloured ring. The glyph inside
            // tells the user which branch is active.
            Box(
                modifier = Modifier
                    .size(54.dp)
                    .background(Color(0xFF1E293B), CircleShape)
                    .border(1.5.dp, theme.accentColor, CircleShape),
                contentAlignment = Alignment.Center
            ) {
                // currentUser is checked before activeTab, so a signed-in user always gets the
                // profile glyph whatever the tab index is. For example, currentUser = null with
                // activeTab = 1 falls through both tests and shows the sparkle glyph.
                Text(
                    text = if (currentUser != null) "👤" else if (activeTab.value == 0) "🔐" else "✨",
                    fontSize = 26.sp
                )
            }

            Spacer(Modifier.height(12.dp))

            // Uses the same three-way order as the badge glyph: profile first, then tab 0 (login),
            // otherwise signup. Keep this order matched to the badge and to the form conditions
            // further down.
            Text(
                text = if (currentUser != null) {
                    "ஜோதிடர் சுயவிவரம் (Astrologer Profile)"
                } else if (activeTab.value == 0) {
                    "ஜாதகம் ஸ்டுடியோ — உள்நுழைக"
                } else {
                    "புதிய கணக்கு பதிவு செய்க"
                },
                color = Color.White,
                fontSize = 17.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )

            // A fixed subtitle, shown in every branch. Its bottom padding spaces the header from
            // the tabs or the profile card.
            Text(
                text = "Acme Ventures • Official Jathagam Studio Account",
                modifier = Modifier.padding(top = 2.dp, bottom = 14.dp),
                color = Color(0xFF94A3B8),
                fontSize = 11.sp
            )

            // Tab switcher (only shown on the unauthenticated branch).
            if (currentUser == null) {
                // Both tab surfaces have weight(1f), so each takes half the row's width after the
                // 4 dp gap. The selected tab is filled with the accent colour and the other stays
                // transparent.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color(0xFF1E293B), RoundedCornerShape(12.dp))
                        .padding(4.dp),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // Clears both messages when the tab changes, so a banner left by one form is
                    // not shown over the other. Tapping the tab that is already selected clears
                    // them as well.
                    Surface(
                        onClick = {
                            activeTab.value = 0
                            errorMessage.value = null
                            successMessage.value = null
                        },
                        modifier = Modifier.weight(1f),
                        shape = RoundedCornerShape(8.dp),
                        color = if (activeTab.value == 0) theme.accentColor else Color.Transparent
                    ) {
                        // LoginTabLabel is given the MutableState itself, not its value, so it can
                        // read activeTab to style the label for the selected state.
                        LoginTabLabel(activeTab = activeTab)
                    }
                    Surface(
                        onClick = {
                            activeTab.value = 1
                            errorMessage.value = null
                            successMessage.value = null
                        },
                        modifier = Modifier.weight(1f),
                        shape = RoundedCornerShape(8.dp),
                        color = if (activeTab.value == 1) theme.accentColor else Color.Transparent
                    ) {
                        // SignUpTabText is built and then invoked on every recomposition of this
                        // row. It gets activeTab in the same way as the login label.
                        SignUpTabText(activeTab = activeTab)()
                    }
                }
                Spacer(Modifier.height(14.dp))
            }

            // The error banner appears whenever errorMessage is non-null, in any branch, including
            // the profile view. Both banners can show at once; the error banner is always placed
            // above the success banner.
            if (errorMessage.value != null) {
                Surface(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 10.dp),
                    shape = RoundedCornerShape(8.dp),
                    color = Color(0xFF4C0519),
                    border = BorderStroke(0.8.dp, Color(0xFFF43F5E))
                ) {
                    // ErrorMessageText receives the holder, not a snapshot of the text, so it
                    // reads the current text itself.
                    ErrorMessageText(errorMessage = errorMessage)()
                }
            }

            // Same layout as the error banner, with green fill and border instead of red.
            if (successMessage.value != null) {
                Surface(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 10.dp),
                    shape = RoundedCornerShape(8.dp),
                    color = Color(0xFF064E3B),
                    border = BorderStroke(0.8.dp, Color(0xFF10B981))
                ) {
                    // Receives the holder in the same way as the error text.
                    SuccessMessageText(successMessage = successMessage)()
                }
            }

            // Login form
            if (currentUser == null && activeTab.value == 0) {
                // The login fields write to phoneInput and passwordInput, the same holders the
                // signup form uses. Text typed on one tab is still there after switching to the
                // other.
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    // singleLine keeps Enter from adding a newline. The input is not filtered or
                    // limited in length; the placeholder's hint about digit count is not enforced
                    // here.
                    OutlinedTextField(
                        value = phoneInput.value,
                        onValueChange = { phoneInput.value = it },
                        modifier = Modifier.fillMaxWidth(),
                        label = @Composable { Text("மொபைல் எண் (Mobile Number)", fontSize = 12.sp) },
                        placeholder = @Composable { Text("10 இலக்க மொபைல் எண்", fontSize = 11.sp) },
                        singleLine = true,
                        colors = OutlinedTextFieldDefaults.colors(
                            focusedTextColor = Color.White,
                            unfocusedTextColor = Color.White,
                            focusedBorderColor = theme.accentColor,
                            unfocusedBorderColor = Color(0xFF334155)
                        )
                    )

                    // Masked unless showPassword is true. The toggle in trailingIcon flips that
                    // shared flag, so the visibility choice carries over to the signup password
                    // field.
                    OutlinedTextField(
                        value = passwordInput.value,
                        onValueChange = { passwordInput.value = it },
                        modifier = Modifier.fillMaxWidth(),
                        label = @Composable { Text("ரகசிய குறியீடு (Password)", fontSize = 12.sp) },
                        trailingIcon = { PasswordVisibilityToggle(showPassword = showPassword)() },
                        visualTransformation = if (showPassword.value) VisualTransformation.None else PasswordVisualTransformation(),
                        singleLine = true,
                        colors = OutlinedTextFieldDefaults.colors(
                            focusedTextColor = Color.White,
                            unfocusedTextColor = Color.White,
                            focusedBorderColor = theme.accentColor,
                            unfocusedBorderColor = Color(0xFF334155)
                        )
                    )

                    // Reads the phone and password when the button is pressed, not when it is
                    // composed, so the current values are checked. isNotBlank rejects empty and
                    // whitespace-only input. For example, a phone of "   " takes the else branch.
                    Button(
                        onClick = {
                            val m = phoneInput.value
                            val p = passwordInput.value
                            if (m.isNotBlank() && p.isNotBlank()) {
                                // isLoading is set before the launch, so the button's enabled =
                                // !isLoading.value disables it on the next frame. This stops a
                                // second submit while the first is pending. Nothing in this file
                                // sets isLoading back to false; that happens only through the
                                // holder passed to the action.
                                isLoading.value = true
                                // Clears old banners before the attempt, so the only message left
                                // afterwards is the one the action writes.
                                errorMessage.value = null
                                successMessage.value = null
                                // Runs the action on Dispatchers.IO, off the main thread. The
                                // scope is created for this click only and is not tied to the
                                // dialog's composition.
                                CoroutineScope(Dispatchers.IO).launch {
                                    // with(...) { invoke() } calls the action's invoke, just as
                                    // the signup path's trailing () does. The action gets the
                                    // inputs, the loading flag, both message holders and
                                    // onAuthSuccess, and reports its result only through them.
                                    with(AuthLoginAction(
                                        phoneInput = phoneInput,
                                        passwordInput = passwordInput,
                                        onAuthSuccess = onAuthSuccess,
                                        isLoading = isLoading,
                                        successMessage = successMessage,
                                        errorMessage = errorMessage
                                    )) { invoke() }
                                }
                            } else {
                                // Only errorMessage is set on this path. isLoading is not touched,
                                // so the button stays enabled and successMessage keeps whatever
                                // value it had.
                                errorMessage.value = "மொபைல் எண் மற்றும் கடவுச்சொல் உள்ளிடவும்."
                            }
                        },
                        modifier = Modifier.fillMaxWidth().height(46.dp),
                        enabled = !isLoading.value,
                        shape = RoundedCornerShape(12.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = theme.accentColor)
                    ) {
                        // The button's label comes from AuthDialogSignInButtonContent, which reads
                        // the same isLoading holder to choose what to show while a request is
                        // pending.
                        with(AuthDialogSignInButtonContent(isLoading)) { Content() }
                    }
                }
            }

            // Signup form
            if (currentUser == null && activeTab.value == 1) {
                // Shown only when there is no user and tab 1 is selected. The login and signup
                // conditions cannot both hold, so only one form is shown at a time.
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    // The full name is one of the three fields the signup button requires to be
                    // non-blank.
                    OutlinedTextField(
                        value = nameInput.value,
                        onValueChange = { nameInput.value = it },
                        modifier = Modifier.fillMaxWidth(),
                        label = @Composable { Text("முழு பெயர் (Full Name)", fontSize = 12.sp) },
                        placeholder = @Composable { Text("உங்கள் தமிழ் பெயர்", fontSize = 11.sp) },
                        singleLine = true,
                        colors = OutlinedTextFieldDefaults.colors(
                            focusedTextColor = Color.White,
                            unfocusedTextColor = Color.White,
                            focusedBorderColor = theme.accentColor,
                            unfocusedBorderColor = Color(0xFF334155)
                        )
                    )

                    // Bound to phoneInput, the holder the login form also uses, so a number typed
                    // here is already filled in on the login tab.
                    OutlinedTextField(
                        value = phoneInput.value,
                        onValueChange = { phoneInput.value = it },
                        modifier = Modifier.fillMaxWidth(),
                        label = @Composable { Text("மொபைல் எண் (Mobile Number)", fontSize = 12.sp) },
                        placeholder = @Composable { Text("10 இலக்க எண்", fontSize = 11.sp) },
                        singleLine = true,
                        colors = OutlinedTextFieldDefaults.colors(
                            focusedTextColor = Color.White,
                            unfocusedTextColor = Color.White,
                            focusedBorderColor = theme.accentColor,
                            unfocusedBorderColor = Color(0xFF334155)
                        )
                    )

                    // The city is passed to AuthRegisterAction but is not checked before
                    // submitting, so an empty city still lets registration go ahead.
                    OutlinedTextField(
                        value = cityInput.value,
                        onValueChange = { cityInput.value = it },
                        modifier = Modifier.fillMaxWidth(),
                        label = @Composable { Text("சொந்த ஊர் (Native Place)", fontSize = 12.sp) },
                        placeholder = @Composable { Text("குதிரைவிழுந்தான் / செந்துறை", fontSize = 11.sp) },
                        singleLine = true,
                        colors = OutlinedTextFieldDefaults.colors(
                            focusedTextColor = Color.White,
                            unfocusedTextColor = Color.White,
                            focusedBorderColor = theme.accentColor,
                            unfocusedBorderColor = Color(0xFF334155)
                        )
                    )

                    // Bound to the same passwordInput and showPassword holders as the login
                    // password field.
                    OutlinedTextField(
                        value = passwordInput.value,
                        onValueChange = { passwordInput.value = it },
                        modifier = Modifier.fillMaxWidth(),
                        label = @Composable { Text("ரகசிய குறியீடு (Password)", fontSize = 12.sp) },
                        trailingIcon = { PasswordVisibilityToggle(showPassword = showPassword)() },
                        visualTransformation = if (showPassword.value) VisualTransformation.None else PasswordVisualTransformation(),
                        singleLine = true,
                        colors = OutlinedTextFieldDefaults.colors(
                            focusedTextColor = Color.White,
                            unfocusedTextColor = Color.White,
                            focusedBorderColor = theme.accentColor,
                            unfocusedBorderColor = Color(0xFF334155)
                        )
                    )

                    // Requires name, phone and password to be non-blank. For example, name "A",
                    // phone "9", password "x" and city "" pass the check. Name "A" with a blank
                    // phone goes to the else branch.
                    Button(
                        onClick = {
                            val n = nameInput.value
                            val m = phoneInput.value
                            val p = passwordInput.value
                            if (n.isNotBlank() && m.isNotBlank() && p.isNotBlank()) {
                                // Same order as the login path: disable the button, clear both
                                // banners, then launch.
                                isLoading.value = true
                                errorMessage.value = null
                                successMessage.value = null
                                CoroutineScope(Dispatchers.IO).launch {
                                    // The action is built with all four inputs and the shared
                                    // state holders, then invoked right away inside the IO
                                    // coroutine.
                                    AuthRegisterAction(
                                        nameInput = nameInput,
                                        phoneInput = phoneInput,
                                        passwordInput = passwordInput,
                                        cityInput = cityInput,
                                        onAuthSuccess = onAuthSuccess,
                                        isLoading = isLoading,
                                        successMessage = successMessage,
                                        errorMessage = errorMessage
                                    )()
                                }
                            } else {
                                // Like the login path, only the error holder is written here, and
                                // the form stays editable.
                                errorMessage.value = "பெயர், மொபைல் எண் மற்றும் கடவுச்சொல் கட்டாயமாகும்."
                            }
                        },
                        modifier = Modifier.fillMaxWidth().height(46.dp),
                        enabled = !isLoading.value,
                        shape = RoundedCornerShape(12.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = theme.accentColor)
                    ) {
                        // The register button's label comes from AuthDialogRegisterButtonContent,
                        // which reads isLoading to choose its loading or idle content.
                        with(AuthDialogRegisterButtonContent(isLoading)) { Content() }
                    }
                }
            }

            // Existing user profile card with license and logout actions.
            if (currentUser != null) {
                // Shown only with a signed-in user. Inside this block the Kotlin compiler treats
                // currentUser as non-null, so it can be passed to ProfileSummary.
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    Surface(
                        modifier = Modifier.fillMaxWidth(),
                        shape = RoundedCornerShape(14.dp),
                        color = Color(0xFF1E293B),
                        border = BorderStroke(0.8.dp, Color(0xFF334155))
                    ) {
                        Column(
                            modifier = Modifier.padding(16.dp),
                            verticalArrangement = Arrangement.spacedBy(12.dp),
                            horizontalAlignment = Alignment.Start
                        ) {
                            // All profile fields are drawn by ProfileSummary inside this bordered
                            // card. The card itself adds only padding and spacing.
                            ProfileSummary(user = currentUser, theme = theme)
                        }
                    }

                    // Calls onDismiss first and then onOpenLicenseActivation, so the parent is
                    // told to close this dialog before it is asked to open license activation.
                    Button(
                        onClick = {
                            onDismiss()
                            onOpenLicenseActivation()
                        },
                        modifier = Modifier.fillMaxWidth().height(42.dp),
                        shape = RoundedCornerShape(12.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF1E293B)),
                        border = androidx.compose.foundation.BorderStroke(1.dp, theme.accentColor)
                    ) {
                        LicenseButtonLabel(theme = theme)
                    }

                    // Calls LicenseManager.clearUserSession() first, then onLogout so the parent
                    // can update its state, and closes the dialog last.
                    OutlinedButton(
                        onClick = {
                            LicenseManager.clearUserSession()
                            onLogout()
                            onDismiss()
                        },
                        modifier = Modifier.fillMaxWidth().height(40.dp),
                        shape = RoundedCornerShape(12.dp),
                        colors = ButtonDefaults.outlinedButtonColors(contentColor = Color(0xFFF43F5E)),
                        border = BorderStroke(0.8.dp, Color(0xFFF43F5E).copy(alpha = 0.5f))
                    ) {
                        Text("வெளியேறு (Logout Account)", fontWeight = FontWeight.SemiBold, fontSize = 12.sp)
                    }
                }
            }

            Spacer(Modifier.height(14.dp))

            // This dismiss button appears in every branch, after the forms or the profile card.
            TextButton(onClick = onDismiss) {
                // DismissButtonLabel is given currentUser, so its text can differ between the
                // signed-in and signed-out views.
                DismissButtonLabel(currentUser = currentUser)
            }
        }
    }
}
