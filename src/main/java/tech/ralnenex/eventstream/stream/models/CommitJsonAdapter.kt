/*
 * Converts Commit objects to and from JSON with Moshi, mapping snake_case keys such as
 * block_id_flag onto the Kotlin properties. fromJson reads keys in any order into local nullable
 * variables and tracks in a bitmask which of the four optional fields appeared. It then builds
 * Commit either through the primary constructor or through a reflected default-argument
 * constructor. toJson writes all seven keys in a fixed order, and the cached constructor is the
 * only state kept between calls.
 */
package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class CommitJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Commit>() {
  /**
   * Key order here fixes the indexes that selectName returns, so the when branches and mask bits
   * below depend on it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("block_id_flag", "timestamp",
      "validator_address", "type", "height", "round", "signature")

  /**
   * Each delegate adapter is requested once from Moshi and reused; stringAdapter serves both
   * timestamp and validator_address.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "blockIdFlag")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "timestamp")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "type")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "height")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "signature")

  /**
   * Holds the reflected default-argument constructor after its first lookup so later partial
   * objects skip the reflection search; concurrent first calls may each do the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<Commit>? = null

  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Commit").append(')')
    }

  override fun fromJson(reader: JsonReader): Commit {
    var blockIdFlag: Int? = null
    var timestamp: String? = null
    var validatorAddress: String? = null
    var type: Int? = null
    var height: Long? = null
    var round: Int? = null
    var signature: String? = null
    // Starts with every bit set; bits 3 to 6 stand for type, height, round and signature, and each
    // bit is cleared when its key appears, even with a null value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
      0 ->
          {
            // Required fields reject an explicit JSON null right here, while an absent key is
            // reported only after the object ends; a repeated key keeps the last value.
            blockIdFlag = intAdapter.fromJson(reader)
                ?: throw unexpectedNull("blockIdFlag", "block_id_flag", reader)
          }
      1 ->
          {
            timestamp = stringAdapter.fromJson(reader)
                ?: throw unexpectedNull("timestamp", "timestamp", reader)
          }
      2 ->
          {
            validatorAddress = stringAdapter.fromJson(reader)
                ?: throw unexpectedNull("validatorAddress", "validator_address", reader)
          }
      3 ->
          {
            type = nullableIntAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffffff7.toInt()
          }
      4 ->
          {
            height = nullableLongAdapter.fromJson(reader)
            mask0 = mask0 and 0xffffffef.toInt()
          }
      5 ->
          {
            round = nullableIntAdapter.fromJson(reader)
            mask0 = mask0 and 0xffffffdf.toInt()
          }
      6 ->
          {
            signature = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0xffffffbf.toInt()
          }
      -1 ->
          {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
          }
      }
    }
    reader.endObject()
    // 0xffffff87 is -1 with bits 3 to 6 cleared, so it means all four optional keys were present.
    // If only height is missing, bit 4 stays set, mask0 becomes 0xffffff97 and the reflective path
    // runs.
    if (mask0 == 0xffffff87.toInt()) {
      return Commit(
          blockIdFlag = blockIdFlag ?: throw missingProperty("blockIdFlag", "block_id_flag", reader),
          timestamp = timestamp ?: throw missingProperty("timestamp", "timestamp", reader),
          validatorAddress = validatorAddress ?: throw missingProperty("validatorAddress",
              "validator_address", reader),
          type = type,
          height = height,
          round = round,
          signature = signature
      )
    } else {
      // Bits still set in mask0 tell the default-argument constructor which parameters take
      // Commit's declared defaults, and the trailing null fills the marker parameter.
      val localConstructor: Constructor<Commit> = this.constructorRef ?:
          Commit::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, String::class.java,
          String::class.java, Int::class.javaObjectType, Long::class.javaObjectType,
          Int::class.javaObjectType,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      return localConstructor.newInstance(
          blockIdFlag ?: throw missingProperty("blockIdFlag", "block_id_flag", reader),
          timestamp ?: throw missingProperty("timestamp", "timestamp", reader),
          validatorAddress ?: throw missingProperty("validatorAddress", "validator_address", reader),
          type,
          height,
          round,
          signature,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Commit?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as the options list, and the optional fields are passed
    // on even when null.
    writer.beginObject()
    writer.name("block_id_flag")
    intAdapter.toJson(writer, value_.blockIdFlag)
    writer.name("timestamp")
    stringAdapter.toJson(writer, value_.timestamp)
    writer.name("validator_address")
    stringAdapter.toJson(writer, value_.validatorAddress)
    writer.name("type")
    nullableIntAdapter.toJson(writer, value_.type)
    writer.name("height")
    nullableLongAdapter.toJson(writer, value_.height)
    writer.name("round")
    nullableIntAdapter.toJson(writer, value_.round)
    writer.name("signature")
    nullableStringAdapter.toJson(writer, value_.signature)
    writer.endObject()
  }
}
