package top.calmetra.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 充值时服务端返回的数据
 *
 * @property payUrl 支付链接
 * @property price 实际支付
 * @property tradeNo 本地订单
 */
@Serializable
data class PayTrade(
    @SerialName("trade_no")
    val tradeNo: String = "",
    @SerialName("payurl")
    val payUrl: String = "",
    val price: String = ""
) {
    /**
     * The empty companion lets extension functions be declared on PayTrade.Companion.
     */
    companion object
}
