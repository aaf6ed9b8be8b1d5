/*
 * Holds the sponsor sheet's plan list and the user's chosen plan and payment channel as Compose
 * state. loadPayConfig fetches plans through AppApi in the given scope, fills products, keeps or
 * replaces the selection, and sets loaded so later calls skip the request unless forced.
 * createPaymentRoute then turns the matched plan and channel into a payment route.
 * findSelectedProduct matches selectedProductId against products, so an id absent from the list
 * yields null.
 */
package cyc.feature.home.sponsor

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import cyc.data.api.AppApi
import app.data.domain.SponsorPlan
import cyc.data.navigation.Route

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 顶赞弹窗整体状态：管理加载中 / 错误、顶赞档位列表和可选中的支付渠道
 */
class SponsorState(private val scope: CoroutineScope) {
    /** 支付配置是否已拉取成功；成功后不再重复请求。 */
    private var loaded: Boolean = false

    /** 接口请求顶赞档位列表时为 true，用于展示加载态。 */
    var isLoading: Boolean by mutableStateOf(false)
        private set

    /**
     * 拉取失败时的错误信息（为空表示当前无错误）。
     */
    var errorMessage: String? by mutableStateOf(null)
        private set

    /** 顶赞档位列表，由支付配置接口拉取。 */
    var products: List<SponsorPlan> by mutableStateOf(emptyList())
        private set
    /** 当前选中的顶赞档位 id，与 [products] 中某项 productId 匹配时用于支付。 */
    var selectedProductId: String? by mutableStateOf(null)
        private set
    /** 当前选中的支付渠道，默认支付宝。 */
    var selectedMethod: SponsorPaymentMethod by mutableStateOf(SponsorPaymentMethod.AliPay)
        private set

    /** 是否至少有一档顶赞。 */
    fun hasProducts(): Boolean = products.isNotEmpty()

    /** 选中的顶赞档位；未选或无效时为 null。 */
    fun findSelectedProduct(): SponsorPlan? =
        products.firstOrNull { it.productId == selectedProductId }

    fun selectProduct(productId: String) {
        selectedProductId = productId
    }

    fun selectMethod(method: SponsorPaymentMethod) {
        selectedMethod = method
    }

    /**
     * 拉取后台支付配置；加载中时直接返回，已拉取成功后不再请求。
     *
     * @param force 为 true 时忽略 [loaded] 再次请求。
     */
    fun loadPayConfig(force: Boolean = false) {
        // Returns while a fetch is in progress, even when force is true.
        if (isLoading) return

        if (loaded && !force) return
        scope.launch {
            isLoading = true
            errorMessage = null
            AppApi.getAppConfiguration()
                .onSuccess { data ->
                    val plans = data.paymentConfig.plans

                    products = plans

                    // Keeps the current choice if it is still offered, else picks the first plan:
                    // with "p2" selected, plans [p1, p2] keep "p2", plans [p1, p3] switch to "p1",
                    // and an empty list gives null.
                    selectedProductId = selectedProductId
                        ?.takeIf { id ->

                            plans.any { it.productId == id }
                        }
                        ?: plans.firstOrNull()?.productId

                    // Set only on success, so after a failure the next call fetches again.
                    loaded = true
                }
                .onFailure { e ->
                    errorMessage = e.message

                    // The selected id is kept, so findSelectedProduct and createPaymentRoute
                    // return null until a later load brings back a matching plan.
                    products = emptyList()

                }

            // Sits after both branches, so the loading flag clears on success and on failure.
            isLoading = false
        }
    }

    /** 用已选档位拼出支付页路由；无选中档位时返回 null。 */
    fun createPaymentRoute(): Route.SponsorPayment? {
        val product = findSelectedProduct() ?: return null
        // paymentType carries the channel's serializedName, such as "alipay" for AliPay.
        return Route.SponsorPayment(
            productId = product.productId,
            productName = product.productName,
            price = product.price,
            paymentType = selectedMethod.serializedName
        )
    }
}
