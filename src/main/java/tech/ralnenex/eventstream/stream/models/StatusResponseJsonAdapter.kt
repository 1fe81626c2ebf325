/*
 * Converts StatusResponse to and from a JSON object keyed "id", "jsonrpc" and "result". The id is
 * read as a boxed nullable Int, the jsonrpc value as a string, and result through Moshi's adapter
 * for Status. As in the other adapters, fromJson marks the keys it saw in a mask, and that mask
 * chooses between the plain constructor and a cached reflective one.
 */
package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class StatusResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<StatusResponse>() {
    /**
     * The positions here give selectName results 0 for id, 1 for jsonrpc and 2 for result.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "jsonrpc", "result")

    /**
     * The boxed Integer class is used so that a JSON null can come back as null rather than
     * failing as a primitive.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "jsonrpc")

    private val nullableStatusAdapter: JsonAdapter<Status?> =
        moshi.adapter(Status::class.java, emptySet(), "result")

    /**
     * This is cached after the first parse that lacks a key; being volatile, it is visible across
     * threads.
     */
    @Volatile
    private var constructorRef: Constructor<StatusResponse>? = null

    /**
     * The capacity of 36 is the length of "GeneratedJsonAdapter(StatusResponse)".
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("StatusResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): StatusResponse {
        var id: Int? = null
        var jsonrpc: String? = null
        var result: Status? = null
        // It starts as -1 with all bits set, and reading a key clears its bit, even when the value
        // is JSON null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    jsonrpc = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (2.inv())
                }
                2 -> {
                    result = nullableStatusAdapter.fromJson(reader)
                    mask0 = mask0 and (4.inv())
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // When all three keys are present the mask is -8. A reply with only id and result gives
        // -11, so bit 1 stays set and the mask-taking constructor is used.
        if (mask0 == 0xFFFFFFF8.toInt()) return StatusResponse(id, jsonrpc, result)
        // The id parameter is looked up as the boxed Integer to match the nullable Int property.
        val localConstructor = constructorRef ?: StatusResponse::class.java.getDeclaredConstructor(
            Int::class.javaObjectType,
            String::class.java,
            Status::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        return localConstructor.newInstance(
            id,
            jsonrpc,
            result,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: StatusResponse?) {
        // Null input throws; use nullSafe() for nullable responses.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // All three keys are always named here. Whether a null value then appears in the output
        // depends on the writer's serializeNulls setting.
        writer.name("id")
        nullableIntAdapter.toJson(writer, value_.id)
        writer.name("jsonrpc")
        nullableStringAdapter.toJson(writer, value_.jsonrpc)
        writer.name("result")
        nullableStatusAdapter.toJson(writer, value_.result)
        writer.endObject()
    }
}
