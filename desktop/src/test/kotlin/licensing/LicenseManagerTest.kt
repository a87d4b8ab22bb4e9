/*
 * Tests the licence cache rules offline, with a temporary storage folder and a cleared first-seen
 * mark for each test. A cache claiming ACTIVE must be rejected as needing a check both when it
 * carries a seal line and when it has none. isNewer is checked on version strings.
 */
package licensing

import java.io.File
import java.nio.file.Files
import java.util.prefs.Preferences
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import platform.AppPlatform

/** Offline rules of the licence check; the build points license.hosts at a loopback port where nothing answers. */
class LicenseManagerTest {
    private lateinit var dir: File
    private val prefs get() = Preferences.userRoot().node("DalmeNo")

    @Before
    fun freshMachine() {
        dir = Files.createTempDirectory("licence").toFile()
        // Storage folder and first_seen are reset both before and after each test, so no test sees
        // another's cache or first-seen mark.
        AppPlatform.storageDir = dir
        prefs.remove("first_seen")
    }

    @After
    fun reset() {
        prefs.remove("first_seen")
        AppPlatform.storageDir = null
        dir.deleteRecursively()
    }

    @Test
    fun editedSealedCacheAndUnsealedActiveCacheAskForReverification() = runBlocking {
        val body = """{"hwid":"${LicenseManager.getHardwareId()}","status":"ACTIVE","daysLeft":365,"lastVerifiedMillis":${System.currentTimeMillis()},"lastServerIsoTime":""}"""
        // The same body is used twice: once followed by a seal line of zeros, once with no seal
        // line at all.
        for (cache in listOf("$body\n#seal:${"0".repeat(64)}", body)) {
            File(dir, "license_state.json").writeText(cache)
            val state = LicenseManager.checkLicense()
            assertEquals("EXPIRED", state.status)
            assertEquals("licence_check_needed", state.lock_reason)
        }
    }

    @Test
    fun isNewerComparesVersionsByNumber() {
        // Compared by number, 10 exceeds 9, although as plain text 1.10 sorts before 1.9.
        assertTrue(LicenseManager.isNewer("1.10"))
        assertFalse(LicenseManager.isNewer(LicenseManager.installedVersion))
        assertFalse(LicenseManager.isNewer("1.9"))
    }
}
