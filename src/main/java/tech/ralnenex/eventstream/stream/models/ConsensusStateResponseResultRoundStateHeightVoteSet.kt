/*
 * Holds one round's prevotes and precommits as lists of strings, each with its bit-array string,
 * plus the round number. The defaults let an absent key become null.
 */
package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * Votes of one round; every field defaults to null.
 */
@JsonClass(generateAdapter = true)
data class ConsensusStateResponseResultRoundStateHeightVoteSet(
    @Json(name = "round") val round: Int? = null,
    @Json(name = "prevotes") val prevotes: List<String>? = null,
    @Json(name = "prevotes_bit_array") val prevotesBitArray: String? = null,
    @Json(name = "precommits") val precommits: List<String>? = null,
    @Json(name = "precommits_bit_array") val precommitsBitArray: String? = null
) : Serializable {
    companion object {
        /**
         * Java serialization version number.
         */
        private const val serialVersionUID = 123L
    }
}
