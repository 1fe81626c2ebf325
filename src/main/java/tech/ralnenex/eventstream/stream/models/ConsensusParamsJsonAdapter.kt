/*
 * Maps ConsensusParams to and from a JSON object holding three required nested objects: block,
 * evidence and validator. Each one has its own adapter, fetched from Moshi when this adapter is
 * built. fromJson collects the fields in whatever order they arrive and discards unknown keys. It
 * builds the result only after the closing brace, throwing if any field is null or absent. toJson
 * always writes the three keys in the fixed order block, evidence, validator.
 */
package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ConsensusParamsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ConsensusParams>() {
    /**
     * Positions 0, 1 and 2 are what selectName returns, and they must line up with the branches in
     * fromJson. Reordering one without the other assigns values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("block",
        "evidence",
        "validator")

    private val consensusParamsBlockAdapter: JsonAdapter<ConsensusParamsBlock> =
            moshi.adapter(ConsensusParamsBlock::class.java, emptySet(), "block")

    private val consensusParamsEvidenceAdapter: JsonAdapter<ConsensusParamsEvidence> =
            moshi.adapter(ConsensusParamsEvidence::class.java, emptySet(), "evidence")

    private val consensusParamsValidatorAdapter: JsonAdapter<ConsensusParamsValidator> =
            moshi.adapter(ConsensusParamsValidator::class.java, emptySet(), "validator")

    override fun toString(): String = "GeneratedJsonAdapter(ConsensusParams)"

    override fun fromJson(reader: JsonReader): ConsensusParams {
        var block: ConsensusParamsBlock? = null
        var evidence: ConsensusParamsEvidence? = null
        var validator: ConsensusParamsValidator? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null is rejected here, which is separate from an absent key; an
                // absent key is caught after endObject.
                0 -> block = consensusParamsBlockAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("block", "block", reader)
                1 -> evidence = consensusParamsEvidenceAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("evidence", "evidence", reader)
                2 -> validator = consensusParamsValidatorAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("validator", "validator", reader)
            }
        }
        reader.endObject()
        // The checks run in argument order, so if both block and validator are missing the error
        // names block.
        return ConsensusParams(
            block = block ?: throw Util.missingProperty("block", "block", reader),
            evidence = evidence ?: throw Util.missingProperty("evidence", "evidence", reader),
            validator = validator ?: throw Util.missingProperty("validator", "validator", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ConsensusParams?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("block")
        consensusParamsBlockAdapter.toJson(writer, value_.block)
        writer.name("evidence")
        consensusParamsEvidenceAdapter.toJson(writer, value_.evidence)
        writer.name("validator")
        consensusParamsValidatorAdapter.toJson(writer, value_.validator)
        writer.endObject()
    }
}
