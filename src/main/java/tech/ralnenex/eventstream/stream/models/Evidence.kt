package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * One entry of a block's evidence list. The value is kept untyped, so any JSON shape is accepted.
 */
@JsonClass(generateAdapter = true)
data class Evidence(
    @Json(name = "type")
    val type: String? = null,
    @Json(name = "value")
    val value: Any? = null
) : Serializable {
    companion object {
        private const val serialVersionUID = 123L
    }
}
