/*
 * Holds the block, evidence and validator consensus parameters, read from the JSON keys "block",
 * "evidence" and "validator". None of them has a default value.
 */
package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class ConsensusParams (
    @Json(name = "block")
    val block : ConsensusParamsBlock,

    @Json(name = "evidence")
    val evidence : ConsensusParamsEvidence,

    @Json(name = "validator")
    val validator : ConsensusParamsValidator
): Serializable {
    companion object {
        /**
         * A fixed ID lets Java serialization read back stored instances.
         */
        private const val serialVersionUID: Long = 123
    }
}
