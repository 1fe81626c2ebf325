/*
 * Tests reading the abci_info response and an abci_query answer, each through readAndRoundTrip, by
 * comparing the result with expected values.
 */
package tech.ralnenex.eventstream.stream.models

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class ABCITest {

    @Test
    fun `reads abci_info's response`() {
        // last_block_height arrives as the quoted "10412" and is expected as the Long 10412L,
        // while app_version stays the string "1".
        val response = readAndRoundTrip<ABCIInfoResponseResultResponse>(
            """{"data": "kvstore", "version": "0.38.2", "app_version": "1",
                "last_block_height": "10412", "last_block_app_hash": "AAAAAAAAAAA="}"""
        )
        assertEquals(
            ABCIInfoResponseResultResponse("kvstore", "0.38.2", "1", 10412L, "AAAAAAAAAAA="),
            response
        )
    }

    @Test
    fun `reads an abci_query answer`() {
        // The input has a null proofOps, and the expected response below gives no argument for it.
        val answer = readAndRoundTrip<ABCIQueryResponse>(
            """{"error": "", "id": -1, "jsonrpc": "2.0", "result": {"response": {
                "code": 0, "log": "exists", "info": "", "index": "0", "key": "YWJjZA==",
                "value": "MTIzNA==", "proofOps": null, "height": "10412", "codespace": ""}}}"""
        )
        // The empty error string and the id of -1 are compared exactly as sent.
        assertEquals("", answer.error)
        assertEquals(-1, answer.id)
        assertEquals("2.0", answer.jsonrpc)
        assertEquals(
            ABCIQueryResponseResultResponse(0, "exists", "", "0", "YWJjZA==", "MTIzNA==", "10412", ""),
            answer.result.response
        )
    }
}
