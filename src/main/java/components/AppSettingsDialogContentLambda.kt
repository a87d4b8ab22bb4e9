package components

import androidx.compose.runtime.Composer
import localization.AppLanguage
import localization.AppStrings
import localization.HoroscopeLanguage
import storage.AstrologerProfile
import theme.AppTheme

/**
 * Composable content of the settings dialog: holds the captured state and
 * forwards it, together with the composer and change flags, to the dialog body.
 */
class AppSettingsDialogContentLambda(
    private val changed: Int,
    private val theme: AppTheme,
    private val profile: AstrologerProfile,
    private val onChange: (Any?) -> Unit,
    private val onChange1: (Any?) -> Unit,
    private val changed1: Int,
    private val strings: AppStrings,
    private val language: AppLanguage,
    private val onChange2: (Any?) -> Unit,
    private val language1: HoroscopeLanguage,
    private val onChange3: (Any?) -> Unit,
    private val onChange4: () -> Unit,
    private val changed2: Int,
    private val changed3: Int,
    private val changed4: Int,
) : Function2<Composer?, Int, Unit> {
    /**
     * The parameter `changed` shadows the property of the same name, so inside this method the
     * bare name means the flags passed with this call and `this.changed` means the captured value.
     */
    override fun invoke(composer: Composer?, changed: Int) {
        // Every argument is positional: the captured values go in the order they were received,
        // and the composer and this call's flags go last. Swapping two values of the same type
        // would still compile.
        appSettingsDialogContent(
            this.changed,
            theme,
            profile,
            onChange,
            onChange1,
            changed1,
            strings,
            language,
            onChange2,
            language1,
            onChange3,
            onChange4,
            changed2,
            changed3,
            changed4,
            composer,
            changed,
        )
    }
}
