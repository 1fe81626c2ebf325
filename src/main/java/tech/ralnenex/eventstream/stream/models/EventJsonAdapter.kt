package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class EventJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Event>() {

    private val options: JsonReader.Options = JsonReader.Options.of("key", "value", "index")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "key")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "index")

    @Volatile
    private var constructorRef: Constructor<Event>? = null

    override fun toString(): String = "GeneratedJsonAdapter(Event)"

    override fun fromJson(reader: JsonReader): Event {
        var key: String? = null
        var value: String? = null
        var index: Boolean? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    key = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    value = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    index = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (mask0 == 0xfffffff8.toInt()) {
            return Event(
                key = key,
                value = value,
                index = index
            )
        }
        val localConstructor: Constructor<Event> = constructorRef
            ?: Event::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Boolean::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        return localConstructor.newInstance(
            key,
            value,
            index,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: Event?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        nullableStringAdapter.toJson(writer, value_.key)
        writer.name("value")
        nullableStringAdapter.toJson(writer, value_.value)
        writer.name("index")
        nullableBooleanAdapter.toJson(writer, value_.index)
        writer.endObject()
    }
}
