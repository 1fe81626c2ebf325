/*
 * Reads and writes CommitResponseResult JSON with two required keys, signed_header and canonical.
 * fromJson hands the nested header to the adapter Moshi supplies for
 * CommitResponseResultSignedHeader and skips unknown keys. It throws a JsonDataException if either
 * key is null or absent, and toJson writes both keys in that order.
 */
package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CommitResponseResultJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CommitResponseResult>() {
    private val options: JsonReader.Options = JsonReader.Options.of("signed_header", "canonical")

    private val commitResponseResultSignedHeaderAdapter: JsonAdapter<CommitResponseResultSignedHeader> =
        moshi.adapter(CommitResponseResultSignedHeader::class.java, emptySet(), "signedHeader")

    /**
     * The primitive boolean adapter accepts only true or false, so a JSON null or a string in that
     * position throws while reading.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "canonical")

    override fun toString(): String = "GeneratedJsonAdapter(CommitResponseResult)"

    override fun fromJson(reader: JsonReader): CommitResponseResult {
        var signedHeader: CommitResponseResultSignedHeader? = null
        // A boxed Boolean? keeps "not seen" distinct from false, so a missing canonical is
        // reported instead of being read as false.
        var canonical: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> signedHeader = commitResponseResultSignedHeaderAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("signedHeader", "signed_header", reader)
                1 -> canonical = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("canonical", "canonical", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // signedHeader is checked before canonical, so when both are absent the error names
        // signed_header.
        return CommitResponseResult(
            signedHeader = signedHeader ?: throw Util.missingProperty("signedHeader", "signed_header",
                reader),
            canonical = canonical ?: throw Util.missingProperty("canonical", "canonical", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CommitResponseResult?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("signed_header")
        commitResponseResultSignedHeaderAdapter.toJson(writer, value_.signedHeader)
        writer.name("canonical")
        booleanAdapter.toJson(writer, value_.canonical)
        writer.endObject()
    }
}
