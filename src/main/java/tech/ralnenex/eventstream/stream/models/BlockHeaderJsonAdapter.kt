/*
 * Converts BlockHeader values to and from JSON objects with snake_case keys. fromJson accepts the
 * keys in any order and matches each one against the options table by position. It keeps each
 * value in a local variable and builds the header only after the closing brace, so all fourteen
 * fields must be present and non-null. The nested version and last block id objects go through
 * adapters taken from the Moshi instance at construction, and one String adapter serves every
 * string field. toJson writes the same fourteen keys in a fixed order, so its output reads back
 * through fromJson.
 */
package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class BlockHeaderJsonAdapter(moshi: Moshi) : JsonAdapter<BlockHeader>() {
    /**
     * selectName returns the index of the matched key, and the branches in fromJson depend on this
     * order; inserting or reordering a name here means renumbering those branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "version",
            "chain_id",
            "height",
            "time",
            "last_block_id",
            "last_commit_hash",
            "data_hash",
            "validators_hash",
            "next_validators_hash",
            "consensus_hash",
            "app_hash",
            "last_results_hash",
            "evidence_hash",
            "proposer_address",
        )

    /**
     * The nested adapters are resolved once, at construction, so whatever the Moshi instance has
     * registered for BlockHeaderVersion and BlockID decides how those objects are read and
     * written.
     */
    private val blockHeaderVersionAdapter: JsonAdapter<BlockHeaderVersion> =
        moshi.adapter(BlockHeaderVersion::class.java, emptySet(), "version")

    /**
     * This one String adapter is shared by all eleven string fields; the name passed to the lookup
     * is simply the first field that uses it.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "chainId")

    /**
     * Height is read through the long adapter, so a value the reader cannot read as a long makes
     * fromJson throw instead of returning a header.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "height")

    private val blockIDAdapter: JsonAdapter<BlockID> = moshi.adapter(BlockID::class.java, emptySet(), "lastBlockId")

    override fun toString(): String = "GeneratedJsonAdapter(BlockHeader)"

    /**
     * Every local starts as null, so after the loop a null means the key never appeared. A key
     * whose value is JSON null fails at once through unexpectedNull, while an absent key fails
     * after endObject through missingProperty. A repeated key is overwritten, so its last
     * occurrence wins.
     */
    override fun fromJson(reader: JsonReader): BlockHeader {
        var version: BlockHeaderVersion? = null
        var chainId: String? = null
        var height: Long? = null
        var time: String? = null
        var lastBlockId: BlockID? = null
        var lastCommitHash: String? = null
        var dataHash: String? = null
        var validatorsHash: String? = null
        var nextValidatorsHash: String? = null
        var consensusHash: String? = null
        var appHash: String? = null
        var lastResultsHash: String? = null
        var evidenceHash: String? = null
        var proposerAddress: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // The branch number is the key's position in options; for example, "last_block_id" is
            // at position 4 and lands in the lastBlockId branch.
            when (reader.selectName(options)) {
                0 -> version = blockHeaderVersionAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("version", "version", reader)
                1 -> chainId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("chainId", "chain_id", reader)
                2 -> height = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("height", "height", reader)
                3 -> time = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("time", "time", reader)
                4 -> lastBlockId = blockIDAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("lastBlockId", "last_block_id", reader)
                5 -> lastCommitHash = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("lastCommitHash", "last_commit_hash", reader)
                6 -> dataHash = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("dataHash", "data_hash", reader)
                7 -> validatorsHash = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("validatorsHash", "validators_hash", reader)
                8 -> nextValidatorsHash = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("nextValidatorsHash", "next_validators_hash", reader)
                9 -> consensusHash = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("consensusHash", "consensus_hash", reader)
                10 -> appHash = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("appHash", "app_hash", reader)
                11 -> lastResultsHash = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("lastResultsHash", "last_results_hash", reader)
                12 -> evidenceHash = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("evidenceHash", "evidence_hash", reader)
                13 -> proposerAddress = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("proposerAddress", "proposer_address", reader)
                -1 -> {
                    // For an unknown key, selectName returns -1; the name and its whole value,
                    // including any nested object, are skipped, so extra input fields are
                    // tolerated.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The absence checks run after the closing brace has been consumed, so every key in the
        // object has been seen before a field is reported as missing.
        reader.endObject()
        // Fields are checked in parameter order, so when several are missing, only the first one
        // (version before chain_id, and so on) is named in the exception.
        return BlockHeader(
            version = version ?: throw Util.missingProperty("version", "version", reader),
            chainId = chainId ?: throw Util.missingProperty("chainId", "chain_id", reader),
            height = height ?: throw Util.missingProperty("height", "height", reader),
            time = time ?: throw Util.missingProperty("time", "time", reader),
            lastBlockId = lastBlockId ?: throw Util.missingProperty("lastBlockId", "last_block_id", reader),
            lastCommitHash = lastCommitHash ?: throw Util.missingProperty("lastCommitHash", "last_commit_hash", reader),
            dataHash = dataHash ?: throw Util.missingProperty("dataHash", "data_hash", reader),
            validatorsHash = validatorsHash ?: throw Util.missingProperty("validatorsHash", "validators_hash", reader),
            nextValidatorsHash = nextValidatorsHash ?: throw Util.missingProperty("nextValidatorsHash", "next_validators_hash", reader),
            consensusHash = consensusHash ?: throw Util.missingProperty("consensusHash", "consensus_hash", reader),
            appHash = appHash ?: throw Util.missingProperty("appHash", "app_hash", reader),
            lastResultsHash = lastResultsHash ?: throw Util.missingProperty("lastResultsHash", "last_results_hash", reader),
            evidenceHash = evidenceHash ?: throw Util.missingProperty("evidenceHash", "evidence_hash", reader),
            proposerAddress = proposerAddress ?: throw Util.missingProperty("proposerAddress", "proposer_address", reader),
        )
    }

    /**
     * A null header is rejected rather than written as JSON null; callers that need null output
     * must wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: BlockHeader?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The keys are written with the same spelling as the options table, so the object written
        // here parses back through fromJson.
        writer.beginObject()
        writer.name("version")
        blockHeaderVersionAdapter.toJson(writer, value_.version)
        writer.name("chain_id")
        stringAdapter.toJson(writer, value_.chainId)
        writer.name("height")
        longAdapter.toJson(writer, value_.height)
        writer.name("time")
        stringAdapter.toJson(writer, value_.time)
        writer.name("last_block_id")
        blockIDAdapter.toJson(writer, value_.lastBlockId)
        writer.name("last_commit_hash")
        stringAdapter.toJson(writer, value_.lastCommitHash)
        writer.name("data_hash")
        stringAdapter.toJson(writer, value_.dataHash)
        writer.name("validators_hash")
        stringAdapter.toJson(writer, value_.validatorsHash)
        writer.name("next_validators_hash")
        stringAdapter.toJson(writer, value_.nextValidatorsHash)
        writer.name("consensus_hash")
        stringAdapter.toJson(writer, value_.consensusHash)
        writer.name("app_hash")
        stringAdapter.toJson(writer, value_.appHash)
        writer.name("last_results_hash")
        stringAdapter.toJson(writer, value_.lastResultsHash)
        writer.name("evidence_hash")
        stringAdapter.toJson(writer, value_.evidenceHash)
        writer.name("proposer_address")
        stringAdapter.toJson(writer, value_.proposerAddress)
        writer.endObject()
    }
}
