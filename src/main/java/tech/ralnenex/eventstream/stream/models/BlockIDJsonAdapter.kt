/*
 * Reads and writes BlockID JSON, whose two keys, hash and parts, are optional with null defaults.
 * fromJson clears a bit of mask0 for each key it sees. It calls the primary constructor only when
 * both keys appeared; otherwise it uses Kotlin's reflected default-argument constructor, cached in
 * constructorRef, so absent keys fall back to BlockID's null defaults. toJson writes both keys in
 * that order.
 */
package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BlockIDJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BlockID>() {
    private val options: JsonReader.Options = JsonReader.Options.of("hash", "parts")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "hash")

    private val nullablePartsHeaderAdapter:
            JsonAdapter<DumpConsensusResponseResultPeersPeerStateRoundStateProposalBlockPartsHeader?> =
        moshi.adapter(DumpConsensusResponseResultPeersPeerStateRoundStateProposalBlockPartsHeader::class.java,
            emptySet(), "parts")

    @Volatile
    private var constructorRef: Constructor<BlockID>? = null

    override fun toString(): String = "GeneratedJsonAdapter(BlockID)"

    override fun fromJson(reader: JsonReader): BlockID {
        var hash: String? = null
        var parts: DumpConsensusResponseResultPeersPeerStateRoundStateProposalBlockPartsHeader? = null
        // Bit 0 tracks hash and bit 1 tracks parts; both start set.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    hash = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    parts = nullablePartsHeaderAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc is the mask with bits 0 and 1 cleared, meaning both keys were seen. With only
        // hash present, mask0 is 0xfffffffd, and the reflective call below leaves parts at its
        // null default.
        if (mask0 == 0xfffffffc.toInt()) {
            return BlockID(
                hash = hash,
                parts = parts
            )
        }
        // The lookup happens once, and later calls read the cached constructorRef. Renaming or
        // retyping a BlockID property makes getDeclaredConstructor throw NoSuchMethodException on
        // first use.
        val localConstructor = constructorRef
            ?: BlockID::class.java.getDeclaredConstructor(
                String::class.java,
                DumpConsensusResponseResultPeersPeerStateRoundStateProposalBlockPartsHeader::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        return localConstructor.newInstance(
            hash,
            parts,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: BlockID?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("hash")
        nullableStringAdapter.toJson(writer, value_.hash)
        writer.name("parts")
        nullablePartsHeaderAdapter.toJson(writer, value_.parts)
        writer.endObject()
    }
}
