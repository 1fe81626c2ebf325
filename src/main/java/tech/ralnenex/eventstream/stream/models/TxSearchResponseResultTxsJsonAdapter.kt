/*
 * Converts between JSON objects and TxSearchResponseResultTxs using Moshi, with one nested adapter
 * per property, all obtained from the supplied Moshi instance when the adapter is built. Reading
 * collects up to six nullable values and a bit mask of which JSON names appeared, then builds the
 * object in one of two ways. If every name appeared, it calls the constructor directly. Otherwise
 * it calls a reflected default-argument constructor, which it caches after the first lookup.
 * Writing always emits the same six names in a fixed order.
 */
package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class TxSearchResponseResultTxsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TxSearchResponseResultTxs>() {
  /**
   * The position of each name here is the index selectName returns, and it also sets which bit of
   * mask0 that property clears: hash is bit 0 and proof is bit 5.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("hash", "height", "index",
      "tx_result", "tx", "proof")

  /**
   * This one String adapter decodes both hash and tx.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "hash")

  private val nullableLongAdapter: JsonAdapter<Long?> =
      moshi.adapter(Long::class.javaObjectType, emptySet(), "height")

  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "index")

  private val nullableBlockResultsResponseResultTxsResultsAdapter:
      JsonAdapter<BlockResultsResponseResultTxsResults?> = moshi.adapter(BlockResultsResponseResultTxsResults::class.java,
      emptySet(), "txResult")

  private val nullableTxSearchResponseResultTxsProofAdapter:
      JsonAdapter<TxSearchResponseResultTxsProof?> =
      moshi.adapter(TxSearchResponseResultTxsProof::class.java, emptySet(), "proof")

  /**
   * Concurrent first reads may each look up the constructor, but they all store the same one.
   */
  @Volatile
  private var constructorRef: Constructor<TxSearchResponseResultTxs>? = null

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("TxSearchResponseResultTxs").append(')')
    }

  override fun fromJson(reader: JsonReader): TxSearchResponseResultTxs {
    var hash: String? = null
    var height: Long? = null
    var index: Int? = null
    var txResult: BlockResultsResponseResultTxsResults? = null
    var tx: String? = null
    var proof: TxSearchResponseResultTxsProof? = null
    // All bits start set, and reading a property clears bit (1 shl its option index). Any bit
    // still set at the end tells the constructor to use that parameter's default value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          hash = nullableStringAdapter.fromJson(reader)
          // The bit is cleared even when the JSON value is null, so an explicit null is passed as
          // null rather than replaced by the default.
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          height = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          index = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          txResult = nullableBlockResultsResponseResultTxsResultsAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          tx = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          proof = nullableTxSearchResponseResultTxsProofAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its value keeps the reader aligned on the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All six properties were present: use the primary constructor directly.
    if (mask0 == 0x3f.inv()) {
      return TxSearchResponseResultTxs(
          hash = hash,
          height = height,
          index = index,
          txResult = txResult,
          tx = tx,
          proof = proof
      )
    }
    // For example, if only hash and height appeared, mask0 is 0x3.inv(), so bits 2 to 5 stay set
    // and index, txResult, tx and proof fall back to their declared defaults.
    val localConstructor: Constructor<TxSearchResponseResultTxs> = this.constructorRef ?:
        TxSearchResponseResultTxs::class.java.getDeclaredConstructor(String::class.java,
        Long::class.javaObjectType, Int::class.javaObjectType,
        BlockResultsResponseResultTxsResults::class.java, String::class.java,
        TxSearchResponseResultTxsProof::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
    return localConstructor.newInstance(
        hash,
        height,
        index,
        txResult,
        tx,
        proof,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: TxSearchResponseResultTxs?) {
    // Null values are only handled when this adapter is wrapped with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("hash")
    // The nullable adapters write JSON null for null properties, and the writer's serializeNulls
    // setting decides whether those names appear at all.
    nullableStringAdapter.toJson(writer, value_.hash)
    writer.name("height")
    nullableLongAdapter.toJson(writer, value_.height)
    writer.name("index")
    nullableIntAdapter.toJson(writer, value_.index)
    writer.name("tx_result")
    nullableBlockResultsResponseResultTxsResultsAdapter.toJson(writer, value_.txResult)
    writer.name("tx")
    nullableStringAdapter.toJson(writer, value_.tx)
    writer.name("proof")
    nullableTxSearchResponseResultTxsProofAdapter.toJson(writer, value_.proof)
    writer.endObject()
  }
}
