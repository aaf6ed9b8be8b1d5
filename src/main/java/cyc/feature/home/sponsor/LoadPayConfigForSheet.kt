/*
 * Calls loadPayConfig without force, so the request is sent only until one load succeeds.
 */
package cyc.feature.home.sponsor

/**
 * 底部弹窗打开时拉取支付配置；若此前已拉取成功则不再重复请求。
 */
fun loadPayConfigForSheet(sponsorState: SponsorState) {
    sponsorState.loadPayConfig()
}
