/*
 * Converts CommitResponseResultSignedHeader to and from a JSON object. Each field goes through an
 * adapter taken from the Moshi instance at construction. Reading accepts keys in any order, stores
 * each matched value and skips unknown keys. It throws if either field is absent or null. Writing
 * emits "header" and then "commit".
 */
package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CommitResponseResultSignedHeaderJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CommitResponseResultSignedHeader>() {
    /**
     * The index order here must match the when branches in fromJson: 0 is header and 1 is commit.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("header", "commit")

    private val blockHeaderAdapter: JsonAdapter<BlockHeader> =
        moshi.adapter(BlockHeader::class.java, emptySet(), "header")

    private val blockLastCommitAdapter: JsonAdapter<BlockLastCommit> =
        moshi.adapter(BlockLastCommit::class.java, emptySet(), "commit")

    override fun toString(): String = "GeneratedJsonAdapter(CommitResponseResultSignedHeader)"

    override fun fromJson(reader: JsonReader): CommitResponseResultSignedHeader {
        var header: BlockHeader? = null
        var commit: BlockLastCommit? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for header throws at once instead of waiting for the
                // missing-property check after endObject.
                0 -> header = blockHeaderAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("header", "header", reader)
                1 -> commit = blockLastCommitAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("commit", "commit", reader)
                -1 -> {
                    // An unknown key is skipped together with its value, so extra fields in the
                    // response do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key seen twice keeps its last value, and a key never seen throws here.
        return CommitResponseResultSignedHeader(
            header = header ?: throw Util.missingProperty("header", "header", reader),
            commit = commit ?: throw Util.missingProperty("commit", "commit", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CommitResponseResultSignedHeader?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("header")
        blockHeaderAdapter.toJson(writer, value_.header)
        writer.name("commit")
        blockLastCommitAdapter.toJson(writer, value_.commit)
        writer.endObject()
    }
}
