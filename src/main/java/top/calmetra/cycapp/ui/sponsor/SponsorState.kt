/*
 * Holds the sponsor screen's state as one immutable value; isSponsor, tradeStatus and userInfo
 * default to null until set.
 */
package top.calmetra.cycapp.ui.sponsor

import top.calmetra.cycapp.utils.LoadState2
import top.calmetra.model.PayItem
import top.calmetra.model.UserInfoData

data class SponsorState(
    val isSponsor: Boolean? = null,
    val isAliPay: Boolean = true,
    val payList: List<PayItem> = listOf(),
    val tradeStatus: TradeStatus? = null,
    val userInfo: LoadState2<UserInfoData>? = null
)
