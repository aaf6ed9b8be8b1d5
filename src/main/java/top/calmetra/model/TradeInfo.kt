/*
 * Immutable trade record whose string form is labelled Trade.
 */
package top.calmetra.model

data class TradeInfo(
    val tradeNo: String,
    val payUrl: String,
    val price: String,
) {
    override fun toString() = "Trade(tradeNo=$tradeNo, payUrl=$payUrl, price=$price)"
}
