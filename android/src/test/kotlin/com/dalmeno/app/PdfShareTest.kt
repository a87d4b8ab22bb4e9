/*
 * After a calculation, exports the simple PDF and waits for its open button, then checks the
 * intents the activity starts. Opening sends ACTION_VIEW with a content URI under the app's file
 * provider authority. The folder button starts a chooser whose wrapped send intent carries a
 * content stream ending in .pdf.
 */
package com.dalmeno.app

import android.content.Intent
import android.net.Uri
import localization.EnglishStrings as S
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class PdfShareTest : ActivityTestBase() {
    @Test
    fun anExportedPdfIsOpenedAndSharedThroughTheFileProvider() {
        calculate()
        click(S.btnSimplePdf)
        waitFor("the export") { node { it.text().contains(S.btnOpenPdf) } != null }
        click(S.btnOpenPdf)
        val view = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("content", view.data!!.scheme)
        assertEquals("com.dalmeno.app.fileprovider", view.data!!.authority)
        click(S.btnOpenFolder)
        val chooser = shadowOf(activity).nextStartedActivity
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        val stream = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals("content", stream.scheme)
        assertTrue(stream.path!!.endsWith(".pdf"))
    }
}
