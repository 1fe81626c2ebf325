/*
 * Reads and writes NetInfoResponse JSON for Moshi, delegating id, jsonrpc and result to the Int,
 * String and NetInfo adapters obtained from the supplied Moshi. fromJson tracks which of the three
 * keys appeared in a bit mask. It calls the plain constructor when all of them were present, and
 * otherwise a cached reflective constructor that fills the rest with their null defaults. toJson
 * always writes the three keys in the same order.
 */
package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class NetInfoResponseJsonAdapter(moshi: Moshi) : JsonAdapter<NetInfoResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "jsonrpc",
        "result"
    )

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, emptySet(),
        "id"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(),
        "jsonrpc"
    )

    /**
     * Nested result objects go through whatever adapter Moshi supplies for NetInfo.
     */
    private val nullableNetInfoAdapter: JsonAdapter<NetInfo?> = moshi.adapter(
        NetInfo::class.java, emptySet(),
        "result"
    )

    @Volatile
    private var constructorRef: Constructor<NetInfoResponse>? = null

    // toString of Generated adapter from Moshi codegen
    override fun toString(): String {
        // 37 is the length of GeneratedJsonAdapter(NetInfoResponse): 21 + 15 + 1.
        return buildString(37) {
            append("GeneratedJsonAdapter(").append("NetInfoResponse").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): NetInfoResponse {
        var id: Int? = null
        var jsonrpc: String? = null
        var result: NetInfo? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys yield -1 and are skipped with their values; a repeated key overwrites
            // the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    jsonrpc = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    result = nullableNetInfoAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
            }
        }
        reader.endObject()
        // All three low bits cleared means every key was seen. Example: a body with only id and
        // result leaves bit 1 set, giving mask 0xfffffffa, so jsonrpc falls back to null through
        // the reflective path.
        if (mask0 == 0xfffffff8.toInt()) {
            // All parameters present, invoke constructor
            return NetInfoResponse(
                id = id,
                jsonrpc = jsonrpc,
                result = result
            )
        } else {
            // Reflectively invoke constructor, as at least one parameter is missing
            var localConstructor: Constructor<NetInfoResponse>? = constructorRef
            if (localConstructor == null) {
                // This must match the synthetic defaults constructor: three property types, the
                // Int mask, then the marker, which is passed as null below.
                localConstructor = NetInfoResponse::class.java.getDeclaredConstructor(
                    Int::class.javaObjectType, String::class.java, NetInfo::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                this.constructorRef = localConstructor
            }
            return localConstructor.newInstance(
                id,
                jsonrpc,
                result,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: NetInfoResponse?) {
        // Throwing here instead of writing null keeps this adapter non-nullable; callers that need
        // null output wrap it with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableIntAdapter.toJson(writer, value_.id)
        writer.name("jsonrpc")
        nullableStringAdapter.toJson(writer, value_.jsonrpc)
        writer.name("result")
        nullableNetInfoAdapter.toJson(writer, value_.result)
        writer.endObject()
    }
}
