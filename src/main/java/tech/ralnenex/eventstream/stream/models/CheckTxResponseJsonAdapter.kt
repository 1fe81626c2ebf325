/*
 * Converts CheckTxResponse to and from JSON with the keys error, result, id and jsonrpc. fromJson
 * reads keys in any order, skips unknown ones and collects values in local nullable variables.
 * Only after the object closes does it check that all four were present. The nested result object
 * goes through the adapter Moshi supplies for CheckTxResponseResult, and toJson writes the four
 * keys back in a fixed order.
 */
package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Adapter for [CheckTxResponse].
 */
internal class CheckTxResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CheckTxResponse>() {

    /**
     * Positions here are the indices matched by the when in fromJson, so reordering them would
     * assign values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "error",
        "result",
        "id",
        "jsonrpc"
    )

    /**
     * Shared by both error and jsonrpc.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "error"
    )

    private val checkTxResponseResultAdapter: JsonAdapter<CheckTxResponseResult> = moshi.adapter(
        CheckTxResponseResult::class.java,
        emptySet(),
        "result"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "id"
    )

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("CheckTxResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): CheckTxResponse {
        var error: String? = null
        var result: CheckTxResponseResult? = null
        var id: Int? = null
        var jsonrpc: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key present with a JSON null fails at once with unexpectedNull. This is a
                // different error from the key being absent.
                0 -> error = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("error", "error", reader)
                1 -> result = checkTxResponseResultAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("result", "result", reader)
                2 -> id = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                3 -> jsonrpc = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("jsonrpc", "jsonrpc", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent keys are only detected here, after the whole object has been consumed. For
        // example, a body without id ends in missingProperty for id, even if the other three keys
        // were read.
        return CheckTxResponse(
            error = error ?: throw Util.missingProperty("error", "error", reader),
            result = result ?: throw Util.missingProperty("result", "result", reader),
            id = id ?: throw Util.missingProperty("id", "id", reader),
            jsonrpc = jsonrpc ?: throw Util.missingProperty("jsonrpc", "jsonrpc",
                    reader)
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: CheckTxResponse?
    ) {
        // Null values must be handled by a nullSafe wrapper, because this method rejects them
        // outright.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("error")
        stringAdapter.toJson(writer, value_.error)
        writer.name("result")
        checkTxResponseResultAdapter.toJson(writer, value_.result)
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("jsonrpc")
        stringAdapter.toJson(writer, value_.jsonrpc)
        writer.endObject()
    }
}
