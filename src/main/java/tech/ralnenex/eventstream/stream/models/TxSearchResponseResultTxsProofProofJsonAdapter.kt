/*
 * Reads and writes TxSearchResponseResultTxsProofProof as a JSON object with the keys total,
 * index, leaf_hash and aunts, all required and non-null. fromJson collects values in nullable
 * locals, skips unknown keys and builds the object after endObject. toJson writes the four keys in
 * the same order, using their JSON spellings.
 */
package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class TxSearchResponseResultTxsProofProofJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TxSearchResponseResultTxsProofProof>() {

    /**
     * Positions 0 to 3 here are the branch numbers in fromJson. leaf_hash is the JSON spelling of
     * the leafHash property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("total", "index", "leaf_hash",
        "aunts")

    /**
     * total, index and leaf_hash all go through this one String adapter, so total and index are
     * strings in the model.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "total")

    /**
     * aunts is a list of strings. An empty JSON array is accepted; only null or a missing key
     * fails.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "aunts")

    override fun toString(): String = "GeneratedJsonAdapter(TxSearchResponseResultTxsProofProof)"

    override fun fromJson(reader: JsonReader): TxSearchResponseResultTxsProofProof {
        var total: String? = null
        var index: String? = null
        var leafHash: String? = null
        var aunts: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> total = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total",
                    "total", reader)
                1 -> index = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("index",
                    "index", reader)
                // The error names both the property, leafHash, and the JSON key, leaf_hash.
                2 -> leafHash = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "leafHash", "leaf_hash", reader)
                3 -> aunts = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "aunts", "aunts", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The checks run in property order, so if total and aunts are both absent, the error names
        // total.
        return TxSearchResponseResultTxsProofProof(
            total = total ?: throw Util.missingProperty("total", "total", reader),
            index = index ?: throw Util.missingProperty("index", "index", reader),
            leafHash = leafHash ?: throw Util.missingProperty("leafHash", "leaf_hash", reader),
            aunts = aunts ?: throw Util.missingProperty("aunts", "aunts", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: TxSearchResponseResultTxsProofProof?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("total")
        stringAdapter.toJson(writer, value_.total)
        writer.name("index")
        stringAdapter.toJson(writer, value_.index)
        // Written under the JSON key rather than the property name, so the output reads back
        // through fromJson.
        writer.name("leaf_hash")
        stringAdapter.toJson(writer, value_.leafHash)
        writer.name("aunts")
        listOfStringAdapter.toJson(writer, value_.aunts)
        writer.endObject()
    }
}
