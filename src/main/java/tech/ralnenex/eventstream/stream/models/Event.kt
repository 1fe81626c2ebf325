package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * One attribute of an ABCI event. Every field defaults to null.
 */
@JsonClass(generateAdapter = true)
data class Event(
    @Json(name = "key")
    val key: String? = null,
    @Json(name = "value")
    val value: String? = null,
    @Json(name = "index")
    val index: Boolean? = null
) : Serializable {
    companion object {
        private const val serialVersionUID = 123L
    }
}
