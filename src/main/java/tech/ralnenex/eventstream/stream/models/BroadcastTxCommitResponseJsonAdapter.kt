/*
 * Converts BroadcastTxCommitResponse to and from a JSON object with the keys error, result, id and
 * jsonrpc, using adapters taken from the given Moshi instance. fromJson reads keys in any order
 * into nullable locals, then builds the model only after the whole object is consumed. toJson
 * writes the four fields in a fixed order.
 */
package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BroadcastTxCommitResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BroadcastTxCommitResponse>() {

    /**
     * The order of these names fixes the indexes 0 to 3 that selectName returns in fromJson, so
     * reordering them would store values in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("error", "result", "id",
            "jsonrpc")

    /**
     * One string adapter serves both error and jsonrpc.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "error")

    private val broadcastTxCommitResponseResultAdapter: JsonAdapter<BroadcastTxCommitResponseResult>
            = moshi.adapter(BroadcastTxCommitResponseResult::class.java, emptySet(), "result")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
            "id")

    override fun fromJson(reader: JsonReader): BroadcastTxCommitResponse {
        var error: String? = null
        var result: BroadcastTxCommitResponseResult? = null
        var id: Int? = null
        var jsonrpc: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value. A JSON null for any key throws at once.
            when (reader.selectName(options)) {
                0 -> error = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("error",
                        "error", reader)
                1 -> result = broadcastTxCommitResponseResultAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("result", "result", reader)
                2 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                3 -> jsonrpc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("jsonrpc",
                        "jsonrpc", reader)
                -1 -> {
                    // Unknown keys return -1, and their name and value are skipped so that parsing
                    // continues.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key absent from the object leaves its local null, so a missing property error is
        // thrown here rather than a half-filled model being built.
        return BroadcastTxCommitResponse(
                error = error ?: throw Util.missingProperty("error", "error", reader),
                result = result ?: throw Util.missingProperty("result", "result", reader),
                id = id ?: throw Util.missingProperty("id", "id", reader),
                jsonrpc = jsonrpc ?: throw Util.missingProperty("jsonrpc", "jsonrpc", reader)
                )
    }

    override fun toJson(writer: JsonWriter, value_: BroadcastTxCommitResponse?) {
        // Null values are rejected here, so callers who need to write null must wrap this adapter
        // with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable" +
                    " values.")
        }
        writer.beginObject()
        writer.name("error")
        stringAdapter.toJson(writer, value_.error)
        writer.name("result")
        broadcastTxCommitResponseResultAdapter.toJson(writer, value_.result)
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("jsonrpc")
        stringAdapter.toJson(writer, value_.jsonrpc)
        writer.endObject()
    }

    override fun toString(): String = buildString(47){
        append("GeneratedJsonAdapter(").append("BroadcastTxCommitResponse").append(')')
    }
}
