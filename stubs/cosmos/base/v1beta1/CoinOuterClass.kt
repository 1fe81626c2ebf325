// Stand-in for the Cosmos SDK's generated protobuf class cosmos.base.v1beta1.CoinOuterClass,
// holding only what InnerCoin reads from a Coin.
package cosmos.base.v1beta1

class CoinOuterClass {
    class Coin(val amount: String, val denom: String)
}
