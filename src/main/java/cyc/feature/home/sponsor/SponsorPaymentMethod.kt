/*
 * Maps each payment channel to the string sent as its payment type.
 */
package cyc.feature.home.sponsor

/** 顶赞支付渠道 */
enum class SponsorPaymentMethod(val serializedName: String) {
    AliPay("alipay"),
    WeChat("wxpay")
}
