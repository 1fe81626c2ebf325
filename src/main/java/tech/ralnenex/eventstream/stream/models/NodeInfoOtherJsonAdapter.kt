/*
 * Reads and writes NodeInfoOther as a JSON object with optional "tx_index" and "rpc_address"
 * string members. fromJson records in a bit mask which members appeared. It then calls the
 * two-argument constructor, or, when something was absent, a reflected constructor that fills in
 * defaults and is cached in constructorRef. toJson always writes both names, in a fixed order.
 */
package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NodeInfoOtherJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<NodeInfoOther>() {

    /**
     * The position in this list is what selectName returns, so 0 means tx_index and 1 means
     * rpc_address; any other name yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("tx_index", "rpc_address")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "txIndex",
    )

    /**
     * Volatile so that a constructor cached by one thread is visible to the others; two threads
     * may both do the lookup, and the later write replaces the earlier one.
     */
    @Volatile
    private var constructorRef: Constructor<NodeInfoOther>? = null

    override fun toString(): String {
        return buildString(35) {
            append("GeneratedJsonAdapter(").append("NodeInfoOther").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): NodeInfoOther {
        var txIndex: String? = null
        var rpcAddress: String? = null
        // Starts with every bit set; clearing bit 0 or bit 1 marks the matching member as present,
        // and a bit left set tells the constructor to use that parameter's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    txIndex = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    rpcAddress = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
            }
        }
        reader.endObject()
        // -4 means both low bits were cleared, so both members appeared. With only tx_index
        // present, mask0 is -1 and ~1, which is -2, so the fallback constructor runs and
        // rpcAddress takes its declared default.
        if (mask0 == -4) {
            @Suppress("UNCHECKED_CAST")
            return NodeInfoOther(
                txIndex = txIndex,
                rpcAddress = rpcAddress,
            )
        }
        var localConstructor: Constructor<NodeInfoOther>? = constructorRef
        if (localConstructor == null) {
            @Suppress("UNCHECKED_CAST")
            localConstructor = NodeInfoOther::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorRef = it }
        }
        // The trailing null fills the constructor-marker parameter, which exists only to set this
        // defaults-aware constructor apart from the primary one.
        return localConstructor.newInstance(
            txIndex,
            rpcAddress,
            mask0,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value_: NodeInfoOther?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tx_index")
        nullableStringAdapter.toJson(writer, value_.txIndex)
        writer.name("rpc_address")
        nullableStringAdapter.toJson(writer, value_.rpcAddress)
        writer.endObject()
    }
}
