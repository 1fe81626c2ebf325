package tech.ralnenex.eventstream.stream.models

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.assertThrows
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

/** Checks that reading [json] as a [T] fails with a JsonDataException whose message names [key]. */
fun <T> fails(type: Class<T>, json: String, key: String) {
    val e = assertThrows<JsonDataException> { moshi.adapter(type).fromJson(json) }
    assertTrue(e.message!!.contains(key), e.message)
}
