/*
 * Checks that a StatusResponse holding node, sync and validator models can be written with
 * ObjectOutputStream and read back equal. writeObject throws if any object in the graph is not
 * Serializable, so this covers every nested class used. Named arguments leave the remaining fields
 * at their defaults.
 */
package tech.ralnenex.eventstream.stream.models

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

class JavaSerializationTest {
    @Test
    fun `a status response with every nested model survives Java serialization`() {
        val status = StatusResponse(
            id = -1,
            jsonrpc = "2.0",
            result = Status(
                nodeInfo = NodeInfo(
                    protocolVersion = ProtocolVersion("8", "11", "0"),
                    id = "b3bb8bd5d1fd2a1e6fc3f9e5f2e7d4c3b2a19080",
                    network = "pio",
                    other = NodeInfoOther("on", "tcp://0.0.0.0:26657"),
                ),
                syncInfo = SyncInfo(latestBlockHeight = 8578450, catchingUp = false),
                validatorInfo = ValidatorInfo("C3B0741E", PubKey("tendermint/PubKeyEd25519", "q0F="), "10"),
            ),
        )
        // also returns the byte stream itself; use closes the object stream first, which flushes
        // its buffered bytes before toByteArray reads them.
        val bytes = ByteArrayOutputStream().also { ObjectOutputStream(it).use { out -> out.writeObject(status) } }
        val back = ObjectInputStream(ByteArrayInputStream(bytes.toByteArray())).use { it.readObject() }
        // Equality is by value, so the deserialized graph must match field by field, not by
        // identity.
        assertEquals(status, back)
    }
}
