/*
 * Reads and writes ProtocolVersion JSON for Moshi. It matches the keys p2p, block and app in any
 * order and skips all others. As each key is read, its bit is cleared from mask0. When all three
 * keys appeared, the plain constructor is used. Otherwise the cached reflective defaults
 * constructor receives the mask, so the missing fields fall back to their defaults.
 */
package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ProtocolVersionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ProtocolVersion>() {

  /**
   * The list order fixes the selectName indexes 0 to 2 that the when branches below rely on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
    "p2p",
    "block",
    "app",
  )
  /**
   * One String adapter serves all three fields because they share a type.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "p2p", )

  @Volatile
  private var constructorRef: Constructor<ProtocolVersion>? = null
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("ProtocolVersion").append(')')
  }

  override fun fromJson(reader: JsonReader): ProtocolVersion {
    var p2p: String? = null
    var block: String? = null
    var app: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          p2p = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          block = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          app = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
      }
    }
    reader.endObject()
    // Seeing all three keys clears bits 1, 2 and 4, leaving 0xfffffff8. Example: if app is
    // missing, bit 4 stays set and the mask is 0xfffffffc, so the reflective constructor path
    // runs.
    if (mask0 == 0xfffffff8.toInt()) {
      return ProtocolVersion(
          p2p,
          block,
          app,
      )
    } else {
      // Some fields were absent: let the synthetic constructor apply their defaults.
      val localConstructor: Constructor<ProtocolVersion> = this.constructorRef ?:
          ProtocolVersion::class.java.getDeclaredConstructor(String::class.java, String::class.java,
              String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      return localConstructor.newInstance(
          p2p,
          block,
          app,
          mask0,
          null,
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ProtocolVersion?) {
    // A null ProtocolVersion is rejected here. Callers that need null output wrap this adapter
    // with nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("p2p")
    nullableStringAdapter.toJson(writer, value_.p2p)
    writer.name("block")
    nullableStringAdapter.toJson(writer, value_.block)
    writer.name("app")
    nullableStringAdapter.toJson(writer, value_.app)
    writer.endObject()
  }
}
