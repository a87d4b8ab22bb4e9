/*
 * Runs one registration attempt with the trimmed form fields, then on the Main dispatcher clears
 * the loading flag and sets either a success message or an error message.
 */
package licensing

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class AuthRegisterAction(
    private val nameInput: MutableState<String>,
    private val phoneInput: MutableState<String>,
    private val passwordInput: MutableState<String>,
    private val cityInput: MutableState<String>,
    private val onAuthSuccess: (UserProfile) -> Unit,
    private val isLoading: MutableState<Boolean>,
    private val successMessage: MutableState<String?>,
    private val errorMessage: MutableState<String?>,
) {
    /**
     * The registerUser call runs in the caller's coroutine context; only the state updates are
     * moved to Main.
     */
    suspend operator fun invoke() {
        val result = LicenseManager.registerUser(
            nameInput.value.trim(),
            phoneInput.value.trim(),
            passwordInput.value.trim(),
            cityInput.value.trim()
        )
        withContext(Dispatchers.Main) {
            // Cleared before branching, so the spinner stops on success and on failure alike.
            isLoading.value = false
            if (result.isSuccess) {
                val userData = result.getOrNull()?.user
                // A successful result without a user sets no message and skips onAuthSuccess.
                if (userData != null) {
                    successMessage.value = "கணக்கு உருவாக்கப்பட்டது! 15 நாட்கள் சோதனை துவங்கியது."
                    onAuthSuccess(userData)
                }
            } else {
                // Uses the exception's message when present, otherwise a fixed fallback text.
                errorMessage.value = result.exceptionOrNull()?.message ?: "பதிவு தோல்வி அடைந்தது."
            }
        }
    }
}
