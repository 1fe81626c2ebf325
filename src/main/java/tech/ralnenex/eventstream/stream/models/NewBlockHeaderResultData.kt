/*
 * Carries the event type and the nested header payload of a block-header event; either may be
 * missing and then defaults to null.
 */
package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class NewBlockHeaderResultData(
    @Json(name = "type") val type: String? = null,
    @Json(name = "value") val value: NewBlockHeaderResultDataValue? = null,
) : Serializable{
    companion object {
        private const val serialVersionUID = 123L
    }
}
