/*
 * Converts NumUnconfirmedTransactionsResponse to and from a JSON object and hands the nested
 * result to the adapter Moshi supplies for NumUnconfirmedTransactionsResponseResult. fromJson
 * gathers each member into a nullable local while scanning the object and builds the instance only
 * after the closing brace, so the member order in the input does not matter. Every member is
 * required, and an explicit null and an absent member fail with different errors.
 */
package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NumUnconfirmedTransactionsResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<NumUnconfirmedTransactionsResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("jsonrpc", "id", "result")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "jsonrpc",
    )

    /**
     * Looked up for the primitive int type, so the JSON value must be a number that fits in an
     * Int.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(),
        "id",
    )

    private val numUnconfirmedTransactionsResponseResultAdapter:
        JsonAdapter<NumUnconfirmedTransactionsResponseResult> =
        moshi.adapter(
            NumUnconfirmedTransactionsResponseResult::class.java,
            emptySet(),
            "result",
        )

    override fun toString(): String {
        // Capacity 56 is exactly the result's length: 21 characters of prefix, 34 of class name
        // and 1 closing parenthesis.
        return buildString(56) {
            append("GeneratedJsonAdapter(").append("NumUnconfirmedTransactionsResponse").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): NumUnconfirmedTransactionsResponse {
        var jsonrpc: String? = null
        var id: Int? = null
        var result: NumUnconfirmedTransactionsResponseResult? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown names return -1 and are skipped together with their values; a name that
            // repeats overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A JSON null here throws unexpectedNull at once, while an absent member is only
                // detected after the loop.
                0 -> {
                    jsonrpc = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "jsonrpc",
                            "jsonrpc",
                            reader,
                        )
                }

                1 -> {
                    id = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "id",
                            "id",
                            reader,
                        )
                }

                2 -> {
                    result = numUnconfirmedTransactionsResponseResultAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "result",
                            "result",
                            reader,
                        )
                }
            }
        }
        reader.endObject()
        // Absent members are checked in declaration order, so when several are missing the error
        // names jsonrpc first; {"id":1} alone therefore fails on jsonrpc, not on result.
        return NumUnconfirmedTransactionsResponse(
            jsonrpc = jsonrpc ?: throw Util.missingProperty(
                "jsonrpc",
                "jsonrpc",
                reader,
            ),
            id = id ?: throw Util.missingProperty("id", "id", reader),
            result = result ?: throw Util.missingProperty("result", "result", reader),
        )
    }

    /**
     * Rejects a null value instead of writing JSON null; the three members are always written in
     * the order jsonrpc, id, result.
     */
    override fun toJson(writer: JsonWriter, value_: NumUnconfirmedTransactionsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("jsonrpc")
        stringAdapter.toJson(
            writer,
            value_.jsonrpc,
        )
        writer.name("id")
        intAdapter.toJson(
            writer,
            value_.id,
        )
        writer.name("result")
        numUnconfirmedTransactionsResponseResultAdapter.toJson(
            writer,
            value_.result,
        )
        writer.endObject()
    }
}
