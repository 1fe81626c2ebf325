/*
 * Converts BlockEvidence to and from JSON through Moshi. fromJson records in a bitmask whether the
 * evidence key appeared. When the key was present it calls the Kotlin constructor directly; when
 * it was absent it reflectively calls the synthetic defaults constructor so that the declared
 * default applies. The reflected constructor is cached for reuse.
 */
package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * A [JsonAdapter] for [BlockEvidence] with the following mappings:
 * - `evidence` -> [BlockEvidence.evidence]
 */
class BlockEvidenceJsonAdapter(moshi: Moshi) : JsonAdapter<BlockEvidence>() {
  private val options: JsonReader.Options = JsonReader.Options.of("evidence")
  private val nullableListOfEvidenceAdapter: JsonAdapter<List<Evidence>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
          Evidence::class.java), emptySet(), "evidence")

  @Volatile
  private var constructorRef: Constructor<BlockEvidence>? = null

  override fun toString(): String = "GeneratedJsonAdapter(BlockEvidence)"

  override fun fromJson(reader: JsonReader): BlockEvidence {
    var evidence: List<Evidence>? = null
    // Bit 0 set means evidence was not supplied. Clearing it on read turns -1 into -2, the value
    // checked after endObject.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null stores null and still counts as supplied.
        0 -> {
          evidence = nullableListOfEvidenceAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask0 == -2) {
      return BlockEvidence(
          evidence = evidence
      )
    } else {
      @Suppress("UNCHECKED_CAST") var constructor = this.constructorRef
      if (constructor == null) {
        // The synthetic constructor takes the declared parameters, an int mask of the parameters
        // to default, and a DefaultConstructorMarker that is passed as null.
        constructor = BlockEvidence::class.java.getDeclaredConstructor(List::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        )
        this.constructorRef = constructor
      }
      return constructor.newInstance(
          evidence,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: BlockEvidence?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("evidence")
    nullableListOfEvidenceAdapter.toJson(writer, value_.evidence)
    writer.endObject()
  }
}
