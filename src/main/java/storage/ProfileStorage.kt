/*
 * Stores app settings, a list of saved profiles and an astrologer profile as three JSON files in
 * one platform storage directory, all through the same Json configuration. The load methods return
 * default objects or an empty list when a file is missing, empty or fails to decode, so callers
 * get a value instead of an exception. Saving or deleting a profile reads the whole list, changes
 * it in memory and rewrites the file. Loading the astrologer can also write its file.
 */
package storage

import java.io.File
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import platform.AppPlatform

object ProfileStorage {
    /**
     * With ignoreUnknownKeys, files holding fields the classes lack still decode. With
     * encodeDefaults, every field is written even when it keeps its default.
     */
    private val json = Json {
        prettyPrint = true
        ignoreUnknownKeys = true
        encodeDefaults = true
    }

    private fun getStorageDir(): File {
        return AppPlatform.getStorageDir("TamilHoroscopeApp")
    }

    private fun getProfilesFile(): File {
        return File(getStorageDir(), "saved_profiles.json")
    }

    private fun getAstrologerFile(): File {
        return File(getStorageDir(), "astrologer_settings.json")
    }

    private fun getSettingsFile(): File {
        return File(getStorageDir(), "app_settings.json")
    }

    fun loadSettings(): AppUserSettings {
        return try {
            val file = getSettingsFile()
            if (file.exists()) {
                val content = file.readText().trim()
                // A file of only whitespace trims to empty and yields defaults rather than a
                // decode error.
                if (content.isNotEmpty()) {
                    json.decodeFromString<AppUserSettings>(content)
                } else {
                    AppUserSettings()
                }
            } else {
                AppUserSettings()
            }
        } catch (e: Exception) {
            AppUserSettings()
        }
    }

    fun saveSettings(settings: AppUserSettings) {
        try {
            getSettingsFile().writeText(json.encodeToString(settings))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun loadProfiles(): List<SavedProfile> {
        return try {
            val file = getProfilesFile()
            if (file.exists()) {
                json.decodeFromString<List<SavedProfile>>(file.readText())
            } else {
                emptyList()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            emptyList()
        }
    }

    /**
     * The saved list for a save or delete. Unlike loadProfiles, a file that can't be read or
     * decoded throws, so the write that follows never replaces the earlier profiles.
     */
    private fun readProfilesForChange(): MutableList<SavedProfile> {
        val file = getProfilesFile()
        return if (file.exists()) json.decodeFromString<List<SavedProfile>>(file.readText()).toMutableList() else mutableListOf()
    }

    fun saveProfile(profile: SavedProfile): List<SavedProfile> {
        val currentList = readProfilesForChange()
        // Profiles are matched by id. A known id is replaced in place and keeps its position; a
        // new one goes to the front. For example, saving c into [a, b] gives [c, a, b], while
        // saving b gives [a, b].
        val index = currentList.indexOfFirst { it.id == profile.id }
        if (index >= 0) {
            currentList[index] = profile
        } else {
            currentList.add(0, profile)
        }
        try {
            getProfilesFile().writeText(json.encodeToString(currentList))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The list reflects the change even if the write failed, so it can differ from the file.
        return currentList
    }

    fun deleteProfile(id: String): List<SavedProfile> {
        val currentList = readProfilesForChange()
        // Every entry with this id is removed. An unknown id leaves the list as it was, but the
        // file is still rewritten.
        currentList.removeAll { it.id == id }
        try {
            getProfilesFile().writeText(json.encodeToString(currentList))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return currentList
    }

    fun loadAstrologer(): AstrologerProfile {
        return try {
            val file = getAstrologerFile()
            if (file.exists()) {
                val content = file.readText().trim()
                // A file holding just "{}" is handled like an empty one: defaults are created and
                // saved.
                if (content.isNotEmpty() && content != "{}") {
                    var loaded = json.decodeFromString<AstrologerProfile>(content)
                    if (loaded.name.isBlank() || loaded.isOldSample()) {
                        // Reset to defaults but keep the custom images
                        loaded = AstrologerProfile(
                            leftImage = loaded.leftImage,
                            rightImage = loaded.rightImage
                        )
                        // Writing the reset record back means later loads read it without
                        // resetting again.
                        saveAstrologer(loaded)
                    }
                    loaded
                } else {
                    val astrologer = AstrologerProfile()
                    saveAstrologer(astrologer)
                    astrologer
                }
            } else {
                val astrologer = AstrologerProfile()
                saveAstrologer(astrologer)
                astrologer
            }
        } catch (e: Exception) {
            // A read or decode failure returns defaults without touching the file, unlike the
            // missing and empty cases, which save them.
            AstrologerProfile()
        }
    }

    fun saveAstrologer(astrologer: AstrologerProfile) {
        try {
            getAstrologerFile().writeText(json.encodeToString(astrologer))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
