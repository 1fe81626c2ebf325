/*
 * Converts BlockResultsResponseResultTxsResultsEvents to and from JSON for Moshi. fromJson reads
 * the object once, hands each known key to a child adapter resolved once from Moshi, and records
 * in a bitmask which keys it saw. That mask then chooses between the plain constructor and the
 * cached Kotlin default-argument constructor. toJson writes both keys in a fixed order.
 */
package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BlockResultsResponseResultTxsResultsEventsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BlockResultsResponseResultTxsResultsEvents>() {
    /**
     * The index in this list is what selectName returns, so it must match the when branches below:
     * type is 0 and attributes is 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "attributes")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "type"
        )

    private val nullableListOfEventAdapter: JsonAdapter<List<Event>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Event::class.java
            ),
            emptySet(),
            "attributes"
        )

    /**
     * Found by reflection on first use and then reused; if threads race, the worst case is two
     * equivalent lookups.
     */
    @Volatile
    private var constructorRef: Constructor<BlockResultsResponseResultTxsResultsEvents>? = null

    override fun toString(): String = "GeneratedJsonAdapter(BlockResultsResponseResultTxsResultsEvents)"

    override fun fromJson(reader: JsonReader): BlockResultsResponseResultTxsResultsEvents {
        var `type`: String? = null
        var attributes: List<Event>? = null
        // Bit n set means parameter n was not seen and keeps its default; all bits start set.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys outside options come back as -1 and are discarded along with their
                    // values, so extra keys do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    `type` = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }

                1 -> {
                    attributes = nullableListOfEventAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc is -1 with bits 0 and 1 cleared, so both keys appeared, even as JSON null;
        // for example, a body with only attributes leaves 0xfffffffd and takes the else branch.
        return if (mask0 == 0xfffffffc.toInt()) {
            BlockResultsResponseResultTxsResultsEvents(
                `type` = `type`,
                attributes = attributes
            )
        } else {
            // The synthetic signature is the two field types, then the Int mask, then the
            // DefaultConstructorMarker class.
            val localConstructor: Constructor<BlockResultsResponseResultTxsResultsEvents> =
                constructorRef ?: BlockResultsResponseResultTxsResultsEvents::class.java.getDeclaredConstructor(
                    String::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            // The trailing null fills the marker slot; each set bit makes the constructor use that
            // parameter's default instead of the value passed.
            localConstructor.newInstance(
                `type`,
                attributes,
                mask0,
                null
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: BlockResultsResponseResultTxsResultsEvents?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name("attributes")
        nullableListOfEventAdapter.toJson(writer, value_.attributes)
        writer.endObject()
    }
}
