/*
 * Holds the p2p, block and app protocol version strings read from JSON under the same key names.
 * Each may be absent and defaults to null.
 */
package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class ProtocolVersion(
    @Json(name = "p2p")
    val p2p: String? = null,
    @Json(name = "block")
    val block: String? = null,
    @Json(name = "app")
    val app: String? = null
): Serializable {
    companion object { private const val serialVersionUID = 123L }
}
