/*
 * Wraps the consensus round state read from the required "round_state" JSON key; Java
 * serialization support comes with a fixed version number.
 */
package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class ConsensusStateResponseResult(
    @Json(name = "round_state") val roundState: ConsensusStateResponseResultRoundState
) : Serializable {
    companion object {
        private const val serialVersionUID = 123L
    }
}
