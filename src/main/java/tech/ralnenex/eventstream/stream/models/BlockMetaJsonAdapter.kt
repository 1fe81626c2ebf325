/*
 * Converts BlockMeta to and from a JSON object with keys block_id, block_size, header and num_txs.
 * fromJson clears one mask bit per key it finds. It calls the primary constructor when all four
 * were found, and otherwise the cached reflective default-argument constructor. toJson writes all
 * four keys in a fixed order.
 */
package tech.ralnenex.eventstream.stream.models

import java.lang.reflect.Constructor

@OptIn(ExperimentalStdlibApi::class)
class BlockMetaJsonAdapter(
    moshi: com.squareup.moshi.Moshi
) : com.squareup.moshi.JsonAdapter<BlockMeta>() {
    private val options: com.squareup.moshi.JsonReader.Options =
            com.squareup.moshi.JsonReader.Options.of("block_id", "block_size", "header",
            "num_txs")

    private val nullableBlockIDAdapter: com.squareup.moshi.JsonAdapter<BlockID?> =
            moshi.adapter(BlockID::class.java, kotlin.collections.emptySet(), "blockId")
    /**
     * One Int adapter serves both blockSize and numTxs, so changing it affects both fields.
     */
    private val nullableIntAdapter: com.squareup.moshi.JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, kotlin.collections.emptySet(), "blockSize")
    private val nullableBlockHeaderAdapter: com.squareup.moshi.JsonAdapter<BlockHeader?> =
            moshi.adapter(BlockHeader::class.java, kotlin.collections.emptySet(), "header")

    @Volatile
    private var constructorRef: Constructor<BlockMeta>? = null

    /**
     * Capacity 31 equals the 21-character prefix, the 9-character class name and the closing
     * parenthesis.
     */
    override fun toString(): String =
            buildString(31) { append("GeneratedJsonAdapter("); append("BlockMeta"); append(')') }

    override fun fromJson(reader: com.squareup.moshi.JsonReader): BlockMeta {
        // Bits 1, 2, 4 and 8 track block_id, block_size, header and num_txs; a key given as JSON
        // null still clears its bit.
        var mask0 = -1
        var blockId: BlockID? = null
        var blockSize: Int? = null
        var header: BlockHeader? = null
        var numTxs: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    blockId = nullableBlockIDAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    blockSize = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    header = nullableBlockHeaderAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    numTxs = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All four bits cleared gives -16; if only num_txs is missing, the mask is -1 with bits 1,
        // 2 and 4 cleared, which is -8, so the default path runs.
        if (mask0 == -16) {
            return BlockMeta(
                blockId = blockId,
                blockSize = blockSize,
                header = header,
                numTxs = numTxs
            )
        } else {
            // The parameter types must follow the declared property order, then the Int mask and
            // the marker type, or getDeclaredConstructor throws NoSuchMethodException.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?:
                BlockMeta::class.java.getDeclaredConstructor(BlockID::class.java,
                Int::class.javaObjectType, BlockHeader::class.java, Int::class.javaObjectType,
                Int::class.javaPrimitiveType, com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            return localConstructor.newInstance(blockId, blockSize, header, numTxs, mask0, null)
        }
    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: BlockMeta?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Null property values are handed to the nullable adapters rather than skipping the key,
        // so each name is always emitted to the writer.
        writer.beginObject()
        writer.name("block_id")
        nullableBlockIDAdapter.toJson(writer, value_.blockId)

        writer.name("block_size")
        nullableIntAdapter.toJson(writer, value_.blockSize)

        writer.name("header")
        nullableBlockHeaderAdapter.toJson(writer, value_.header)

        writer.name("num_txs")
        nullableIntAdapter.toJson(writer, value_.numTxs)
        writer.endObject()
    }
}
