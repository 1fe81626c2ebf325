/*
 * Wraps a single required response object under the JSON key response; Moshi generates its
 * adapter, and the class is Java-serializable.
 */
package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class ABCIQueryResponseResult(
    @Json(name = "response") val response: ABCIQueryResponseResultResponse
): Serializable {
    companion object {
        private const val serialVersionUID = 123L
    }
}
