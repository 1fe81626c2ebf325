/*
 * Holds a block header as parsed from JSON. time and every hash field stay Strings, so no
 * timestamp or hex decoding happens here, and height is the one numeric field. version and
 * last_block_id are nested objects with their own types.
 */
package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * Header of a block; every field is required.
 */
@JsonClass(generateAdapter = true)
data class BlockHeader(
    @Json(name = "version") val version: BlockHeaderVersion,
    @Json(name = "chain_id") val chainId: String,
    @Json(name = "height") val height: Long,
    @Json(name = "time") val time: String,
    @Json(name = "last_block_id") val lastBlockId: BlockID,
    @Json(name = "last_commit_hash") val lastCommitHash: String,
    @Json(name = "data_hash") val dataHash: String,
    @Json(name = "validators_hash") val validatorsHash: String,
    @Json(name = "next_validators_hash") val nextValidatorsHash: String,
    @Json(name = "consensus_hash") val consensusHash: String,
    @Json(name = "app_hash") val appHash: String,
    @Json(name = "last_results_hash") val lastResultsHash: String,
    @Json(name = "evidence_hash") val evidenceHash: String,
    @Json(name = "proposer_address") val proposerAddress: String
) : Serializable {
    companion object {
        private const val serialVersionUID = 123L
    }
}
