/*
 * Converts DumpConsensusResponseResultPeersPeerStateStats to and from a JSON object, matching keys
 * against a fixed options table and passing both values through one shared String adapter.
 * fromJson gathers the fields into nullable locals and builds the object only after the closing
 * brace, so a missing or null key fails with an error naming it. toJson writes the two keys in a
 * fixed order.
 */
package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DumpConsensusResponseResultPeersPeerStateStatsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DumpConsensusResponseResultPeersPeerStateStats>() {
    /**
     * The positions in this table are what selectName returns: 0 for votes, 1 for block_parts, and
     * -1 for any other key. Reordering it means changing the when branches in fromJson to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "votes",
        "block_parts"
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "votes")

    override fun toString(): String {
        return buildString(68) {
            append("GeneratedJsonAdapter(")
                .append("DumpConsensusResponseResultPeersPeerStateStats")
                .append(')')
        }
    }

    override fun fromJson(reader: JsonReader): DumpConsensusResponseResultPeersPeerStateStats {
        var votes: String? = null
        var blockParts: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> votes = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "votes", "votes",
                    reader
                )

                1 -> blockParts = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "blockParts",
                    "block_parts", reader
                )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that was read with a non-null value passes here, while a key never seen leaves its
        // local null and throws missingProperty. For example, {"votes":"1"} fails on block_parts.
        return DumpConsensusResponseResultPeersPeerStateStats(
            votes = votes ?: throw Util.missingProperty("votes", "votes", reader),
            blockParts = blockParts ?: throw Util.missingProperty(
                "blockParts", "block_parts",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value_: DumpConsensusResponseResultPeersPeerStateStats?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("votes")
        stringAdapter.toJson(writer, value_.votes)
        writer.name("block_parts")
        stringAdapter.toJson(writer, value_.blockParts)
        writer.endObject()
    }
}
