/*
 * Converts ConsensusParamsResponseResult to and from a JSON object with the keys "block_height"
 * and "consensus_params". fromJson walks the object once and keeps each field in a nullable local.
 * It builds the result only after endObject, so key order in the input does not matter. toJson
 * always writes both keys in that fixed order. Both sub-adapters are fetched from the Moshi
 * instance once, at construction, and reused on every call.
 */
package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ConsensusParamsResponseResultJsonAdapter(moshi: Moshi) : JsonAdapter<ConsensusParamsResponseResult>() {
    /**
     * The index of each name here is the number matched in fromJson: 0 is block_height and 1 is
     * consensus_params.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("block_height", "consensus_params")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "blockHeight")

    private val nullableConsensusParamsAdapter: JsonAdapter<ConsensusParams?> =
        moshi.adapter(ConsensusParams::class.java, emptySet(), "consensusParams")

    /**
     * The capacity 51 is the exact length of the built text: 21 for "GeneratedJsonAdapter(", 29
     * for the class name and 1 for ')'.
     */
    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("ConsensusParamsResponseResult").append(')')
    }

    override fun fromJson(reader: JsonReader): ConsensusParamsResponseResult {
        var blockHeight: String? = null
        var consensusParams: ConsensusParams? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for block_height fails at once. A repeated key overwrites the
                // earlier value, so the last one wins.
                0 -> blockHeight = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "blockHeight",
                    "block_height",
                    reader
                )
                // A null or absent consensus_params leaves the local null, and the result is built
                // with null.
                1 -> consensusParams = nullableConsensusParamsAdapter.fromJson(reader)
                -1 -> {
                    // selectName returns -1 without consuming the name, so both the name and its
                    // value must be skipped. For example, {"block_height":"7","x":[1]} yields
                    // blockHeight "7" and null params.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ConsensusParamsResponseResult(
            blockHeight = blockHeight ?: throw Util.missingProperty("blockHeight", "block_height", reader),
            consensusParams = consensusParams
        )
    }

    override fun toJson(writer: JsonWriter, value_: ConsensusParamsResponseResult?) {
        // Passing a null value throws; callers wrap this adapter with nullSafe() to write a JSON
        // null instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("block_height")
        stringAdapter.toJson(writer, value_.blockHeight)
        writer.name("consensus_params")
        nullableConsensusParamsAdapter.toJson(writer, value_.consensusParams)
        writer.endObject()
    }
}
