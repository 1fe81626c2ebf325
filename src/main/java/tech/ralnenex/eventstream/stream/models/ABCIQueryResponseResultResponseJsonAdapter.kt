/*
 * Reads and writes ABCIQueryResponseResultResponse JSON, in which all eight properties are
 * nullable with null defaults. fromJson records in the bitmask mask0 which keys appeared, one bit
 * per property in declaration order. When all eight appeared it calls the primary constructor.
 * Otherwise it calls Kotlin's default-argument constructor through reflection and passes the mask,
 * so absent properties take their declared defaults. That constructor is looked up once and cached
 * in constructorRef, and toJson writes all eight keys in the same order.
 */
package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ABCIQueryResponseResultResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ABCIQueryResponseResultResponse>() {

    /**
     * The position of each name is both the index selectName returns and the mask bit its branch
     * clears, so reordering the names breaks both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "code",
        "log",
        "info",
        "index",
        "key",
        "value",
        "height",
        "codespace"
    )

    /**
     * Int::class.javaObjectType asks for the boxed Integer adapter, which can return null, unlike
     * the primitive int adapter.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "code")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "log")

    /**
     * Volatile so that a constructor cached by one thread is seen by others; two threads racing
     * here only repeat the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ABCIQueryResponseResultResponse>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ABCIQueryResponseResultResponse)"

    override fun fromJson(reader: JsonReader): ABCIQueryResponseResultResponse {
        var code: Int? = null
        var log: String? = null
        var info: String? = null
        var index: String? = null
        var key: String? = null
        var value: String? = null
        var height: String? = null
        var codespace: String? = null
        // All bits start set, and each branch clears its property's bit, so a bit still set after
        // the loop means the key never appeared; an explicit JSON null still clears it.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    code = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    log = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    info = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    index = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    key = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    value = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    height = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    codespace = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffff00 means bits 0 to 7 are all cleared, so every key appeared. Example:
        // {"code":0,"log":"ok"} clears only bits 0 and 1, which leaves 0xfffffffc and takes the
        // reflective path.
        if (mask0 == 0xffffff00.toInt()) {
            return ABCIQueryResponseResultResponse(
                code = code,
                log = log,
                info = info,
                index = index,
                key = key,
                value = value,
                height = height,
                codespace = codespace
            )
        }
        // The parameter types must match the primary constructor in order, followed by the int
        // mask and the marker. Adding, removing or reordering a property needs matching edits
        // here, in options and in the mask constants, or getDeclaredConstructor throws.
        val localConstructor: Constructor<ABCIQueryResponseResultResponse> = constructorRef
            ?: ABCIQueryResponseResultResponse::class.java.getDeclaredConstructor(
                Int::class.javaObjectType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        // In the example above, the set bits 2 to 7 make the constructor apply the null defaults
        // for info through codespace; the trailing null fills the marker slot.
        return localConstructor.newInstance(
            code,
            log,
            info,
            index,
            key,
            value,
            height,
            codespace,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: ABCIQueryResponseResultResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every key is written even when its value is null; whether that pair reaches the output
        // depends on the writer's serializeNulls setting.
        writer.name("code")
        nullableIntAdapter.toJson(writer, value_.code)
        writer.name("log")
        nullableStringAdapter.toJson(writer, value_.log)
        writer.name("info")
        nullableStringAdapter.toJson(writer, value_.info)
        writer.name("index")
        nullableStringAdapter.toJson(writer, value_.index)
        writer.name("key")
        nullableStringAdapter.toJson(writer, value_.key)
        writer.name("value")
        nullableStringAdapter.toJson(writer, value_.value)
        writer.name("height")
        nullableStringAdapter.toJson(writer, value_.height)
        writer.name("codespace")
        nullableStringAdapter.toJson(writer, value_.codespace)
        writer.endObject()
    }
}
