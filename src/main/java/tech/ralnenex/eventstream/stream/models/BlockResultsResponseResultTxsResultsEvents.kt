/*
 * Pairs one event's type with its attribute list as decoded from JSON; both stay null when absent,
 * and instances support Java serialization.
 */
package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class BlockResultsResponseResultTxsResultsEvents(
    @Json(name = "type")
    val type: String? = null,
    @Json(name = "attributes")
    val attributes: List<Event>? = null,
) : Serializable {
    companion object {
        private const val serialVersionUID = 123L
    }
}
