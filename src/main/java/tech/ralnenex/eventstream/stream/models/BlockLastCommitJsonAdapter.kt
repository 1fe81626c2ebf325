/*
 * Converts BlockLastCommit to and from a JSON object with keys height, round, block_id and
 * signatures, passing each value to a Moshi adapter built once in the constructor. fromJson
 * records which keys appeared in a bit mask. It builds the object directly when all four appeared,
 * and otherwise through the reflective default-argument constructor, which it caches in
 * constructorRef. toJson writes all four keys in a fixed order.
 */
package tech.ralnenex.eventstream.stream.models

import java.lang.reflect.Constructor

@OptIn(ExperimentalStdlibApi::class)
class BlockLastCommitJsonAdapter(
    moshi: com.squareup.moshi.Moshi
) : com.squareup.moshi.JsonAdapter<BlockLastCommit>() {
    /**
     * selectName returns the index of the matched name in this list, so this order must match the
     * 0 to 3 branches in fromJson.
     */
    private val options: com.squareup.moshi.JsonReader.Options =
            com.squareup.moshi.JsonReader.Options.of("height", "round", "block_id", "signatures")

    private val nullableLongAdapter: com.squareup.moshi.JsonAdapter<Long?> =
            moshi.adapter(Long::class.javaObjectType, kotlin.collections.emptySet(), "height")

    private val nullableIntAdapter: com.squareup.moshi.JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, kotlin.collections.emptySet(), "round")

    private val nullableBlockIDAdapter: com.squareup.moshi.JsonAdapter<BlockID?> =
            moshi.adapter(BlockID::class.java, kotlin.collections.emptySet(), "blockId")

    private val nullableListOfCommitAdapter: com.squareup.moshi.JsonAdapter<List<Commit>?> =
        moshi.adapter(
            com.squareup.moshi.Types.newParameterizedType(List::class.java, Commit::class.java),
            kotlin.collections.emptySet(),
            "signatures"
        )

    /**
     * Filled on the first read that lacks a key; concurrent first calls may each look it up, and
     * either result works.
     */
    @Volatile
    private var constructorRef: Constructor<BlockLastCommit>? = null

    /**
     * Capacity 37 is the exact length: 21 characters of prefix, 15 of class name and one closing
     * parenthesis.
     */
    override fun toString(): String =
            buildString(37) { append("GeneratedJsonAdapter("); append("BlockLastCommit"); append(')') }

    override fun fromJson(
        reader: com.squareup.moshi.JsonReader
    ): BlockLastCommit {
        // Starts with every bit set; each key read clears its own bit (1, 2, 4, 8), even when its
        // JSON value is null.
        var mask0 = -1
        var height: Long? = null
        var round: Int? = null
        var blockId: BlockID? = null
        var signatures: List<Commit>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    height = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    round = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    blockId = nullableBlockIDAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    signatures = nullableListOfCommitAdapter.fromJson(reader)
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
        // -1 with the low four bits cleared is -16, meaning every key appeared; with only height
        // and round present the mask is -4, so the bits for blockId and signatures stay set.
        if (mask0 == -16) {
            return BlockLastCommit(
                height = height,
                round = round,
                blockId = blockId,
                signatures = signatures
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef
                    ?: BlockLastCommit::class.java.getDeclaredConstructor(Long::class.javaObjectType,
                             Int::class.javaObjectType,
                             BlockID::class.java, List::class.java, Int::class.javaPrimitiveType,
                    com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER)
                            .apply {
                                 this@BlockLastCommitJsonAdapter.constructorRef = this 
                            }
            // Each set bit in the mask makes the default-argument constructor use the declared
            // default for that parameter; the trailing null fills the marker slot.
            return localConstructor.newInstance(height, round, blockId, signatures, mask0, null)
        }
    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: BlockLastCommit?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("height")
        nullableLongAdapter.toJson(writer, value_.height)

        writer.name("round")
        nullableIntAdapter.toJson(writer, value_.round)

        writer.name("block_id")
        nullableBlockIDAdapter.toJson(writer, value_.blockId)

        writer.name("signatures")
        nullableListOfCommitAdapter.toJson(writer, value_.signatures)
        writer.endObject()
    }
}
