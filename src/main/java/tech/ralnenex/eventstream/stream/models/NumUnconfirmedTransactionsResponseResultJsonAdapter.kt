/*
 * Converts NumUnconfirmedTransactionsResponseResult to and from a JSON object of three required
 * string members. One non-null String adapter serves all three fields. fromJson collects them into
 * nullable locals in any input order and constructs the instance after endObject, while toJson
 * writes them back in a fixed order.
 */
package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NumUnconfirmedTransactionsResponseResultJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<NumUnconfirmedTransactionsResponseResult>() {

    /**
     * selectName returns 0, 1 or 2 by position in this list and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("n_txs", "total", "total_bytes")

    /**
     * "nTxs" is the field name passed to Moshi's lookup; the same adapter is reused for total and
     * totalBytes, and it yields null for a JSON null, which the callers reject.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "nTxs",
    )

    override fun toString(): String {
        // 62 is the exact length: 21 for the prefix, 40 for the class name and 1 for the closing
        // parenthesis.
        return buildString(62) {
            append("GeneratedJsonAdapter(").append("NumUnconfirmedTransactionsResponseResult")
                .append(')')
        }
    }

    override fun fromJson(reader: JsonReader): NumUnconfirmedTransactionsResponseResult {
        var nTxs: String? = null
        var total: String? = null
        var totalBytes: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // Errors carry both the Kotlin property name and the JSON name, so a message
                    // can show "nTxs" next to "n_txs".
                    nTxs = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "nTxs",
                            "n_txs",
                            reader,
                        )
                }

                1 -> {
                    total = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "total",
                            "total",
                            reader,
                        )
                }

                2 -> {
                    totalBytes = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "totalBytes",
                            "total_bytes",
                            reader,
                        )
                }
            }
        }
        reader.endObject()
        // For {"n_txs":"1","total":"1"} the loop ends with totalBytes still null, so
        // missingProperty for total_bytes is thrown here.
        return NumUnconfirmedTransactionsResponseResult(
            nTxs = nTxs ?: throw Util.missingProperty("nTxs", "n_txs", reader),
            total = total ?: throw Util.missingProperty("total", "total", reader),
            totalBytes = totalBytes ?: throw Util.missingProperty(
                "totalBytes",
                "total_bytes",
                reader,
            ),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: NumUnconfirmedTransactionsResponseResult?,
    ) {
        // A null value is refused; wrapping this adapter with nullSafe() is what lets null be
        // written.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("n_txs")
        stringAdapter.toJson(
            writer,
            value_.nTxs,
        )
        writer.name("total")
        stringAdapter.toJson(
            writer,
            value_.total,
        )
        writer.name("total_bytes")
        stringAdapter.toJson(
            writer,
            value_.totalBytes,
        )
        writer.endObject()
    }
}
