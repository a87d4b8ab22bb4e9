/*
 * Checks the state right after the base class's start-up: a node described as Main Menu is shown,
 * the form header is shown, and AppPlatform reports Android.
 */
package com.dalmeno.app

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import localization.EnglishStrings as S
import org.junit.Assert.assertTrue
import org.junit.Test
import platform.AppPlatform

class StartTest : ActivityTestBase() {
    @Test
    fun startsWithTheMobileTopBarAndTheForm() {
        assertTrue(node { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("Main Menu") == true } != null)
        assertTrue(node { it.text().contains(S.formHeader) } != null)
        assertTrue(AppPlatform.isAndroid)
    }
}
