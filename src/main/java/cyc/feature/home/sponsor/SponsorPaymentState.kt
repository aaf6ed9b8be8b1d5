/*
 * Runs the sponsor payment in two steps: createTrade places an order through UserApi and stores it
 * in currentTrade, then checkTradeStatus queries that order and, once paid, sets isPaid and
 * refreshes the cached user record. All fields are Compose state with private setters, so the UI
 * observes them while only these methods change them. checkTradeStatus does nothing until an order
 * exists, so createTrade or pay must succeed first.
 */
package cyc.feature.home.sponsor

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import cyc.data.AppDatabase
import cyc.data.DataStores
import cyc.data.api.UserApi
import app.data.domain.PayTrade

import app.entity.toEntity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 顶赞支付弹层内部状态（加载 / 下单 / 检测支付结果）
 */
class SponsorPaymentState(
    private val scope: CoroutineScope
) {
    /** 下单请求时的加载态 */
    var isLoading: Boolean by mutableStateOf(false)
        private set
    /** 下单失败时的错误说明 */
    var tradeMessage: String? by mutableStateOf(null)
        private set
    /** 当前订单；为空表示尚未下单或下单失败 */
    var currentTrade: PayTrade? by mutableStateOf(null)
        private set
    /** 检测支付状态期间为 true，避免重复请求 */
    var isBusy: Boolean by mutableStateOf(false)
        private set
    /** 检测支付状态时的错误文案 */
    var errorMessage: String? by mutableStateOf(null)
        private set
    /** 检测到已支付后为 true */
    var isPaid: Boolean by mutableStateOf(false)
        private set

    /** 是否展示支付区域；下单成功后置为 false */
    var paymentVisible: Boolean by mutableStateOf(false)
        private set

    fun createTrade(paymentType: String, productId: String) {
        scope.launch {
            // Clears the previous attempt's errors and paid flag, so a new order starts unpaid
            // with no leftover messages.
            isLoading = true
            tradeMessage = null
            errorMessage = null
            isPaid = false
            UserApi.buy(paymentType, productId)
                .onSuccess { trade ->
                    currentTrade = trade
                    // Hides the payment area once an order exists; showPayment sets it back to
                    // true.
                    paymentVisible = false
                }.onFailure { error ->
                    tradeMessage = error.message ?: "网络异常"
                    // A failed order drops any earlier trade, so checkTradeStatus returns early
                    // until a new order succeeds.
                    currentTrade = null
                }
            // Sits after both branches, so the loading flag clears whether the order succeeded or
            // failed.
            isLoading = false
        }
    }

    fun pay(paymentType: String, productId: String) {
        createTrade(paymentType, productId)
    }

    fun showPayment() {
        paymentVisible = true
    }

    /** 检测当前订单是否已支付 */
    fun checkTradeStatus() {
        val trade = currentTrade ?: return
        // Skips the request while an earlier check is still running.
        if (isBusy) return
        scope.launch {
            isBusy = true
            errorMessage = null
            UserApi.buyCheck(trade.tradeNo)
                .onSuccess { result ->
                    if (result.paid) {
                        isPaid = true

                        // 支付成功后：刷新一次本地用户信息缓存
                        refreshUserInfo()

                    } else {
                        // The request succeeded but the order is unpaid, so this message tells the
                        // user to retry later.
                        errorMessage = "支付尚未完成，请稍后再试"
                    }
                }
                .onFailure { error ->
                    errorMessage = error.message ?: "网络异常"
                }
            // Cleared after either outcome so the next check can run.
            isBusy = false
        }
    }

    /** 刷新本地缓存的用户信息；会话无效或请求失败时忽略 */
    private suspend fun refreshUserInfo() {
        // Reads the current session value once; an invalid session skips the request and leaves
        // the cached user unchanged.
        val session = DataStores.userStore.stateFlow().value
        if (session.invalid) return
        // Only a successful response is saved to the database; a failed request changes nothing.
        UserApi.getUserInfo().onSuccess { userInfo ->
            AppDatabase.getInstance().userDao().save(userInfo.toEntity(session.token ?: ""))
        }
    }
}
