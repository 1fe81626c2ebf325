/*
 * Pairs a BigInteger amount with a denomination, convertible from a protobuf Coin.
 */
package tech.ralnenex.eventstream.stream.models

import cosmos.base.v1beta1.CoinOuterClass
import java.math.BigInteger
import kotlin.text.toBigIntegerOrNull

data class InnerCoin(val amount: BigInteger, val denom: String) {
  /**
   * An amount string that is not a whole number, such as "12abc", becomes zero instead of failing.
   */
  constructor(coin: CoinOuterClass.Coin) : this(
    coin.amount.toBigIntegerOrNull() ?: BigInteger.ZERO,
    coin.denom
  )
}
