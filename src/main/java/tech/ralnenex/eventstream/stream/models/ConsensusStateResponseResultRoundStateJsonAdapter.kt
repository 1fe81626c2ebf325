/*
 * Converts a round state between JSON and ConsensusStateResponseResultRoundState using Moshi.
 * fromJson collects each known key into a local variable and skips unknown keys. It reads strings
 * through one shared adapter and takes the vote-set list and proposer adapters from the Moshi
 * instance. All seven properties are required and non-null: an explicit null fails as soon as it
 * is read, and an absent key fails once the object is closed. toJson writes the same seven keys
 * back in the order of options.
 */
package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class ConsensusStateResponseResultRoundStateJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ConsensusStateResponseResultRoundState>() {
    /**
     * Indexes 0 to 6 match the when branches in fromJson; the first key is the literal name
     * height/round/step, slashes included.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("height/round/step", "start_time", "proposal_block_hash",
            "locked_block_hash", "valid_block_hash", "height_vote_set", "proposer")

    /**
     * This non-null String adapter is reused for all five string properties, not only
     * heightRoundStep.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "heightRoundStep")

    /**
     * Reads the list of vote sets by delegating each element to the adapter Moshi provides for
     * ConsensusStateResponseResultRoundStateHeightVoteSet.
     */
    private val heightVoteSetAdapter: JsonAdapter<List<ConsensusStateResponseResultRoundStateHeightVoteSet>>
        = moshi.adapter(Types.newParameterizedType(List::class.java,
        ConsensusStateResponseResultRoundStateHeightVoteSet::class.java), emptySet(), "heightVoteSet")

    private val proposerAdapter: JsonAdapter<ConsensusStateResponseResultRoundStateProposer> =
        moshi.adapter(ConsensusStateResponseResultRoundStateProposer::class.java, emptySet(), "proposer")

    /**
     * The capacity 60 is exactly the length of the resulting string.
     */
    override fun toString(): String = buildString(60) {
        append("GeneratedJsonAdapter(").append("ConsensusStateResponseResultRoundState").append(')')
    }

    override fun fromJson(reader: JsonReader): ConsensusStateResponseResultRoundState {
        var heightRoundStep: String? = null
        var startTime: String? = null
        var proposalBlockHash: String? = null
        var lockedBlockHash: String? = null
        var validBlockHash: String? = null
        var heightVoteSet: List<ConsensusStateResponseResultRoundStateHeightVoteSet>? = null
        var proposer: ConsensusStateResponseResultRoundStateProposer? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for any known key throws at once through unexpectedNull, which names
                // both the Kotlin property and the JSON key. If a key repeats, its last value is
                // kept.
                0 -> heightRoundStep = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("heightRoundStep",
                    "height/round/step", reader)
                1 -> startTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startTime",
                    "start_time", reader)
                2 -> proposalBlockHash = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("proposalBlockHash", "proposal_block_hash", reader)
                3 -> lockedBlockHash = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("lockedBlockHash", "locked_block_hash", reader)
                4 -> validBlockHash = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("validBlockHash", "valid_block_hash", reader)
                5 -> heightVoteSet = heightVoteSetAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("heightVoteSet", "height_vote_set", reader)
                6 -> proposer = proposerAdapter.fromJson(reader) ?: throw Util.unexpectedNull("proposer",
                    "proposer", reader)
                -1 -> {
                    // Keys outside options are skipped along with their values, so extra fields in
                    // the response do not fail the read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A null local here can only mean its key never appeared, since nulls were already
        // rejected, so missingProperty reports it. No mask or defaults constructor is needed
        // because this adapter treats every property as required.
        return ConsensusStateResponseResultRoundState(heightRoundStep
            ?: throw Util.missingProperty("heightRoundStep", "height/round/step", reader),
            startTime ?: throw Util.missingProperty("startTime", "start_time", reader),
            proposalBlockHash ?: throw Util.missingProperty("proposalBlockHash", "proposal_block_hash",
                reader),
            lockedBlockHash ?: throw Util.missingProperty("lockedBlockHash", "locked_block_hash", reader),
            validBlockHash ?: throw Util.missingProperty("validBlockHash", "valid_block_hash", reader),
            heightVoteSet ?: throw Util.missingProperty("heightVoteSet", "height_vote_set", reader),
            proposer ?: throw Util.missingProperty("proposer", "proposer", reader))
    }

    override fun toJson(writer: JsonWriter, value_: ConsensusStateResponseResultRoundState?): Unit {
        if (value_ == null) {
            // A null root value is rejected; callers that must write one can wrap the adapter with
            // nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("height/round/step")
        stringAdapter.toJson(writer, value_.heightRoundStep)
        writer.name("start_time")
        stringAdapter.toJson(writer, value_.startTime)
        writer.name("proposal_block_hash")
        stringAdapter.toJson(writer, value_.proposalBlockHash)
        writer.name("locked_block_hash")
        stringAdapter.toJson(writer, value_.lockedBlockHash)
        writer.name("valid_block_hash")
        stringAdapter.toJson(writer, value_.validBlockHash)
        writer.name("height_vote_set")
        heightVoteSetAdapter.toJson(writer, value_.heightVoteSet)
        writer.name("proposer")
        proposerAdapter.toJson(writer, value_.proposer)
        writer.endObject()
    }
}
