/*
 * Carries one transaction result decoded from JSON: each field is an optional String taken from a
 * snake_case key, except events, which is a nested list, and any missing key leaves its field
 * null.
 */
package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class BlockResultsResponseResultTxsResults(
    @Json(name = "code")
    val code: String? = null,
    @Json(name = "data")
    val `data`: String? = null,
    @Json(name = "log")
    val log: String? = null,
    @Json(name = "info")
    val info: String? = null,
    @Json(name = "gas_wanted")
    val gasWanted: String? = null,
    @Json(name = "gas_used")
    val gasUsed: String? = null,
    @Json(name = "events")
    val events: List<BlockResultsResponseResultTxsResultsEvents>? = null,
    @Json(name = "codespace")
    val codespace: String? = null
) : Serializable {
    companion object {
        /**
         * Fixed so that Java deserialization accepts data written by builds with the same field
         * layout.
         */
        private const val serialVersionUID = 123L
    }
}
