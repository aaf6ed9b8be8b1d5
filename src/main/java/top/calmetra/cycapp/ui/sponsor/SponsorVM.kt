/*
 * View model for the sponsor screen that loads payment items, creates an order and then checks
 * whether it was paid. The trade status moves from null to PayPending, then to PaySucceeded or
 * PayFailed. buyCheck acts only on PaySucceeded, and a confirmed payment or clearTrade sets it
 * back to null. Both buy and buyCheck need a stored user id other than -1 and a non-empty token.
 */
package top.calmetra.cycapp.ui.sponsor

import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import org.orbitmvi.orbit.syntax.Syntax
import repository.AppRepository
import repository.UserDataRepository
import repository.UserRepository
import top.calmetra.cycapp.AppConfig
import top.calmetra.cycapp.BaseVM
import top.calmetra.cycapp.UserData
import top.calmetra.cycapp.ui.common.collectResult
import top.calmetra.model.PayItem

@HiltViewModel
class SponsorVM @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val userRep: UserRepository,
    private val userDataRep: UserDataRepository,
    private val userData: UserData,
    private val appRep: AppRepository
) :
    BaseVM<SponsorState, SponsorEffect>(savedStateHandle) {
    /**
     * The sponsor flag comes from AppConfig.enabled and the user info from the flow's current
     * value. payList keeps its default until initData loads the config.
     */
    override fun createInitialState(): SponsorState =
        SponsorState(
            isSponsor = AppConfig.enabled,
            userInfo = userData.userDataFlow.value
        )

    override suspend fun initData(syntax: Syntax<SponsorState, SponsorEffect>) {
        // Waits 400 ms, then starts the config load as its own intent.
        delay(400)
        initState()
    }

    private fun initState() = intent {
        // filterNotNull skips null config emissions. If the result fails, payList is left as it
        // was.
        val result = appRep.getConfig().filterNotNull().collectResult()
        result.onSuccess {
            reduce {
                state.copy(
                    payList = it.payItems
                )
            }
        }
    }

    fun buy(payItem: PayItem) = intent {
        val (id, token) = userDataRep.userData.first()
        // Without a logged-in user, this returns quietly, with no toast and no state change.
        if (token.isEmpty() || id == -1) {
            return@intent
        }
        reduce {
            state.copy(tradeStatus = TradeStatus.PayPending)
        }
        // The payment method is chosen by isAliPay as it stands now, which updatePayValue sets.
        val result = userRep.buy(token, id, state.isAliPay, payItem.id).collectResult()
        result.onFailure {
            postSideEffect(SponsorEffect.ToastEffect("订单创建失败"))
            reduce {
                state.copy(
                    tradeStatus = TradeStatus.PayFailed(it.message ?: "未知错误")
                )
            }
        }
        result.onSuccess {
            reduce {
                state.copy(
                    tradeStatus = TradeStatus.PaySucceeded(it)
                )
            }
        }
    }

    fun buyCheck() = intent {
        val (id, token) = userDataRep.userData.first()
        if (token.isEmpty() || id == -1) return@intent
        val tradeStatus = state.tradeStatus
        // Needs an order from a successful buy, because its trade number is sent for the check.
        if (tradeStatus !is TradeStatus.PaySucceeded) return@intent
        val result = userRep.buyCheck(token, id, tradeStatus.info.tradeNo).collectResult()
        result.onFailure {
            postSideEffect(SponsorEffect.ToastEffect("支付失败"))
        }
        result.onSuccess { success ->
            postSideEffect(SponsorEffect.ToastEffect("支付${if (success) "成功" else "失败"}"))
            // When the check reports false, only the toast is shown and PaySucceeded stays, so the
            // check can be run again.
            if (success) {
                appRep.clearCache()
                userData.setLoading(true)
                userData.initState()
                // Reads whatever value the flow holds once initState returns.
                val userInfo = userData.userDataFlow.value
                reduce {
                    state.copy(
                        isSponsor = true,
                        tradeStatus = null,
                        userInfo = userInfo
                    )
                }
            }
        }
    }

    fun updatePayValue(value: Boolean) = intent {
        reduce {
            state.copy(
                isAliPay = value
            )
        }
    }

    fun clearTrade() = intent {
        reduce {
            state.copy(tradeStatus = null)
        }
    }
}
