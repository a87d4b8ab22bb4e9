package storage

import kotlinx.serialization.Serializable

/**
 * Fields missing from stored data decode to these defaults, so older saved profiles still load.
 */
@Serializable
data class AstrologerProfile(
    val name: String = "Example Astro House",
    val title: String = "Sample Traders",
    val phone: String = "+91 00000 00000",
    val address: String = "www.astro-house.example",
    val tagline: String = "ஸ்ரீ கணபதி துணை • வாழ்க வளமுடன்",
    val leftImage: String = "",
    val rightImage: String = ""
) {
    /** True when the profile still holds the old built-in sample values. */
    fun isOldSample(): Boolean {
        // Both must match; editing either field alone makes the profile no longer count as the old
        // sample.
        return name == "Old Sample Center" && phone == "+91 00000 11111"
    }
}
