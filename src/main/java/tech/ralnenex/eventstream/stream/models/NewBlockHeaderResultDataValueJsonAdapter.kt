/*
 * Reads and writes NewBlockHeaderResultDataValue as JSON, using child adapters for the block
 * header and the transaction count taken from the Moshi instance passed in. fromJson walks the
 * object once and tracks the keys it saw in a bit mask. It then uses the plain constructor when
 * both keys appeared and a cached reflective defaults constructor otherwise. toJson always emits
 * both keys in the same order.
 */
package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NewBlockHeaderResultDataValueJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NewBlockHeaderResultDataValue>() {
    /**
     * Index 0 is "header" and index 1 is "num_txs", matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("header", "num_txs")

    @Volatile
    private var constructorRef: Constructor<NewBlockHeaderResultDataValue>? = null

    private val nullableBlockHeaderAdapter: JsonAdapter<BlockHeader?> =
        moshi.adapter(BlockHeader::class.java, emptySet(), "header")

    /**
     * The boxed Integer class is requested so that the adapter's type matches the nullable Int?
     * property.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "numTxs")

    override fun fromJson(reader: JsonReader): NewBlockHeaderResultDataValue {
        var header: BlockHeader? = null
        var numTxs: Int? = null
        // A cleared bit marks a property present in the JSON; set bits fall back to defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys outside the options list are dropped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    header = nullableBlockHeaderAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    numTxs = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // For example, {"header":{...},"num_txs":5} clears bits 0 and 1 and leaves 0xfffffffc, so
        // the direct constructor gets both values.
        if (mask0 == 0xfffffffc.toInt()) {
            return NewBlockHeaderResultDataValue(
                header,
                numTxs
            )
        } else {
            // A missing key leaves its bit set; without "num_txs", mask0 is 0xfffffffd, and the
            // defaults constructor substitutes the declared null for numTxs. The trailing null
            // argument fills the marker parameter.
            val localConstructor: Constructor<NewBlockHeaderResultDataValue> =
                this.constructorRef ?: NewBlockHeaderResultDataValue::class.java.getDeclaredConstructor(BlockHeader::class.java, Int::class.javaObjectType, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            return localConstructor.newInstance(
                header,
                numTxs,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: NewBlockHeaderResultDataValue?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable" +
                    " values.")
        }
        // The same key names as the options list are written, so output read back by fromJson
        // yields equal values.
        writer.beginObject()
        writer.name("header")
        this.nullableBlockHeaderAdapter.toJson(writer, value_.header)
        writer.name("num_txs")
        this.nullableIntAdapter.toJson(writer, value_.numTxs)
        writer.endObject()
    }

    override fun toString(): String {
        // 51 is the exact length of the result: 21 characters of prefix, 29 of class name and 1
        // closing parenthesis.
        return buildString(51) {
            append("GeneratedJsonAdapter(").append("NewBlockHeaderResultDataValue")
                .append(')')
        }
    }
}
