/*
 * Reads and writes BlockResultsResponseResultTxsResults as JSON for Moshi. fromJson matches each
 * of eight keys by index and passes its value to a shared String adapter or to the events-list
 * adapter, which decodes each element with the adapter Moshi resolves for the event type. Each
 * match clears that key's bit in a mask. Once the object closes, the mask decides between a direct
 * constructor call and the reflective default-argument constructor, which is cached after first
 * use. toJson emits all eight keys in declaration order.
 */
package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BlockResultsResponseResultTxsResultsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BlockResultsResponseResultTxsResults>() {
    /**
     * This order fixes the indices selectName returns, 0 for code through 7 for codespace; the
     * when branches and mask bits follow the same order, so reordering one without the others
     * assigns values to the wrong fields.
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
     * One adapter serves all seven string fields; "code" is just the first field that uses it.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "code"
        )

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

    /**
     * Cached after the first reflective lookup; volatile so that other threads see the stored
     * reference.
     */
    @Volatile
    private var constructorRef: Constructor<BlockResultsResponseResultTxsResults>? = null

    override fun toString(): String = "GeneratedJsonAdapter(BlockResultsResponseResultTxsResults)"

    override fun fromJson(reader: JsonReader): BlockResultsResponseResultTxsResults {
        var code: String? = null
        var `data`: String? = null
        var log: String? = null
        var info: String? = null
        var gasWanted: String? = null
        var gasUsed: String? = null
        var events: List<BlockResultsResponseResultTxsResultsEvents>? = null
        var codespace: String? = null
        // Bit n set means parameter n was not seen and should take its default; the value starts
        // as all ones.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // Unknown keys are skipped along with their values, so extra keys do not fail
                    // parsing.
                    reader.skipValue()
                }

                0 -> {
                    code = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even for a JSON null, because presence is tracked rather
                    // than value; a repeated key overwrites the earlier value.
                    mask0 = mask0 and 0x00000001.inv()
                }

                1 -> {
                    `data` = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }

                2 -> {
                    log = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }

                3 -> {
                    info = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }

                4 -> {
                    gasWanted = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000010.inv()
                }

                5 -> {
                    gasUsed = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000020.inv()
                }

                6 -> {
                    events = nullableListOfBlockResultsResponseResultTxsResultsEventsAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000040.inv()
                }

                7 -> {
                    codespace = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000080.inv()
                }
            }
        }
        reader.endObject()
        // 0xffffff00 is -1 with the low eight bits cleared, meaning all eight keys appeared; for
        // example, a body lacking only codespace leaves 0xffffff80 and takes the reflective
        // branch.
        return if (mask0 == 0xffffff00.toInt()) {
            BlockResultsResponseResultTxsResults(
                code = code,
                data = `data`,
                log = log,
                info = info,
                gasWanted = gasWanted,
                gasUsed = gasUsed,
                events = events,
                codespace = codespace
            )
        } else {
            // The signature is the eight field types, then the Int mask, then the
            // DefaultConstructorMarker class, matching what Kotlin generates for a constructor
            // with default arguments.
            val localConstructor: Constructor<BlockResultsResponseResultTxsResults> =
                constructorRef ?: BlockResultsResponseResultTxsResults::class.java.getDeclaredConstructor(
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
            // The trailing null fills the marker slot; each set bit in mask0 makes the constructor
            // use that parameter's default, null here, in place of the value passed.
            localConstructor.newInstance(
                code,
                `data`,
                log,
                info,
                gasWanted,
                gasUsed,
                events,
                codespace,
                mask0,
                null
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: BlockResultsResponseResultTxsResults?,
    ) {
        // A null reaches this point only when the adapter is used without nullSafe(), which would
        // handle nulls before this call.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every key is written whether its value is null or not; whether null entries appear in
        // the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("code")
        nullableStringAdapter.toJson(writer, value_.code)
        writer.name("data")
        nullableStringAdapter.toJson(writer, value_.data)
        writer.name("log")
        nullableStringAdapter.toJson(writer, value_.log)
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
