package com.dalmeno.app

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import java.io.File
import java.time.Duration
import java.util.prefs.Preferences
import licensing.LicenseManager
import localization.EnglishStrings as S
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import platform.AppPlatform
import repository.BackendConnection
import stubs.startHoroscopeServer

class GalleryPickTest : ActivityTestBase() {
    @Test
    fun aPickedImageIsCopiedIntoBrandingAndItsPathHandedBack() {
        val picked = File.createTempFile("logo", ".png").apply { writeBytes(byteArrayOf(1, 2, 3, 4)) }
        var path: String? = null
        AppPlatform.pickImageFile!!.invoke { path = it }
        val request = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        idle()
        val copy = File(path!!)
        assertEquals(File(activity.filesDir, "branding"), copy.parentFile)
        assertTrue(copy.readBytes().contentEquals(picked.readBytes()))
    }
}
