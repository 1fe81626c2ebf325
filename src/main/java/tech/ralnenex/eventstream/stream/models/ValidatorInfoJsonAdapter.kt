/*
 * Converts between JSON objects and ValidatorInfo values for Moshi, mapping the keys "address",
 * "pub_key" and "voting_power" onto the three properties. fromJson matches each key to its index
 * in options, hands the value to a nested adapter and clears one mask bit per key it sees. That
 * mask decides whether the plain constructor or the default-filling constructor builds the result.
 * toJson writes the three keys in a fixed order. The reflective constructor is looked up once and
 * cached in a volatile field that all calls share.
 */
package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ValidatorInfoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ValidatorInfo>() {
  /**
   * The position of each name here is the number selectName returns, so reordering this list means
   * renumbering the when branches and their mask bits.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("address", "pub_key",
      "voting_power")

  /**
   * One String adapter serves both address and voting_power.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "address")

  private val nullablePubKeyAdapter: JsonAdapter<PubKey?> = moshi.adapter(PubKey::class.java,
      emptySet(), "pubKey")

  /**
   * Volatile so a constructor found on one thread is seen by others; a race only repeats the
   * lookup.
   */
  @Volatile
  private var constructorRef: Constructor<ValidatorInfo>? = null

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("ValidatorInfo").append(')')
    }

  override fun fromJson(reader: JsonReader): ValidatorInfo {
    var address: String? = null
    var pubKey: PubKey? = null
    var votingPower: String? = null
    // One bit per property; a cleared bit means the property was present in the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // An unknown key is dropped together with its whole value, nested objects included.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          address = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          pubKey = nullablePubKeyAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          votingPower = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
      }
    }
    reader.endObject()
    // 0xFFFFFFF8 is -1 with bits 0 to 2 cleared, meaning all three keys were present; if pub_key
    // is missing, the mask is -1 & ~1 & ~4 = 0xFFFFFFFA and the else branch runs.
    if (mask0 == 0xFFFFFFF8.toInt()) {
      return ValidatorInfo(
          address = address,
          pubKey = pubKey,
          votingPower = votingPower
      )
    } else {
      var localConstructor = constructorRef
      if (localConstructor == null) {
        // This is Kotlin's default-argument constructor: the properties, then an int mask whose
        // set bits select defaults, then a marker parameter.
        localConstructor = ValidatorInfo::class.java.getDeclaredConstructor(String::class.java,
            PubKey::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructor
      }
      return localConstructor.newInstance(
          address,
          pubKey,
          votingPower,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ValidatorInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("address")
    nullableStringAdapter.toJson(writer, value_.address)
    writer.name("pub_key")
    nullablePubKeyAdapter.toJson(writer, value_.pubKey)
    writer.name("voting_power")
    nullableStringAdapter.toJson(writer, value_.votingPower)
    writer.endObject()
  }
}
