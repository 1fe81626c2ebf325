/*
 * Checks that the JSON-RPC envelope reads id and version, and that both are nullable, so an empty
 * object reads without error.
 */
package tech.ralnenex.eventstream.stream.models

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class JSONRPCTest {
    private val adapter = moshi.adapter(JSONRPC::class.java)

    @Test
    fun `reads id and version, and an empty object as nulls`() {
        assertEquals(JSONRPC(-1, "2.0"), adapter.fromJson("""{"jsonrpc": "2.0", "id": -1}"""))
        assertEquals(JSONRPC(null, null), adapter.fromJson("{}"))
    }
}
