/*
 * Wraps one optional NewBlockHeaderResult under the JSON key result, defaulting to null, and is
 * Java-serializable with a fixed version id.
 */
package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class NewBlockHeader(
    @Json(name = "result") val result: NewBlockHeaderResult? = null,
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = 123
    }
}
