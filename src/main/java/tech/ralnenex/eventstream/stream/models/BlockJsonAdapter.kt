/*
 * Reads and writes Block JSON, in which header is required and evidence and last_commit are
 * optional with null defaults. fromJson fills locals key by key. It calls the primary constructor
 * when both optional keys appeared, and otherwise the reflected default-argument constructor with
 * mask0, so missing optional keys fall back to null. On both paths a missing header throws after
 * the object closes, while a header that is JSON null throws as soon as it is read.
 */
package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BlockJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Block>() {
    private val options: JsonReader.Options = JsonReader.Options.of("header", "evidence",
        "last_commit")

    private val blockHeaderAdapter: JsonAdapter<BlockHeader> =
        moshi.adapter(BlockHeader::class.java, emptySet(), "header")

    /**
     * Unlike the header adapter, the evidence and last_commit adapters are nullable, so a JSON
     * null is accepted as a value for those keys.
     */
    private val nullableBlockEvidenceAdapter: JsonAdapter<BlockEvidence?> =
        moshi.adapter(BlockEvidence::class.java, emptySet(), "evidence")

    private val nullableBlockLastCommitAdapter: JsonAdapter<BlockLastCommit?> =
        moshi.adapter(BlockLastCommit::class.java, emptySet(), "lastCommit")

    @Volatile
    private var constructorRef: Constructor<Block>? = null

    override fun toString(): String = "GeneratedJsonAdapter(Block)"

    override fun fromJson(reader: JsonReader): Block {
        var header: BlockHeader? = null
        var evidence: BlockEvidence? = null
        var lastCommit: BlockLastCommit? = null
        // Bits 1 and 2 (evidence, last_commit) clear when read; bit 0 (header) stays set.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Duplicate keys are not rejected: a later header simply overwrites an earlier
                // one, and the same holds for every key here.
                0 -> header = blockHeaderAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "header", "header", reader)
                1 -> {
                    evidence = nullableBlockEvidenceAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    lastCommit = nullableBlockLastCommitAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff9 has only bits 1 and 2 cleared. Example: {"header":{...},"evidence":null}
        // clears bit 1 alone, which gives 0xfffffffd, so the reflective path supplies the default
        // for lastCommit.
        if (mask0 == 0xfffffff9.toInt()) {
            return Block(
                header = header ?: throw Util.missingProperty("header", "header", reader),
                evidence = evidence,
                lastCommit = lastCommit
            )
        }
        val localConstructor = constructorRef
            ?: Block::class.java.getDeclaredConstructor(
                BlockHeader::class.java,
                BlockEvidence::class.java,
                BlockLastCommit::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        // header is checked here as well, because this path does not pass through the check in the
        // primary-constructor branch above.
        return localConstructor.newInstance(
            header ?: throw Util.missingProperty("header", "header", reader),
            evidence,
            lastCommit,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: Block?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("header")
        blockHeaderAdapter.toJson(writer, value_.header)
        writer.name("evidence")
        nullableBlockEvidenceAdapter.toJson(writer, value_.evidence)
        // The JSON key last_commit differs from the property lastCommit; reading matches it
        // through options and writing through this literal, so the two must change together.
        writer.name("last_commit")
        nullableBlockLastCommitAdapter.toJson(writer, value_.lastCommit)
        writer.endObject()
    }
}
