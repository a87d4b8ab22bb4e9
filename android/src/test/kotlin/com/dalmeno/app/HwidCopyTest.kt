/*
 * Clicks the licence badge, then Copy HWID, and expects the clipboard's first item to equal the
 * hardware id that LicenseManager reports.
 */
package com.dalmeno.app

import android.content.ClipboardManager
import android.content.Context
import licensing.LicenseManager
import org.junit.Assert.assertEquals
import org.junit.Test

class HwidCopyTest : ActivityTestBase() {
    @Test
    fun copyingTheHwidPutsItOnTheClipboard() {
        click("(15 நாள்)")
        click("Copy HWID")
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(LicenseManager.getHardwareId(), clipboard.primaryClip!!.getItemAt(0).text.toString())
    }
}
