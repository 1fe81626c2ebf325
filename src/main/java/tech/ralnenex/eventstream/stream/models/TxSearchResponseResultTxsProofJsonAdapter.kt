/*
 * Converts between JSON and TxSearchResponseResultTxsProof, where all three properties are
 * required. While reading, a JSON null for any of them fails at once with unexpectedNull, naming
 * both the Kotlin property and the JSON name. A property that never appears fails after the object
 * closes, with missingProperty. Unknown names are skipped. When a name repeats, the last value
 * wins.
 */
package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class TxSearchResponseResultTxsProofJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TxSearchResponseResultTxsProof>() {
  /**
   * selectName returns 0, 1 or 2 by position in this list, and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("RootHash", "Data", "Proof")

  /**
   * One non-null String adapter serves both rootHash and data.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "rootHash")

  private val txSearchResponseResultTxsProofProofAdapter:
      JsonAdapter<TxSearchResponseResultTxsProofProof> =
      moshi.adapter(TxSearchResponseResultTxsProofProof::class.java, emptySet(), "proof")

  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("TxSearchResponseResultTxsProof").append(')')
    }

  override fun fromJson(reader: JsonReader): TxSearchResponseResultTxsProof {
    var rootHash: String? = null
    var data: String? = null
    var proof: TxSearchResponseResultTxsProofProof? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Throwing here stops reading in the middle of the object, so it reports a null value
        // instead of an absent one.
        0 -> rootHash = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rootHash",
            "RootHash", reader)
        1 -> data = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "Data",
            reader)
        2 -> proof = txSearchResponseResultTxsProofProofAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("proof", "Proof", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The unknown value is skipped whole, even when it is a nested object or array.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each elvis check throws only when its name never appeared, because an explicit null has
    // already thrown inside the loop.
    return TxSearchResponseResultTxsProof(
        rootHash = rootHash ?: throw Util.missingProperty("rootHash", "RootHash", reader),
        data = data ?: throw Util.missingProperty("data_", "Data", reader),
        proof = proof ?: throw Util.missingProperty("proof", "Proof", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: TxSearchResponseResultTxsProof?) {
    // Only a nullSafe() wrapper lets a null proof be written.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("RootHash")
    stringAdapter.toJson(writer, value_.rootHash)
    writer.name("Data")
    stringAdapter.toJson(writer, value_.data)
    writer.name("Proof")
    txSearchResponseResultTxsProofProofAdapter.toJson(writer, value_.proof)
    writer.endObject()
  }
}
