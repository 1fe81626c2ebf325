/*
 * Models the result object of a commit response, a signed header plus the canonical flag,
 * serializable through Moshi and Java serialization.
 */
package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class CommitResponseResult(
    @Json(name = "signed_header")
    val signedHeader: CommitResponseResultSignedHeader,
    @Json(name = "canonical")
    val canonical: Boolean
) : Serializable {
    companion object {
        private const val serialVersionUID = 123L
    }
}
