package storage

import java.util.UUID
import kotlinx.serialization.Serializable

// ── Saved Profile model ───────────────────────────────────────
@Serializable
data class SavedProfile(
    val id: String = UUID.randomUUID().toString(),
    val name: String,
    val gender: String = "ஆண்",
    val dob: String,          // date of birth
    val tob: String,          // time of birth
    val ampm: String = "AM",
    val city: String = "chennai",
    val notes: String = "",
    val createdAt: Long = System.currentTimeMillis(),
    // Custom city support
    val customLat: Double? = null,
    val customLon: Double? = null,
    val customTz: Double? = null,
    val customCityName: String? = null  // display name for custom city
)
