package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.Moshi
import org.junit.jupiter.api.Assertions.assertEquals
import java.time.OffsetDateTime

/** The Moshi a caller builds, as the README shows. */
val moshi: Moshi = Moshi.Builder().add(OffsetDateTime::class.java, OffsetDateTimeAdapter()).build()

/** Reads [json] into a [T], writes that back with toJson and checks it reads back equal. */
inline fun <reified T> readAndRoundTrip(json: String): T {
    val adapter = moshi.adapter(T::class.java)
    val model = adapter.fromJson(json)!!
    assertEquals(model, adapter.fromJson(adapter.toJson(model)))
    return model
}
