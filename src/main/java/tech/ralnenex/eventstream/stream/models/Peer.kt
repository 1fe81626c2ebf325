/*
 * Holds one peer's node info, connection direction, connection status and remote IP as parsed from
 * snake_case JSON keys. Every field is nullable and defaults to null, so any key may be missing.
 */
package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Peer(
    @Json(name = "node_info")
    val nodeInfo: NodeInfo? = null,
    @Json(name = "is_outbound")
    val isOutbound: Boolean? = null,
    @Json(name = "connection_status")
    val connectionStatus: ConnectionStatus? = null,
    @Json(name = "remote_ip")
    val remoteIp: String? = null
): Serializable {
    companion object { private const val serialVersionUID = 123L }
}
