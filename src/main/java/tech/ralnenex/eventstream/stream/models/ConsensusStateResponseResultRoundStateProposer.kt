/*
 * Holds a proposer's optional address and index, both defaulting to null, for Moshi's generated
 * adapter and Java serialization.
 */
package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
public data class ConsensusStateResponseResultRoundStateProposer(
    @Json(name = "address") public val address: String? = null,
    @Json(name = "index") public val index: Int? = null,
) : Serializable {

    public companion object {
        private const val serialVersionUID: Long = 123L
    }
}
