/*
 * Converts ABCIQueryResponse to and from a JSON object with the keys error, result, id and
 * jsonrpc. All four are required: fromJson collects each into a nullable local and builds the
 * object only after the closing brace, so the order of keys in the input does not matter. Nested
 * result values go through the Moshi adapter for ABCIQueryResponseResult, and toJson writes the
 * keys in the same order.
 */
package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ABCIQueryResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ABCIQueryResponse>() {

    /**
     * Indexes 0 to 3 from selectName map to the when branches in fromJson, so this order must
     * match them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("error",
        "result",
        "id",
        "jsonrpc")

    /**
     * Used for both error and jsonrpc.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "error")

    private val aBCIQueryResponseResultAdapter: JsonAdapter<ABCIQueryResponseResult> =
            moshi.adapter<ABCIQueryResponseResult>(ABCIQueryResponseResult::class.java, emptySet(),
                "result")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
        emptySet(), "id")

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("ABCIQueryResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): ABCIQueryResponse {
        var error: String? = null
        var result: ABCIQueryResponseResult? = null
        var id: Int? = null
        var jsonrpc: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for a required key throws at once; a key that never appears throws
                // in the constructor call below, naming the missing property.
                0 -> error = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("error",
                    "error", reader)
                1 -> result = aBCIQueryResponseResultAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("result", "result", reader)
                // Reads a primitive int, so a fractional or out-of-range number makes the reader
                // throw.
                2 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                    reader)
                3 -> jsonrpc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "jsonrpc", "jsonrpc", reader)
            }
        }
        reader.endObject()
        return ABCIQueryResponse(
            error = error ?: throw Util.missingProperty("error", "error", reader),
            result = result ?: throw Util.missingProperty("result", "result", reader),
            id = id ?: throw Util.missingProperty("id", "id", reader),
            jsonrpc = jsonrpc ?: throw Util.missingProperty("jsonrpc", "jsonrpc", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ABCIQueryResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("error")
        stringAdapter.toJson(writer, value_.error)
        writer.name("result")
        aBCIQueryResponseResultAdapter.toJson(writer, value_.result)
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("jsonrpc")
        stringAdapter.toJson(writer, value_.jsonrpc)
        writer.endObject()
    }
}
