/*
 * Reads and writes CheckTxResponseResult JSON, in which code, data and log are required strings
 * and info, gas_wanted, gas_used, events and codespace may be absent. fromJson fills locals per
 * key and clears a bit of mask0 for each optional key it sees. After the closing brace it calls
 * the primary constructor if all five optional keys appeared, or else Kotlin's default-argument
 * constructor, found by reflection and cached in constructorRef. On both paths a missing required
 * key throws a JsonDataException, and toJson writes all eight keys in declaration order.
 */
package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class CheckTxResponseResultJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CheckTxResponseResult>() {

    /**
     * Index order must match both the when branches below and the mask bit each branch clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "code",
        "data",
        "log",
        "info",
        "gas_wanted",
        "gas_used",
        "events",
        "codespace"
    )

    /**
     * stringAdapter rejects null for the three required keys, while nullableStringAdapter accepts
     * null for the optional string keys.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "code")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "info")

    /**
     * Types.newParameterizedType builds the List<BlockResultsResponseResultTxsResultsEvents> type,
     * so Moshi returns a list adapter that reads each element with that class's adapter.
     */
    private val nullableListOfBlockResultsResponseResultTxsResultsEventsAdapter:
        JsonAdapter<List<BlockResultsResponseResultTxsResultsEvents>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                BlockResultsResponseResultTxsResultsEvents::class.java
            ),
            emptySet(),
            "events"
        )

    @Volatile
    private var constructorRef: Constructor<CheckTxResponseResult>? = null

    override fun toString(): String = "GeneratedJsonAdapter(CheckTxResponseResult)"

    override fun fromJson(reader: JsonReader): CheckTxResponseResult {
        var code: String? = null
        var data_: String? = null
        var log: String? = null
        var info: String? = null
        var gasWanted: String? = null
        var gasUsed: String? = null
        var events: List<BlockResultsResponseResultTxsResultsEvents>? = null
        var codespace: String? = null
        // Bits 3-7 track the defaulted properties, info to codespace.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for a required key fails right here, whereas an absent key fails
                // only after endObject.
                0 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code",
                    "code", reader)
                1 -> data_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_",
                    "data", reader)
                2 -> log = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("log", "log",
                    reader)
                3 -> {
                    info = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    gasWanted = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    gasUsed = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    // An explicit null list is stored as null and still clears bit 6, so the class
                    // default is not applied to it.
                    events = nullableListOfBlockResultsResponseResultTxsResultsEventsAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    codespace = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffff07 has bits 3 to 7 cleared and bits 0 to 2 still set, meaning all five optional
        // keys appeared. Example: code, data, log and info alone clear only bit 3, which gives
        // 0xfffffff7 and takes the reflective path.
        if (mask0 == 0xffffff07.toInt()) {
            return CheckTxResponseResult(
                code = code ?: throw Util.missingProperty("code", "code", reader),
                data = data_ ?: throw Util.missingProperty("data_", "data", reader),
                log = log ?: throw Util.missingProperty("log", "log", reader),
                info = info,
                gasWanted = gasWanted,
                gasUsed = gasUsed,
                events = events,
                codespace = codespace
            )
        }
        // The list holds the eight parameter types in declaration order, then the int mask and the
        // marker; List::class.java is the erased type of events. Any change to the class's
        // properties needs matching edits here, in options and in the mask constants.
        val localConstructor: Constructor<CheckTxResponseResult> = constructorRef
            ?: CheckTxResponseResult::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                List::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        // In the example above, the set bits 4 to 7 make the constructor apply
        // CheckTxResponseResult's own defaults for gasWanted, gasUsed, events and codespace; the
        // final null fills the marker slot.
        return localConstructor.newInstance(
            code ?: throw Util.missingProperty("code", "code", reader),
            data_ ?: throw Util.missingProperty("data_", "data", reader),
            log ?: throw Util.missingProperty("log", "log", reader),
            info,
            gasWanted,
            gasUsed,
            events,
            codespace,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: CheckTxResponseResult?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.name("data")
        stringAdapter.toJson(writer, value_.data)
        writer.name("log")
        stringAdapter.toJson(writer, value_.log)
        writer.name("info")
        nullableStringAdapter.toJson(writer, value_.info)
        writer.name("gas_wanted")
        nullableStringAdapter.toJson(writer, value_.gasWanted)
        writer.name("gas_used")
        nullableStringAdapter.toJson(writer, value_.gasUsed)
        writer.name("events")
        nullableListOfBlockResultsResponseResultTxsResultsEventsAdapter.toJson(writer, value_.events)
        writer.name("codespace")
        nullableStringAdapter.toJson(writer, value_.codespace)
        writer.endObject()
    }
}
