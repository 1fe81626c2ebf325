/*
 * Converts between JSON objects and ValidatorPriority values, handling four keys: "address",
 * "pub_key", "voting_power" and "proposer_priority". fromJson maps each key to its option index,
 * decodes the value with a nested adapter and clears that key's bit in a mask. When all four keys
 * appeared, the plain constructor is called. Otherwise a cached reflective constructor receives
 * the mask, so it can apply the property defaults. toJson writes the four keys in a fixed order.
 */
package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ValidatorPriorityJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ValidatorPriority>() {
  /**
   * The option index gives both the when branch and the bit: address is 1, pub_key is 2,
   * voting_power is 4 and proposer_priority is 8.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("address", "pub_key", "voting_power", "proposer_priority")

  /**
   * One String adapter reads and writes address, voting_power and proposer_priority.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "address")

  private val nullableValidatorPriorityPubKeyAdapter:
      JsonAdapter<ValidatorPriorityPubKey?> = moshi.adapter(ValidatorPriorityPubKey::class.java,
      emptySet(), "pubKey")

  /**
   * Shared by every fromJson call; volatile so a constructor cached by one thread is visible to
   * the rest.
   */
  @Volatile
  private var constructorRef: Constructor<ValidatorPriority>? = null

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("ValidatorPriority").append(')')
    }

  override fun fromJson(reader: JsonReader): ValidatorPriority {
    var address: String? = null
    var pubKey: ValidatorPriorityPubKey? = null
    var votingPower: String? = null
    var proposerPriority: String? = null
    // One bit per property; a cleared bit means the property was present in the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Keys not in options are skipped along with their values.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          address = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          pubKey = nullableValidatorPriorityPubKeyAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          votingPower = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          proposerPriority = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
      }
    }
    reader.endObject()
    // With four properties the full mask is 0xFFFFFFF0; missing only proposer_priority gives
    // 0xFFFFFFF8, so the default-filling path runs.
    if (mask0 == 0xFFFFFFF0.toInt()) {
      return ValidatorPriority(
          address = address,
          pubKey = pubKey,
          votingPower = votingPower,
          proposerPriority = proposerPriority
      )
    } else {
      var localConstructor = constructorRef
      if (localConstructor == null) {
        // The parameter list is the four property types, then the int mask, then the marker type,
        // and it must match that constructor's signature exactly.
        localConstructor = ValidatorPriority::class.java.getDeclaredConstructor(String::class.java,
            ValidatorPriorityPubKey::class.java, String::class.java, String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructor
      }
      // The mask tells the constructor which properties to default, and the trailing null fills
      // the marker slot.
      return localConstructor.newInstance(
          address,
          pubKey,
          votingPower,
          proposerPriority,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ValidatorPriority?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("address")
    nullableStringAdapter.toJson(writer, value_.address)
    writer.name("pub_key")
    nullableValidatorPriorityPubKeyAdapter.toJson(writer, value_.pubKey)
    writer.name("voting_power")
    nullableStringAdapter.toJson(writer, value_.votingPower)
    writer.name("proposer_priority")
    nullableStringAdapter.toJson(writer, value_.proposerPriority)
    writer.endObject()
  }
}
