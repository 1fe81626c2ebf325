/*
 * Declares the Serializable peer listing mapped by snake_case keys; n_peers stays a String while
 * peers decodes into Peer objects.
 */
package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * The result of a net_info call; every field defaults to null.
 */
@JsonClass(generateAdapter = true)
data class NetInfo(
    @Json(name = "listening") val listening: Boolean? = null,
    @Json(name = "listeners") val listeners: List<String>? = null,
    @Json(name = "n_peers") val nPeers: String? = null,
    @Json(name = "peers") val peers: List<Peer>? = null
) : Serializable {
    companion object {
        private const val serialVersionUID = 123L
    }
}
