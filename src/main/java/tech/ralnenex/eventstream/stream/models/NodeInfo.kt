/*
 * Declares the Serializable node description that NodeInfoJsonAdapter maps by snake_case keys; it
 * nests ProtocolVersion and NodeInfoOther and keeps the other six values, channels included, as
 * Strings.
 */
package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * Every field defaults to null, so an empty JSON object still decodes.
 */
@JsonClass(generateAdapter = true)
data class NodeInfo(
    @Json(name = "protocol_version")
    val protocolVersion: ProtocolVersion? = null,
    @Json(name = "id")
    val id: String? = null,
    @Json(name = "listen_addr")
    val listenAddr: String? = null,
    @Json(name = "network")
    val network: String? = null,
    @Json(name = "version")
    val version: String? = null,
    @Json(name = "channels")
    val channels: String? = null,
    @Json(name = "moniker")
    val moniker: String? = null,
    @Json(name = "other")
    val other: NodeInfoOther? = null
) : Serializable {
    /**
     * A stored NodeInfo reads back only while serialVersionUID stays 123L.
     */
    companion object {
        private const val serialVersionUID = 123L
    }
}
