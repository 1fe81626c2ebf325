/*
 * Reads and writes TxEvent as a JSON object with the keys blockHeight, blockDateTime, txHash,
 * eventType and attributes. fromJson walks the object, gathers each value into a nullable local
 * and skips unknown keys. It builds the TxEvent only after endObject, so the required checks run
 * once every key has been seen. toJson writes the five keys in a fixed order. The delegate
 * adapters are looked up from the Moshi instance once, at construction.
 */
package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.time.OffsetDateTime

class TxEventJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TxEvent>() {
    /**
     * selectName returns a position in this list, so this order must match the 0 to 4 branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("blockHeight", "blockDateTime",
        "txHash", "eventType", "attributes")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "blockHeight")

    private val nullableOffsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> =
        moshi.adapter(OffsetDateTime::class.java, emptySet(), "blockDateTime")

    /**
     * txHash and eventType both use this adapter.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "txHash")

    private val listOfEventAdapter: JsonAdapter<List<Event>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Event::class.java), emptySet(),
            "attributes")

    override fun toString(): String = "GeneratedJsonAdapter(TxEvent)"

    override fun fromJson(reader: JsonReader): TxEvent {
        var blockHeight: Long? = null
        var blockDateTime: OffsetDateTime? = null
        var txHash: String? = null
        var eventType: String? = null
        var attributes: List<Event>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key matching no option gives -1. If a key appears twice, the later value replaces
            // the earlier one.
            when (reader.selectName(options)) {
                // A JSON null for a required key fails here with unexpectedNull, while a key that
                // never appears fails later with missingProperty.
                0 -> blockHeight = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("blockHeight", "blockHeight", reader)
                // No null check follows, unlike the other keys, so a JSON null leaves
                // blockDateTime null, just as an absent key does.
                1 -> blockDateTime = nullableOffsetDateTimeAdapter.fromJson(reader)
                2 -> txHash = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("txHash", "txHash", reader)
                3 -> eventType = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("eventType", "eventType", reader)
                4 -> attributes = listOfEventAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("attributes", "attributes", reader)
                -1 -> {
                    // skipName and skipValue drop the unknown key together with its whole value,
                    // nested or not, so extra keys are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The checks run in argument order. Example: an object holding only blockHeight and txHash
        // gets through the loop but fails here with missingProperty naming eventType.
        return TxEvent(
            blockHeight = blockHeight ?: throw Util.missingProperty("blockHeight", "blockHeight", reader),
            blockDateTime = blockDateTime,
            txHash = txHash ?: throw Util.missingProperty("txHash", "txHash", reader),
            eventType = eventType ?: throw Util.missingProperty("eventType", "eventType", reader),
            attributes = attributes ?: throw Util.missingProperty("attributes", "attributes", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: TxEvent?) {
        // A null value is rejected; the message points to nullSafe() as the way to allow writing
        // null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("blockHeight")
        longAdapter.toJson(writer, value_.blockHeight)
        writer.name("blockDateTime")
        nullableOffsetDateTimeAdapter.toJson(writer, value_.blockDateTime)
        writer.name("txHash")
        stringAdapter.toJson(writer, value_.txHash)
        writer.name("eventType")
        stringAdapter.toJson(writer, value_.eventType)
        writer.name("attributes")
        listOfEventAdapter.toJson(writer, value_.attributes)
        writer.endObject()
    }
}
