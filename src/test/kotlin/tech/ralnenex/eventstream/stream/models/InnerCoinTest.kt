/*
 * Checks that InnerCoin built from a protobuf Coin parses the amount text into a BigInteger and
 * keeps the denom, and that an empty or non-numeric amount gives zero instead of throwing.
 */
package tech.ralnenex.eventstream.stream.models

import cosmos.base.v1beta1.CoinOuterClass
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import java.math.BigInteger

class InnerCoinTest {
    @Test
    fun `takes amount and denom from a coin`() {
        assertEquals(InnerCoin(BigInteger("1000000"), "nhash"), InnerCoin(CoinOuterClass.Coin("1000000", "nhash")))
    }

    @Test
    fun `an empty or unparseable amount becomes zero`() {
        assertEquals(BigInteger.ZERO, InnerCoin(CoinOuterClass.Coin("", "nhash")).amount)
        // A numeric prefix does not help: the whole text must parse, or the amount is zero.
        assertEquals(BigInteger.ZERO, InnerCoin(CoinOuterClass.Coin("12abc", "nhash")).amount)
    }
}
