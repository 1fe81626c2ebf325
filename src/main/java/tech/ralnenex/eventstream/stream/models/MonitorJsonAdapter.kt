/*
 * Converts Monitor to and from a JSON object with thirteen capitalised keys. fromJson walks the
 * object once: it matches each key by its index in options, hands the value to one of three shared
 * nullable adapters, and clears that key's bit in a mask. After the object closes, the mask
 * decides between calling Monitor's constructor directly and calling, through cached reflection,
 * the constructor that fills defaults for absent keys. toJson writes every key in the same fixed
 * order, and the cached constructor is the only state kept between calls.
 */
package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MonitorJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Monitor>() {
    /**
     * Each name's position here is the index fromJson matches on and the bit it clears, so
     * reordering or inserting a name must be mirrored in the when branches, the mask constants and
     * the final comparison.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Active",
        "Start",
        "Duration",
        "Idle",
        "Bytes",
        "Samples",
        "InstRate",
        "CurRate",
        "AvgRate",
        "PeakRate",
        "BytesRem",
        "TimeRem",
        "Progress")

    /**
     * javaObjectType asks for the boxed Boolean, whose adapter reads a JSON null as null instead
     * of failing.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "active")

    /**
     * This one String adapter serves all eleven string keys; the field name passed is simply the
     * first property it serves.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "start")

    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "progress")

    @Volatile
    private var constructorRef: Constructor<Monitor>? = null

    override fun toString(): String = "GeneratedJsonAdapter(Monitor)"

    override fun fromJson(reader: JsonReader): Monitor {
        var active: Boolean? = null
        var start: String? = null
        var duration: String? = null
        var idle: String? = null
        var bytes: String? = null
        var samples: String? = null
        var instRate: String? = null
        var curRate: String? = null
        var avgRate: String? = null
        var peakRate: String? = null
        var bytesRem: String? = null
        var timeRem: String? = null
        var progress: Int? = null
        // Bits 0-12 follow the keys; a bit still set after the loop asks for that default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the index of a listed key, or -1 for any other key; a key repeated
            // in the object overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is skipped together with its whole value, nested objects
                    // included, so extra fields do not break decoding.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    active = nullableBooleanAdapter.fromJson(reader)
                    // The bit is cleared even when the value is JSON null, so an explicit null
                    // counts as present and is passed on as null.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    start = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    duration = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    idle = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    bytes = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    samples = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    instRate = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    curRate = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    avgRate = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    peakRate = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    bytesRem = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    timeRem = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    progress = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
            }
        }
        reader.endObject()
        // When all thirteen low bits are clear, every key appeared and the constructor is called
        // without reflection. For example, an object with only Active and Progress leaves mask0 at
        // 0xffffeffe, which is not 0xffffe000, so the reflective path below runs with bits 1 to 11
        // set and those eleven properties take their defaults.
        if (mask0 == 0xffffe000.toInt()) {
            return Monitor(
                active = active,
                start = start,
                duration = duration,
                idle = idle,
                bytes = bytes,
                samples = samples,
                instRate = instRate,
                curRate = curRate,
                avgRate = avgRate,
                peakRate = peakRate,
                bytesRem = bytesRem,
                timeRem = timeRem,
                progress = progress
            )
        }
        // The parameter list is the thirteen property types in declaration order, then a primitive
        // int for the mask, then the marker type. It must match Monitor's defaults constructor
        // exactly, or getDeclaredConstructor throws NoSuchMethodException.
        val localConstructor = constructorRef
                ?: Monitor::class.java.getDeclaredConstructor(
                        Boolean::class.javaObjectType,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Int::class.javaObjectType,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                   ).also { constructorRef = it }
        // The arguments follow the same order; mask0 tells the constructor which values to replace
        // with defaults, and null fills the marker slot.
        return localConstructor.newInstance(
            active,
            start,
            duration,
            idle,
            bytes,
            samples,
            instRate,
            curRate,
            avgRate,
            peakRate,
            bytesRem,
            timeRem,
            progress,
            mask0,
            null
       )
    }

    override fun toJson(writer: JsonWriter, value_: Monitor?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written even for a null property; whether a name with a null value reaches
        // the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("Active")
        nullableBooleanAdapter.toJson(writer, value_.active)
        writer.name("Start")
        nullableStringAdapter.toJson(writer, value_.start)
        writer.name("Duration")
        nullableStringAdapter.toJson(writer, value_.duration)
        writer.name("Idle")
        nullableStringAdapter.toJson(writer, value_.idle)
        writer.name("Bytes")
        nullableStringAdapter.toJson(writer, value_.bytes)
        writer.name("Samples")
        nullableStringAdapter.toJson(writer, value_.samples)
        writer.name("InstRate")
        nullableStringAdapter.toJson(writer, value_.instRate)
        writer.name("CurRate")
        nullableStringAdapter.toJson(writer, value_.curRate)
        writer.name("AvgRate")
        nullableStringAdapter.toJson(writer, value_.avgRate)
        writer.name("PeakRate")
        nullableStringAdapter.toJson(writer, value_.peakRate)
        writer.name("BytesRem")
        nullableStringAdapter.toJson(writer, value_.bytesRem)
        writer.name("TimeRem")
        nullableStringAdapter.toJson(writer, value_.timeRem)
        writer.name("Progress")
        nullableIntAdapter.toJson(writer, value_.progress)
        writer.endObject()
    }
}
