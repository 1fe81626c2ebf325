/*
 * Converts ConsensusStateResponse to and from a JSON object with the keys "jsonrpc", "id" and
 * "result". fromJson gathers each key into a nullable local, in any order, and skips unknown keys.
 * After endObject it requires all three to be present. A JSON null for any of them fails as soon
 * as it is read. toJson writes the three keys in a fixed order and delegates "result" to the
 * adapter for ConsensusStateResponseResult.
 */
package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ConsensusStateResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ConsensusStateResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("jsonrpc", "id", "result")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "jsonrpc")

    /**
     * The id is read through the primitive int adapter, so it maps to a Kotlin Int rather than a
     * boxed nullable value.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "id")

    private val consensusStateResponseResultAdapter: JsonAdapter<ConsensusStateResponseResult> =
        moshi.adapter(ConsensusStateResponseResult::class.java, emptySet(), "result")

    /**
     * The capacity 44 is 21 for "GeneratedJsonAdapter(", 22 for the class name and 1 for ')'.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("ConsensusStateResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): ConsensusStateResponse {
        var jsonrpc: String? = null
        var id: Int? = null
        var result: ConsensusStateResponseResult? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> jsonrpc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "jsonrpc",
                    "jsonrpc",
                    reader
                )
                // A JSON null id fails here. The nullable local only marks whether the key has
                // been seen yet.
                1 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                2 -> result = consensusStateResponseResultAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "result",
                    "result",
                    reader
                )
                -1 -> {
                    // selectName leaves an unmatched name unread, so both skips are needed before
                    // the next hasNext check.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The presence checks run in declaration order. For example, {"jsonrpc":"a","id":1} reads
        // fully, then fails with missingProperty for result.
        return ConsensusStateResponse(
            jsonrpc = jsonrpc ?: throw Util.missingProperty("jsonrpc", "jsonrpc", reader),
            id = id ?: throw Util.missingProperty("id", "id", reader),
            result = result ?: throw Util.missingProperty("result", "result", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ConsensusStateResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The output order is always jsonrpc, id, result, whatever order the input had.
        writer.beginObject()
        writer.name("jsonrpc")
        stringAdapter.toJson(writer, value_.jsonrpc)
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("result")
        consensusStateResponseResultAdapter.toJson(writer, value_.result)
        writer.endObject()
    }
}
