/*
 * Reads and writes BroadcastTxCommitResponseResult JSON with four required keys: height, hash,
 * deliver_tx and check_tx. fromJson collects them into nullable locals and skips unknown keys.
 * Only after endObject does it check that each one was set, so an absent key fails with a
 * JsonDataException naming it. toJson writes the keys in the same order.
 */
package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BroadcastTxCommitResponseResultJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BroadcastTxCommitResponseResult>() {

    private val options: JsonReader.Options = JsonReader.Options.of("height", "hash", "deliver_tx",
        "check_tx")

    /**
     * Long::class.javaPrimitiveType gives the non-null long adapter, so a JSON null for height
     * throws instead of being stored.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "height")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "hash")

    /**
     * deliver_tx and check_tx share this adapter.
     */
    private val broadcastTxCommitResponseResultDeliverTxAdapter:
        JsonAdapter<BroadcastTxCommitResponseResultDeliverTx> =
        moshi.adapter(BroadcastTxCommitResponseResultDeliverTx::class.java, emptySet(), "deliverTx")

    override fun toString(): String = "GeneratedJsonAdapter(BroadcastTxCommitResponseResult)"

    override fun fromJson(reader: JsonReader): BroadcastTxCommitResponseResult {
        // A boxed Long? lets an unset height be told apart from a height of 0.
        var height: Long? = null
        var hash: String? = null
        var deliverTx: BroadcastTxCommitResponseResultDeliverTx? = null
        var checkTx: BroadcastTxCommitResponseResultDeliverTx? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> height = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("height",
                    "height", reader)
                1 -> hash = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hash",
                    "hash", reader)
                // An explicit null for either nested object throws here, and the message carries
                // the JSON key, deliver_tx or check_tx.
                2 -> deliverTx = broadcastTxCommitResponseResultDeliverTxAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("deliverTx", "deliver_tx", reader)
                3 -> checkTx = broadcastTxCommitResponseResultDeliverTxAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("checkTx", "check_tx", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are checked in the order written, which decides the error a caller sees: with
        // both hash and check_tx absent, the error names hash.
        return BroadcastTxCommitResponseResult(
            height = height ?: throw Util.missingProperty("height", "height", reader),
            hash = hash ?: throw Util.missingProperty("hash", "hash", reader),
            deliverTx = deliverTx ?: throw Util.missingProperty("deliverTx", "deliver_tx", reader),
            checkTx = checkTx ?: throw Util.missingProperty("checkTx", "check_tx", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: BroadcastTxCommitResponseResult?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("height")
        longAdapter.toJson(writer, value_.height)
        writer.name("hash")
        stringAdapter.toJson(writer, value_.hash)
        writer.name("deliver_tx")
        broadcastTxCommitResponseResultDeliverTxAdapter.toJson(writer, value_.deliverTx)
        writer.name("check_tx")
        broadcastTxCommitResponseResultDeliverTxAdapter.toJson(writer, value_.checkTx)
        writer.endObject()
    }
}
