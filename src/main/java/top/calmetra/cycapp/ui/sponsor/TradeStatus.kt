package top.calmetra.cycapp.ui.sponsor

import top.calmetra.model.TradeInfo

/** Where the current order stands: being created, created (with its trade), or failed. */
sealed interface TradeStatus {
    data object PayPending : TradeStatus

    data class PaySucceeded(val info: TradeInfo) : TradeStatus

    data class PayFailed(val message: String) : TradeStatus
}
