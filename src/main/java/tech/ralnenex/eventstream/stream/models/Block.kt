/*
 * Holds a block as a required header plus evidence and last_commit, which default to null, so JSON
 * lacking either of them still yields a Block.
 */
package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Block(
    @Json(name = "header")
    val header: BlockHeader,
    @Json(name = "evidence")
    val evidence: BlockEvidence? = null,
    @Json(name = "last_commit")
    val lastCommit: BlockLastCommit? = null
) : Serializable {
    companion object {
        private const val serialVersionUID = 123L
    }
}
