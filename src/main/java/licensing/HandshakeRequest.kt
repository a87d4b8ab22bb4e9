/*
 * Serializable handshake body: the hwid, the app version, the platform and an optional user id.
 */
package licensing

import kotlinx.serialization.Serializable

@Serializable
data class HandshakeRequest(
    val hwid: String,
    val app_version: String,
    val platform: String,
    val user_id: Int? = null
)
