/*
 * Checks ProfileStorage against a new temporary folder in each test. The tests cover where a saved
 * profile lands in the list, deletion, refusal to overwrite a profiles file that does not parse,
 * resetting blank or sample astrologer data, and falling back to default settings. Each test
 * writes or reads files directly in that folder and expects ProfileStorage to use the same files.
 * So AppPlatform.storageDir must be set before any storage call and cleared afterwards.
 */
package storage

import java.io.File
import java.nio.file.Files
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import platform.AppPlatform

class ProfileStorageTest {
    /**
     * Reassigned before every test, so no test sees files left by another.
     */
    private lateinit var dir: File

    @Before
    fun pointStorageAtTempDir() {
        dir = Files.createTempDirectory("storage").toFile()
        // Every ProfileStorage call in the test body depends on this being set first.
        AppPlatform.storageDir = dir
    }

    @After
    fun reset() {
        // Cleared before the folder is deleted, so no later storage call can target a folder that
        // is gone.
        AppPlatform.storageDir = null
        dir.deleteRecursively()
    }

    @Test
    fun newProfileGoesFirstExistingIdKeepsItsPlaceAndDeleteRemoves() {
        ProfileStorage.saveProfile(SavedProfile(id = "a", name = "A", dob = "01-01-2000", tob = "0630"))
        ProfileStorage.saveProfile(SavedProfile(id = "b", name = "B", dob = "02-02-2000", tob = "0700"))
        // After "a" then "b", the list is [b, a] because a new id goes first. Saving "a" again
        // keeps it at index 1 and replaces its name with "A2".
        val updated = ProfileStorage.saveProfile(SavedProfile(id = "a", name = "A2", dob = "01-01-2000", tob = "0630"))
        assertEquals(listOf("b", "a"), updated.map { it.id })
        assertEquals("A2", ProfileStorage.loadProfiles()[1].name)

        // deleteProfile returns the remaining list, which is also what a fresh load reads back.
        assertEquals(listOf("a"), ProfileStorage.deleteProfile("b").map { it.id })
        assertEquals(listOf("a"), ProfileStorage.loadProfiles().map { it.id })
    }

    @Test
    fun unreadableProfilesFileIsNotOverwritten() {
        val file = File(dir, "saved_profiles.json")
        // The tob value is a number and the array is never closed, so the file cannot be parsed.
        file.writeText("""[{"id":"a","name":"A","dob":"01-01-2000","tob":5}""")
        assertEquals(emptyList<SavedProfile>(), ProfileStorage.loadProfiles())
        // Loading falls back to an empty list, but save and delete throw instead of writing that
        // empty list over the file.
        assertThrows(Exception::class.java) { ProfileStorage.saveProfile(SavedProfile(id = "b", name = "B", dob = "02-02-2000", tob = "0700")) }
        assertThrows(Exception::class.java) { ProfileStorage.deleteProfile("a") }
        assertEquals("""[{"id":"a","name":"A","dob":"01-01-2000","tob":5}""", file.readText())
    }

    @Test
    fun blankOrOldSampleAstrologerResetsButKeepsBothImages() {
        // A blank name and the old sample name are both treated as unset data.
        for (stored in listOf(
            AstrologerProfile(name = " ", leftImage = "l.png", rightImage = "r.png"),
            AstrologerProfile(name = "Old Sample Center", phone = "+91 00000 11111", leftImage = "l.png", rightImage = "r.png"),
        )) {
            ProfileStorage.saveAstrologer(stored)
            val loaded = ProfileStorage.loadAstrologer()
            // Only the two image paths survive the reset; every other field returns to its
            // default.
            assertEquals(AstrologerProfile(leftImage = "l.png", rightImage = "r.png"), loaded)
        }
        // Uses the same phone as the sample entry, so a matching phone alone does not trigger the
        // reset.
        val own = AstrologerProfile(name = "Sri Astro", phone = "+91 00000 11111")
        ProfileStorage.saveAstrologer(own)
        assertEquals(own, ProfileStorage.loadAstrologer())
    }

    @Test
    fun unreadableSettingsGiveDefaults() {
        // Malformed JSON must not stop loading.
        File(dir, "app_settings.json").writeText("{ not json")
        assertEquals(AppUserSettings(), ProfileStorage.loadSettings())
        // Saving over the unreadable file works, and the new value reads back.
        ProfileStorage.saveSettings(AppUserSettings(appLanguage = "en"))
        assertEquals("en", ProfileStorage.loadSettings().appLanguage)
    }
}
