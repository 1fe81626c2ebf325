/*
 * Converts StreamBlockImpl to and from a JSON object with six keys, handing each field to a Moshi
 * adapter for its own type. Reading fills local variables as keys arrive, in any order. It then
 * builds the object through one of two constructors, chosen by a bit mask that records whether
 * "historical" was present. Writing emits all six keys in a fixed order. The only shared state is
 * a lazily cached reflective constructor.
 */
package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Sub-adapters are resolved once from the given Moshi instance at construction and reused for
 * every read and write.
 */
public class StreamBlockImplJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StreamBlockImpl>() {
    /**
     * Key order here fixes the indices selectName returns: block is 0 and historical is 5.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("block", "blockEvents",
        "blockResult", "txEvents", "txErrors", "historical")

    private val blockAdapter: JsonAdapter<Block> = moshi.adapter(Block::class.java, emptySet(),
        "block")

    private val listOfBlockEventAdapter: JsonAdapter<List<BlockEvent>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, BlockEvent::class.java),
        emptySet(), "blockEvents")

    /**
     * blockResult is the only field whose JSON null is kept rather than rejected.
     */
    private val nullableListOfBlockResultsResponseResultTxsResultsAdapter:
            JsonAdapter<List<BlockResultsResponseResultTxsResults>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            BlockResultsResponseResultTxsResults::class.java), emptySet(), "blockResult")

    private val listOfTxEventAdapter: JsonAdapter<List<TxEvent>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, TxEvent::class.java),
        emptySet(), "txEvents")

    private val listOfTxErrorAdapter: JsonAdapter<List<TxError>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, TxError::class.java),
        emptySet(), "txErrors")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "historical")

    /**
     * Starts null and is filled on the first read that lacks "historical". Two threads may both do
     * the lookup, but each gets the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<StreamBlockImpl>? = null

    override fun toString(): String = buildString(37) {
            append("GeneratedJsonAdapter(").append("StreamBlockImpl").append(')')
        }

    override fun fromJson(reader: JsonReader): StreamBlockImpl {
        var block: Block? = null
        var blockEvents: List<BlockEvent>? = null
        var blockResult: List<BlockResultsResponseResultTxsResults>? = null
        var txEvents: List<TxEvent>? = null
        var txErrors: List<TxError>? = null
        var historical: Boolean = false
        // All bits start set, so every defaultable parameter counts as absent. Bit 5 (0x20) stands
        // for historical.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys give -1. If a key appears twice, the later value overwrites the earlier
            // one.
            when (reader.selectName(options)) {
                -1 -> {
                    // The name must be skipped before its value so the reader stays aligned on the
                    // next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null fails here at once. A key that never appears fails
                    // only at construction.
                    block = blockAdapter.fromJson(reader) ?: throw Util.unexpectedNull("block",
                        "block", reader)
                }
                1 -> {
                    blockEvents = listOfBlockEventAdapter.fromJson(reader) ?: throw Util.unexpectedNull("blockEvents",
                        "blockEvents", reader)
                }
                2 -> {
                    // No null check, so null or an absent key both leave blockResult null.
                    blockResult = nullableListOfBlockResultsResponseResultTxsResultsAdapter.fromJson(reader)
                }
                3 -> {
                    txEvents = listOfTxEventAdapter.fromJson(reader) ?: throw Util.unexpectedNull("txEvents",
                        "txEvents", reader)
                }
                4 -> {
                    txErrors = listOfTxErrorAdapter.fromJson(reader) ?: throw Util.unexpectedNull("txErrors",
                        "txErrors", reader)
                }
                5 -> {
                    historical = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("historical",
                        "historical", reader)
                    // -1 with bit 5 cleared gives 0xFFFFFFDF, which is exactly the value the check
                    // below compares against.
                    mask0 = mask0 and 0x00000020.inv()
                }
            }
        }
        reader.endObject()
        // All defaulted parameters were present in the JSON: call the primary constructor directly.
        return if (mask0 == 0x00000020.inv()) {
            // Reached only when historical was read, so the parsed value is passed directly.
            StreamBlockImpl(
                block = block ?: throw Util.missingProperty("block", "block", reader),
                blockEvents = blockEvents ?: throw Util.missingProperty("blockEvents",
                    "blockEvents", reader),
                blockResult = blockResult,
                txEvents = txEvents ?: throw Util.missingProperty("txEvents", "txEvents",
                    reader),
                txErrors = txErrors ?: throw Util.missingProperty("txErrors", "txErrors",
                    reader),
                historical = historical
            )
        } else {
            // Kotlin's defaults constructor takes the six parameters, then an Int mask, then a
            // marker.
            val localConstructor: Constructor<StreamBlockImpl> = this.constructorRef ?:
                StreamBlockImpl::class.java.getDeclaredConstructor(Block::class.java,
                    List::class.java, List::class.java, List::class.java, List::class.java,
                    Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            // With bit 5 set, the constructor ignores the passed false and uses the parameter's
            // declared default. The marker argument is always null.
            localConstructor.newInstance(
                block ?: throw Util.missingProperty("block", "block", reader),
                blockEvents ?: throw Util.missingProperty("blockEvents", "blockEvents",
                    reader),
                blockResult,
                txEvents ?: throw Util.missingProperty("txEvents", "txEvents", reader),
                txErrors ?: throw Util.missingProperty("txErrors", "txErrors", reader),
                historical,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: StreamBlockImpl?) {
        // Null values are rejected here; nullable writes need a nullSafe wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every key is written, including blockResult when it is null, so output always has the
        // same six names in this order.
        writer.name("block")
        blockAdapter.toJson(writer, value_.block)
        writer.name("blockEvents")
        listOfBlockEventAdapter.toJson(writer, value_.blockEvents)
        writer.name("blockResult")
        nullableListOfBlockResultsResponseResultTxsResultsAdapter.toJson(writer, value_.blockResult)
        writer.name("txEvents")
        listOfTxEventAdapter.toJson(writer, value_.txEvents)
        writer.name("txErrors")
        listOfTxErrorAdapter.toJson(writer, value_.txErrors)
        writer.name("historical")
        booleanAdapter.toJson(writer, value_.historical)
        writer.endObject()
    }
}
