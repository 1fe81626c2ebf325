/*
 * Converts TxError to and from a JSON object with five camelCase keys. blockHeight, code, info and
 * txHash are required and rejected when null or absent. blockDateTime may be missing or null and
 * then decodes as null.
 */
package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.time.OffsetDateTime

class TxErrorJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TxError>() {
    private val options: JsonReader.Options = JsonReader.Options.of("blockHeight", "blockDateTime",
        "code", "info", "txHash")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "blockHeight")

    /**
     * Moshi has no built-in OffsetDateTime adapter, so the Moshi instance must already have one
     * registered, such as OffsetDateTimeAdapter, or building this adapter fails.
     */
    private val nullableOffsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> =
        moshi.adapter(OffsetDateTime::class.java, emptySet(), "blockDateTime")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "info")

    override fun toString(): String = "GeneratedJsonAdapter(TxError)"

    override fun fromJson(reader: JsonReader): TxError {
        var blockHeight: Long? = null
        var blockDateTime: OffsetDateTime? = null
        var code: Long? = null
        var info: String? = null
        var txHash: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The Elvis throw turns a null from the adapter into an error naming the property
                // and JSON key, raised before the remaining keys are read.
                0 -> blockHeight = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("blockHeight", "blockHeight", reader)
                // Neither JSON null nor a missing key is an error here, so blockDateTime stays
                // null.
                1 -> blockDateTime = nullableOffsetDateTimeAdapter.fromJson(reader)
                2 -> code = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("code", "code", reader)
                3 -> info = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("info", "info", reader)
                4 -> txHash = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("txHash", "txHash", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required keys that never appeared fail here through missingProperty; for example, an
        // object lacking txHash throws after every other key has been read.
        return TxError(
            blockHeight = blockHeight ?: throw Util.missingProperty("blockHeight", "blockHeight", reader),
            blockDateTime = blockDateTime,
            code = code ?: throw Util.missingProperty("code", "code", reader),
            info = info ?: throw Util.missingProperty("info", "info", reader),
            txHash = txHash ?: throw Util.missingProperty("txHash", "txHash", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: TxError?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("blockHeight")
        longAdapter.toJson(writer, value_.blockHeight)
        writer.name("blockDateTime")
        nullableOffsetDateTimeAdapter.toJson(writer, value_.blockDateTime)
        writer.name("code")
        longAdapter.toJson(writer, value_.code)
        writer.name("info")
        stringAdapter.toJson(writer, value_.info)
        writer.name("txHash")
        stringAdapter.toJson(writer, value_.txHash)
        writer.endObject()
    }
}
