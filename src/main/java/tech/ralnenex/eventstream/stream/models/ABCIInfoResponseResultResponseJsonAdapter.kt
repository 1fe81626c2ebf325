/*
 * Converts ABCIInfoResponseResultResponse to and from a JSON object, handing each value to a Moshi
 * adapter for its type. fromJson tracks which optional keys appeared in a bit mask, then uses it
 * to choose between the plain constructor and a cached reflective constructor that fills absent
 * fields from their declared defaults; toJson writes all five keys in the options order.
 */
package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ABCIInfoResponseResultResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ABCIInfoResponseResultResponse>() {

    /**
     * selectName returns the index of a key in this list, so branches 0 to 4 in fromJson depend on
     * this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data",
        "version",
        "app_version",
        "last_block_height",
        "last_block_app_hash")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "data")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter<String?>(String::class.java, emptySet(), "version")

    private val nullableLongAdapter: JsonAdapter<Long?> =
            moshi.adapter<Long?>(Long::class.javaObjectType, emptySet(), "lastBlockHeight")

    @Volatile
    private var constructorRef: Constructor<ABCIInfoResponseResultResponse>? = null

    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("ABCIInfoResponseResultResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): ABCIInfoResponseResultResponse {
        var data_: String? = null
        var version: String? = null
        var appVersion: String? = null
        var lastBlockHeight: Long? = null
        var lastBlockAppHash: String? = null
        // Starts with all bits set; each optional key clears its bit (version 1, app_version 2,
        // last_block_height 3, last_block_app_hash 4), even for a JSON null, so an explicit null
        // overrides the default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for data throws here; an absent data key throws later through
                // missingProperty.
                0 -> data_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_",
                    "data", reader)
                1 -> {
                    version = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    appVersion = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    lastBlockHeight = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    lastBlockAppHash = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffffe1 is -1 with bits 1 to 4 cleared, so this is true only when all four optional
        // keys appeared; with only version present the mask is 0xfffffffd and the reflective path
        // runs.
        if (mask0 == 0xffffffe1.toInt()) {
            return ABCIInfoResponseResultResponse(
                data = data_ ?: throw Util.missingProperty("data_", "data", reader),
                version = version,
                appVersion = appVersion,
                lastBlockHeight = lastBlockHeight,
                lastBlockAppHash = lastBlockAppHash
            )
        }
        // Looked up once and then cached; set mask bits tell this constructor which parameters
        // take their defaults, so the nulls passed for absent fields are ignored.
        val localConstructor = constructorRef
                ?: ABCIInfoResponseResultResponse::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Long::class.javaObjectType,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                   ).also { constructorRef = it }
        return localConstructor.newInstance(
            data_ ?: throw Util.missingProperty("data_", "data", reader),
            version,
            appVersion,
            lastBlockHeight,
            lastBlockAppHash,
            mask0,
            null
       )
    }

    override fun toJson(writer: JsonWriter, value_: ABCIInfoResponseResultResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All keys are written even for null values; whether the nulls appear in the output
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("data")
        stringAdapter.toJson(writer, value_.data)
        writer.name("version")
        nullableStringAdapter.toJson(writer, value_.version)
        writer.name("app_version")
        nullableStringAdapter.toJson(writer, value_.appVersion)
        writer.name("last_block_height")
        nullableLongAdapter.toJson(writer, value_.lastBlockHeight)
        writer.name("last_block_app_hash")
        nullableStringAdapter.toJson(writer, value_.lastBlockAppHash)
        writer.endObject()
    }
}
