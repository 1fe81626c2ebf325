/*
 * Converts ConsensusStateResponseResult to and from a JSON object with one required key,
 * "round_state". Its value goes through the adapter Moshi supplies for the round-state type.
 * fromJson ignores any other key and throws when round_state is null or missing. toJson writes
 * only that key.
 */
package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ConsensusStateResponseResultJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ConsensusStateResponseResult>() {
    private val options: JsonReader.Options = JsonReader.Options.of("round_state")

    private val consensusStateResponseResultRoundStateAdapter: JsonAdapter<ConsensusStateResponseResultRoundState> =
        moshi.adapter(ConsensusStateResponseResultRoundState::class.java, emptySet(), "roundState")

    /**
     * The capacity 50 exactly fits the result, GeneratedJsonAdapter(ConsensusStateResponseResult):
     * 21 characters of prefix, 28 of class name and 1 closing parenthesis.
     */
    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("ConsensusStateResponseResult").append(')')
    }

    override fun fromJson(reader: JsonReader): ConsensusStateResponseResult {
        var roundState: ConsensusStateResponseResultRoundState? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null round_state throws here, while an absent one throws after
                // endObject.
                0 -> roundState = consensusStateResponseResultRoundStateAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("roundState", "round_state", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This check runs after endObject, so the whole object has been read before a missing
        // round_state is reported.
        return ConsensusStateResponseResult(
            roundState = roundState ?: throw Util.missingProperty("roundState", "round_state", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ConsensusStateResponseResult?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("round_state")
        consensusStateResponseResultRoundStateAdapter.toJson(writer, value_.roundState)
        writer.endObject()
    }
}
