/*
 * Drives the Android image-pick hook end to end. The hook starts an activity for a result, and the
 * test answers it with a file URI to a temporary four-byte file. After idle(), the path handed to
 * the callback must name a file in filesDir/branding that has the same bytes.
 */
package com.dalmeno.app

import android.app.Activity
import android.content.Intent
import android.net.Uri
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import platform.AppPlatform

class GalleryPickTest : ActivityTestBase() {
    @Test
    fun aPickedImageIsCopiedIntoBrandingAndItsPathHandedBack() {
        val picked = File.createTempFile("logo", ".png").apply { writeBytes(byteArrayOf(1, 2, 3, 4)) }
        var path: String? = null
        AppPlatform.pickImageFile!!.invoke { path = it }
        val request = shadowOf(activity).nextStartedActivityForResult
        // The result goes back to the request captured above, as a gallery returning the chosen
        // file would.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        idle()
        val copy = File(path!!)
        assertEquals(File(activity.filesDir, "branding"), copy.parentFile)
        assertTrue(copy.readBytes().contentEquals(picked.readBytes()))
    }
}
