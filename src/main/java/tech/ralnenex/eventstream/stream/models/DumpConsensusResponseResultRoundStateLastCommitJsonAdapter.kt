/*
 * Converts DumpConsensusResponseResultRoundStateLastCommit to and from a JSON object with three
 * required keys. votes is a list of strings, votes_bit_array is a string and peer_maj_23s is
 * untyped JSON. Each key is read by an adapter taken from Moshi at construction, and unknown keys
 * are skipped. An explicit null throws as soon as it is read, and an absent key throws once the
 * object is closed. toJson writes the three keys in that order.
 */
package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class DumpConsensusResponseResultRoundStateLastCommitJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DumpConsensusResponseResultRoundStateLastCommit>() {
    private val options: JsonReader.Options = JsonReader.Options.of("votes", "votes_bit_array",
        "peer_maj_23s")

    /**
     * Types.newParameterizedType builds the List<String> type at runtime, so Moshi resolves an
     * adapter for a list whose elements are strings.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "votes")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "votesBitArray")

    /**
     * The Any adapter returns whatever JSON shape is present, so peer_maj_23s may come back as a
     * map, list, string, Double or boolean.
     */
    private val anyAdapter: JsonAdapter<Any> = moshi.adapter(Any::class.java, emptySet(), "peerMaj23s")

    override fun toString(): String = buildString(69) {
        append("GeneratedJsonAdapter(").append("DumpConsensusResponseResultRoundStateLastCommit").append(')')
    }

    override fun fromJson(reader: JsonReader): DumpConsensusResponseResultRoundStateLastCommit {
        var votes: List<String>? = null
        var votesBitArray: String? = null
        var peerMaj23s: Any? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> votes = listOfStringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("votes", "votes", reader)
                1 -> votesBitArray = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("votesBitArray", "votes_bit_array", reader)
                // Even though the type is Any, an explicit JSON null for peer_maj_23s is rejected
                // here.
                2 -> peerMaj23s = anyAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("peerMaj23s", "peer_maj_23s", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DumpConsensusResponseResultRoundStateLastCommit(
            votes = votes ?: throw Util.missingProperty("votes", "votes", reader),
            votesBitArray = votesBitArray
                ?: throw Util.missingProperty("votesBitArray", "votes_bit_array", reader),
            peerMaj23s = peerMaj23s ?: throw Util.missingProperty("peerMaj23s", "peer_maj_23s", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: DumpConsensusResponseResultRoundStateLastCommit?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("votes")
        listOfStringAdapter.toJson(writer, value_.votes)
        writer.name("votes_bit_array")
        stringAdapter.toJson(writer, value_.votesBitArray)
        writer.name("peer_maj_23s")
        anyAdapter.toJson(writer, value_.peerMaj23s)
        writer.endObject()
    }
}
