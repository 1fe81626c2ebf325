/*
 * Reads and writes BroadcastTxCommitResponseResultDeliverTx JSON with three required string keys:
 * log, data and code. A key whose value is null throws while reading, and a key that never appears
 * throws after the object closes. Each case raises a JsonDataException naming the property and the
 * JSON key, and unknown keys are skipped.
 */
package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BroadcastTxCommitResponseResultDeliverTxJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BroadcastTxCommitResponseResultDeliverTx>() {

    private val options: JsonReader.Options = JsonReader.Options.of("log", "data", "code")

    /**
     * One non-null String adapter serves all three keys; its last argument only labels errors
     * raised while Moshi looks up the adapter.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "log")

    override fun toString(): String = "GeneratedJsonAdapter(BroadcastTxCommitResponseResultDeliverTx)"

    override fun fromJson(reader: JsonReader): BroadcastTxCommitResponseResultDeliverTx {
        var log: String? = null
        // data_ carries a trailing underscore, while the constructor argument below is data; the
        // underscored name is also what the error messages report.
        var data_: String? = null
        var code: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> log = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("log", "log",
                    reader)
                1 -> data_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_",
                    "data", reader)
                2 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code",
                    "code", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // There are no defaults, so no mask is kept, and the primary constructor is called once
        // all three locals are non-null.
        return BroadcastTxCommitResponseResultDeliverTx(
            log = log ?: throw Util.missingProperty("log", "log", reader),
            data = data_ ?: throw Util.missingProperty("data_", "data", reader),
            code = code ?: throw Util.missingProperty("code", "code", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: BroadcastTxCommitResponseResultDeliverTx?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("log")
        stringAdapter.toJson(writer, value_.log)
        writer.name("data")
        stringAdapter.toJson(writer, value_.data)
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.endObject()
    }
}
