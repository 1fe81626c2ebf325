/*
 * Models one connection's status as a duration, send and receive monitors and a channel list, all
 * optional, so sparse JSON still parses.
 */
package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * A peer connection status; every field defaults to null.
 */
@JsonClass(generateAdapter = true)
data class ConnectionStatus(
    @Json(name = "Duration") val duration: String? = null,
    @Json(name = "SendMonitor") val sendMonitor: Monitor? = null,
    @Json(name = "RecvMonitor") val recvMonitor: Monitor? = null,
    @Json(name = "Channels") val channels: List<Channel>? = null
) : Serializable {
    companion object {
        /**
         * Java serialization version; keep it stable so stored instances stay readable.
         */
        private const val serialVersionUID = 123L
    }
}
