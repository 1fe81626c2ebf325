/*
 * Holds one channel of a peer connection. ID is an Int, while the queue capacity, queue size,
 * priority and recently-sent values stay Strings that callers must parse if they need numbers.
 */
package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * A peer connection channel; every field defaults to null.
 */
@JsonClass(generateAdapter = true)
data class Channel(
    @Json(name = "ID") val ID: Int? = null,
    @Json(name = "SendQueueCapacity") val sendQueueCapacity: String? = null,
    @Json(name = "SendQueueSize") val sendQueueSize: String? = null,
    @Json(name = "Priority") val priority: String? = null,
    @Json(name = "RecentlySent") val recentlySent: String? = null
) : Serializable {
    companion object {
        private const val serialVersionUID = 123L
    }
}
