/*
 * Holds a public key's type label and its value string, read from the JSON keys type and value.
 * Both default to null.
 */
package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class PubKey(
    @Json(name = "type")
    val type: String? = null,
    @Json(name = "value")
    val value: String? = null
): Serializable {
    companion object { private const val serialVersionUID = 123L }
}
