/*
 * Holds the validator set as a list of ValidatorPriority entries plus the one chosen as proposer,
 * both required.
 */
package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class DumpConsensusResponseResultRoundStateValidators(
    @Json(name = "validators")
    val validators: List<ValidatorPriority>,
    @Json(name = "proposer")
    val proposer: ValidatorPriority
) : Serializable {
    companion object {
        /**
         * Java serialization version.
         */
        private const val serialVersionUID = 123L
    }
}
