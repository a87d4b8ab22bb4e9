/*
 * Sends the trimmed phone and password to LicenseManager.loginUser, then, on the main dispatcher,
 * clears isLoading and either posts a welcome message and passes the user to onAuthSuccess, or
 * posts an error message. This class only clears isLoading and never sets it.
 */
package licensing

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AuthLoginAction(
    private val phoneInput: MutableState<String>,
    private val passwordInput: MutableState<String>,
    private val onAuthSuccess: (UserProfile) -> Unit,
    private val isLoading: MutableState<Boolean>,
    private val successMessage: MutableState<String?>,
    private val errorMessage: MutableState<String?>
) {

    suspend fun CoroutineScope.invoke() {
        val res = LicenseManager.loginUser(
            phoneInput.value.trim(),
            passwordInput.value.trim()
        )

        // State writes wait until the suspending login call has returned.
        withContext(Dispatchers.Main) {
            isLoading.value = false
            if (res.isSuccess) {
                // A success with no user sets neither message and skips the callback.
                res.getOrNull()?.user?.let { user ->
                    successMessage.value = "உள்நுழைவு வெற்றி! நல்வரவு ${user.full_name}"
                    onAuthSuccess(user)
                }
            } else {
                errorMessage.value = res.exceptionOrNull()?.message ?: "உள்நுழைவு தோல்வி அடைந்தது."
            }
        }
    }
}
