/*
 * Converts ValidatorsResponseResult to and from a JSON object with the keys block_height,
 * validators, count and total, and hands each value to a Moshi adapter for its type. fromJson
 * accepts the keys in any order and skips unknown ones. It throws when block_height or validators
 * is null or absent, and it records in a bit mask whether count and total appeared. If either is
 * absent, the object is built through the Kotlin defaults constructor, which is looked up by
 * reflection and cached in constructorRef. toJson writes the four names in a fixed order.
 */
package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ValidatorsResponseResultJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ValidatorsResponseResult>() {
  /**
   * The position of each name is the index that selectName returns, so this order must match the
   * branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("block_height",
      "validators", "count", "total")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "blockHeight")

  private val listOfValidatorPriorityAdapter: JsonAdapter<List<ValidatorPriority>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ValidatorPriority::class.java),
      emptySet(), "validators")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "count")

  /**
   * Volatile makes a constructor cached by one thread visible to the others, and a race between
   * threads only repeats the same reflective lookup.
   */
  @Volatile
  private var constructorRef: Constructor<ValidatorsResponseResult>? = null

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("ValidatorsResponseResult").append(')')
  }

  override fun fromJson(reader: JsonReader): ValidatorsResponseResult {
    var blockHeight: Long? = null
    var validators: List<ValidatorPriority>? = null
    var count: String? = null
    var total: String? = null
    // Bits stay set for parameters that were absent and need their default values.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null throws here instead of being stored, so required fields cannot silently end
        // up null.
        0 -> blockHeight = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("blockHeight",
            "block_height", reader)
        1 -> validators = listOfValidatorPriorityAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("validators", "validators", reader)
        2 -> {
          count = nullableStringAdapter.fromJson(reader)
          // The bit is cleared even when the value read is null, so an explicit null replaces the
          // default, for example -1 & ~4 = -5.
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          total = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -13 is -1 with bits 2 and 3 cleared (-1 & ~4 & ~8), which means both count and total were
    // seen. Bits 0 and 1, for the required fields, are never cleared.
    if (mask0 == -13) {
      // Both optional values were present, so the primary constructor can be used.
      return ValidatorsResponseResult(
          blockHeight = blockHeight ?: throw Util.missingProperty("blockHeight", "block_height",
              reader),
          validators = validators ?: throw Util.missingProperty("validators", "validators", reader),
          count = count,
          total = total
      )
    } else {
      // Use the synthetic defaults constructor so absent values get their defaults.
      val localConstructor: Constructor<ValidatorsResponseResult> = this.constructorRef
          ?: ValidatorsResponseResult::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
          List::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The required fields are still checked here, and the mask tells the constructor which of
      // count and total should take their defaults.
      return localConstructor.newInstance(
          blockHeight ?: throw Util.missingProperty("blockHeight", "block_height", reader),
          validators ?: throw Util.missingProperty("validators", "validators", reader),
          count,
          total,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ValidatorsResponseResult?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("block_height")
    longAdapter.toJson(writer, value_.blockHeight)
    writer.name("validators")
    listOfValidatorPriorityAdapter.toJson(writer, value_.validators)
    writer.name("count")
    nullableStringAdapter.toJson(writer, value_.count)
    writer.name("total")
    nullableStringAdapter.toJson(writer, value_.total)
    writer.endObject()
  }
}
