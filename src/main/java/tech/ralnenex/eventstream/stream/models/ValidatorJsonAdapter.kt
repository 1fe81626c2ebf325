/*
 * Converts between JSON objects and Validator values, reading "pub_key", "voting_power" and
 * "address" in that order of option index. fromJson sends each value to a nested adapter and
 * clears one mask bit per key seen. It then builds the object with the plain constructor when all
 * keys appeared, or otherwise with the cached default-filling constructor. Here voting_power is a
 * nullable Int rather than a String. toJson writes all three keys in a fixed order.
 */
package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ValidatorJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Validator>() {
  /**
   * The index of each name is the branch number in fromJson and the bit it clears: pub_key is bit
   * 1, voting_power is bit 2 and address is bit 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("pub_key", "voting_power",
      "address")

  private val nullablePubKeyAdapter: JsonAdapter<PubKey?> = moshi.adapter(PubKey::class.java,
      emptySet(), "pubKey")

  /**
   * The boxed Integer type lets a JSON null become a null votingPower instead of failing as a
   * primitive would.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "votingPower")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "address")

  @Volatile
  private var constructorRef: Constructor<Validator>? = null

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("Validator").append(')')
    }

  override fun fromJson(reader: JsonReader): Validator {
    var pubKey: PubKey? = null
    var votingPower: Int? = null
    var address: String? = null
    // One bit per property; a cleared bit means the property was present in the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          pubKey = nullablePubKeyAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          votingPower = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          address = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
      }
    }
    reader.endObject()
    // The mask equals 0xFFFFFFF8 only when all three bits are cleared; a body with just address
    // leaves 0xFFFFFFFB, so pubKey and votingPower fall back to their declared defaults.
    if (mask0 == 0xFFFFFFF8.toInt()) {
      return Validator(
          pubKey = pubKey,
          votingPower = votingPower,
          address = address
      )
    } else {
      var localConstructor = constructorRef
      if (localConstructor == null) {
        // votingPower uses the boxed Integer parameter type, while the mask uses primitive int;
        // the types must match the declared constructor exactly or the lookup throws.
        localConstructor = Validator::class.java.getDeclaredConstructor(PubKey::class.java,
            Int::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructor
      }
      // The trailing null fills the marker parameter.
      return localConstructor.newInstance(
          pubKey,
          votingPower,
          address,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Validator?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("pub_key")
    nullablePubKeyAdapter.toJson(writer, value_.pubKey)
    writer.name("voting_power")
    nullableIntAdapter.toJson(writer, value_.votingPower)
    writer.name("address")
    nullableStringAdapter.toJson(writer, value_.address)
    writer.endObject()
  }
}
