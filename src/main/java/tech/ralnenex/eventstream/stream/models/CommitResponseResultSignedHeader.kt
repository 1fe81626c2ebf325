/*
 * Pairs a required block header with its last commit, mapped to the JSON keys "header" and
 * "commit".
 */
package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class CommitResponseResultSignedHeader(
    @Json(name = "header")
    val header: BlockHeader,
    @Json(name = "commit")
    val commit: BlockLastCommit
) : Serializable {
    companion object {
        /**
         * Java serialization version; changing it stops earlier serialized forms from being read.
         */
        private const val serialVersionUID = 123L
    }
}
