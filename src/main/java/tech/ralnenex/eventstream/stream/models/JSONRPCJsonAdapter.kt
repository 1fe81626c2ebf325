/*
 * Reads and writes the JSON-RPC envelope, treating id and jsonrpc as nullable. fromJson records in
 * a bit mask which keys were present; when both appeared it calls the constructor directly,
 * otherwise it invokes the Kotlin default-arguments constructor through reflection so absent
 * fields take their declared defaults. That constructor is looked up once and cached.
 */
package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class JSONRPCJsonAdapter(
    moshi: Moshi
) : JsonAdapter<JSONRPC>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "jsonrpc")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "jsonrpc")

    @Volatile
    private var constructorRef: Constructor<JSONRPC>? = null

    override fun toString(): String = "GeneratedJsonAdapter(JSONRPC)"

    override fun fromJson(reader: JsonReader): JSONRPC {
        var id: Int? = null
        var jsonrpc: String? = null
        // Bit 0 tracks id and bit 1 tracks jsonrpc; a bit still set means the key was missing and
        // its default should be used.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    jsonrpc = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 3.inv() is the mask with bits 0 and 1 cleared, meaning both keys were seen; for example
        // {"id":1,"jsonrpc":"2.0"} gives -1 then -2 then -4, which equals 3.inv().
        if (mask0 == 3.inv()) {
            return JSONRPC(
                    id = id,
                    jsonrpc = jsonrpc
            )
        } else {
            // The reflective constructor takes both fields, the mask as a primitive int and a
            // marker argument; a concurrent first use may look it up twice, and either lookup
            // yields the same constructor.
            val localConstructor: Constructor<JSONRPC> = constructorRef ?:
            JSONRPC::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also {
                        constructorRef = it
                    }
            return localConstructor.newInstance(id, jsonrpc, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: JSONRPC?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableIntAdapter.toJson(writer, value_.id)
        writer.name("jsonrpc")
        nullableStringAdapter.toJson(writer, value_.jsonrpc)
        writer.endObject()
    }
}
