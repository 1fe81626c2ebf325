/*
 * Pairs a block's height and event type with its list of attribute events. OffsetDateTime needs a
 * Moshi adapter registered for that type, because Moshi has none built in for java.time.
 */
package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable
import java.time.OffsetDateTime

/**
 * A block-level event with its height, time, type and attributes.
 */
@JsonClass(generateAdapter = true)
data class BlockEvent(
    @Json(name = "blockHeight") val blockHeight: Long,
    @Json(name = "blockDateTime") val blockDateTime: OffsetDateTime?,
    @Json(name = "eventType") val eventType: String,
    @Json(name = "attributes") val attributes: List<Event>
) : Serializable {
    companion object {
        private const val serialVersionUID = 123L
    }
}
