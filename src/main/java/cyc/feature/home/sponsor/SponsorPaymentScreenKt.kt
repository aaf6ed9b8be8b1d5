/*
 * Drives the payment step for a sponsor product. It asks a shared SponsorPaymentState to pay on
 * entry, opens the trade's payment URL outside the app, and re-checks the trade status when the
 * user comes back. The screen and its sub-views only read that state object and call its methods:
 * pay fills currentTrade or tradeMessage, showPayment sets paymentVisible, and checkTradeStatus
 * can set isPaid. The order is pay, then opening the URL and showPayment, then status checks on
 * resume; the back button appears only after isPaid turns true.
 */
package cyc.feature.home.sponsor

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LifecycleResumeEffect
import cyc.core.ui.animation.CircularProgressIndicator
import cyc.core.ui.component.ButtonColors
import cyc.core.ui.component.ColumnGap
import cyc.core.ui.component.RowGap
import cyc.core.ui.component.Button
import cyc.core.ui.component.Text
import cyc.core.ui.ThemeColors
import cyc.core.ui.LocalColorScheme
import cyc.core.ui.AppIcons
import cyc.core.ui.TypographyHolder
import cyc.core.ui.modifier.paddingValues
import cyc.core.ui.navigation.LocalNavigator
import app.core.ui.util.clickableFade
import app.data.domain.PayTrade
import app.core.UrlOpener
import app.resources.vectors.getChevronLeft20
import cyc.core.ui.component.IconFromVector
import ui.shape.SquircleShapeFactory

/**
 * Root screen; amount is an Int here and is turned into text only for display, so 30 is shown as
 * "¥30".
 */
@Composable
fun SponsorPaymentScreen(
    productId: String,
    productName: String,
    amount: Int,
    paymentType: String,
    colors: ThemeColors = LocalColorScheme.current
) {
    val state = rememberSponsorPaymentState()

    // Keyed on productId and paymentType, so pay runs once per pair rather than on every
    // recomposition; if either key changes, the running call is cancelled and pay starts again
    // with the new values.
    LaunchedEffect(productId, paymentType) {
        state.pay(paymentType, productId)
    }

    val activeTrade = state.currentTrade
    // Opens the payment page automatically once a trade exists and it has not been shown yet.
    LaunchedEffect(activeTrade?.tradeNo, state.paymentVisible) {
        // Without a trade there is no URL yet; the effect runs again when tradeNo changes from
        // null to a value.
        val trade = activeTrade ?: return@LaunchedEffect
        // showPayment is called only when openUrl reports success, so a failed open leaves
        // paymentVisible false and the user can retry with the manual pay button. Once
        // paymentVisible flips to true the effect restarts, but this check stops the page from
        // opening a second time.
        if (!state.paymentVisible && UrlOpener.openUrl(trade.payUrl)) {
            state.showPayment()
        }
    }

    // The body runs on every ON_RESUME and again when paymentVisible changes while resumed.
    // Returning from the external payment page therefore triggers a status check, but only after
    // the page was shown and while the trade is unpaid.
    LifecycleResumeEffect(state.paymentVisible) {
        if (state.paymentVisible && !state.isPaid) {
            state.checkTradeStatus()
        }
        // LifecycleResumeEffect must end with a pause/dispose block; nothing here needs undoing.
        onPauseOrDispose {}
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colors.background)
            .statusBarsPadding()
            .navigationBarsPadding()
            .padding(horizontal = 20.dp)
    ) {
        val navigator = LocalNavigator.current

        PaymentTopBar(colors)

        // Branch order matters: the spinner is shown only while loading with no trade, so a trade
        // stays on screen during later busy work. If there is no trade, nothing is loading and
        // tradeMessage is null, only the top bar is drawn.
        when {
            state.isLoading && activeTrade == null -> LoadingView(colors)
            activeTrade != null -> PaymentContent(
                productName = productName,
                amount = amount.toString(),
                trade = activeTrade,
                state = state,
                colors = colors
            )
            // Retry calls pay again with the same arguments that the entry effect used.
            state.tradeMessage != null -> OrderErrorView(
                message = state.tradeMessage,
                onRetry = { state.pay(paymentType, productId) },
                colors = colors
            )
        }

        // Shown below whichever branch rendered, and only once the trade is confirmed paid; it
        // leaves the screen by popping the navigator.
        if (state.isPaid) {
            ColumnGap(24.dp)
            Button(
                onClick = navigator::pop,
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonColors(
                    containerColor = colors.primary,
                    contentColor = colors.onPrimary
                ),
                shape = SquircleShapeFactory.createSquircleShape(14.dp, 14.dp, 14.dp, 14.dp, 0.6f),
                contentPadding = paddingValues(vertical = 14.dp)
            ) {
                Text("返回")
            }
        }
    }
}

/**
 * Header row; the chevron pops the navigator just like the paid-state button, and the title's
 * weight pushes it to fill the rest of the row.
 */
@Composable
fun PaymentTopBar(colors: ThemeColors) {
    val navigator = LocalNavigator.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp, bottom = 20.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        IconFromVector(
            imageVector = AppIcons.secondary.getChevronLeft20,
            modifier = Modifier
                .size(18.dp)
                .clickableFade(onClick = navigator::pop),
            tint = colors.onSurface
        )
        Text(
            text = "支付确认",
            style = TypographyHolder.typography.titleMedium,
            color = colors.textPrimary,
            modifier = Modifier.weight(1f)
        )
    }
}

/**
 * Card with the product, amount and trade number, followed by the manual pay and confirm buttons
 * and a status line.
 */
@Composable
fun PaymentContent(
    productName: String,
    amount: String,
    trade: PayTrade,
    state: SponsorPaymentState,
    colors: ThemeColors
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(bottom = 24.dp),
        verticalArrangement = Arrangement.spacedBy(20.dp)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = colors.surface,
                    shape = SquircleShapeFactory.createSquircleShape(16.dp, 16.dp, 16.dp, 16.dp, 0.6f)
                )
                .padding(horizontal = 18.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            Text(
                text = productName,
                color = colors.textPrimary,
                style = TypographyHolder.typography.headlineSmall
            )
            Text(
                text = "金额：¥$amount",
                color = colors.primary,
                style = TypographyHolder.typography.headlineSmall
            )
            Text(
                text = "订单号：${trade.tradeNo}",
                color = colors.textSecondary,
                style = TypographyHolder.typography.captionMedium
            )
        }

        // Reads state.currentTrade at click time rather than the trade parameter, and follows the
        // same rule as the automatic effect: showPayment runs only if the URL actually opened.
        Button(
            onClick = {
                state.currentTrade?.let { currentTrade ->
                    if (UrlOpener.openUrl(currentTrade.payUrl)) {
                        state.showPayment()
                    }
                }
            },
            modifier = Modifier.fillMaxWidth(),
            shape = SquircleShapeFactory.createSquircleShape(14.dp, 14.dp, 14.dp, 14.dp, 0.6f),
            colors = ButtonColors(
                containerColor = colors.primaryContainer,
                contentColor = colors.primary
            ),
            contentPadding = paddingValues(vertical = 14.dp)
        ) {
            Text("去支付")
        }

        // Disabled while a request is busy or after payment succeeds, so status checks cannot
        // overlap or repeat after success.
        Button(
            onClick = state::checkTradeStatus,
            modifier = Modifier.fillMaxWidth(),
            enabled = !state.isBusy && !state.isPaid,
            shape = SquircleShapeFactory.createSquircleShape(14.dp, 14.dp, 14.dp, 14.dp, 0.6f),
            colors = ButtonColors(
                containerColor = colors.primary,
                contentColor = Color.White
            ),
            contentPadding = paddingValues(vertical = 14.dp)
        ) {
            // While busy, an indeterminate spinner and an 8 dp gap appear before the label inside
            // the same button.
            if (state.isBusy) {
                CircularProgressIndicator(
                    progress = { 0f },
                    indeterminate = true,
                    modifier = Modifier.size(16.dp),
                    color = colors.primary,
                    strokeWidth = 2.dp
                )
                RowGap(8.dp)
            }
            Text(
                text = if (state.isPaid) "支付成功" else "我已支付",
                style = TypographyHolder.typography.labelLarge
            )
        }

        // errorMessage is separate from tradeMessage: it appears inside the trade view, while
        // tradeMessage is shown only when no trade exists.
        state.errorMessage?.let {
            Text(it, color = colors.error, style = TypographyHolder.typography.bodyMedium)
        }

        // The hint tells the user to come back and confirm; it is replaced by the success text
        // once isPaid is true.
        if (state.isPaid) {
            Text(
                text = "支付成功！会员权益已生效。",
                color = colors.primary,
                style = TypographyHolder.typography.headlineSmall
            )
        } else {
            Text(
                text = "支付完成后请返回此页面点击“我已支付”进行确认。",
                color = colors.textSecondary,
                style = TypographyHolder.typography.captionMedium
            )
        }
    }
}

/**
 * Full-width centred spinner with a caption, used only before the first trade arrives.
 */
@Composable
fun LoadingView(colors: ThemeColors) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 48.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        CircularProgressIndicator(
            progress = { 0f },
            indeterminate = true,
            color = colors.primary,
            strokeWidth = 3.dp
        )
        Text(
            text = "正在创建订单...",
            color = colors.textSecondary,
            style = TypographyHolder.typography.headlineSmall
        )
    }
}

/**
 * Failure view; the heading and retry button are always drawn, whatever the message.
 */
@Composable
fun OrderErrorView(
    message: String?,
    onRetry: () -> Unit,
    colors: ThemeColors
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 40.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            "订单创建失败",
            color = colors.textPrimary,
            style = TypographyHolder.typography.labelLarge
        )
        // A null or blank message adds no line, so only the heading and the button remain.
        message?.takeIf { it.isNotBlank() }?.let {
            Text(it, color = colors.textSecondary, style = TypographyHolder.typography.bodyMedium)
        }
        Button(
            onClick = onRetry,
            colors = ButtonColors(
                containerColor = colors.primary,
                contentColor = colors.onPrimary
            ),
            shape = SquircleShapeFactory.createSquircleShape(14.dp, 14.dp, 14.dp, 14.dp, 0.6f),
            contentPadding = paddingValues(horizontal = 20.dp, vertical = 12.dp)
        ) {
            Text("重试")
        }
    }
}

/**
 * Builds the state through rememberRetained, passing it the scope supplied to the lambda, and
 * casts the result back to SponsorPaymentState for the screen's use.
 */
@Composable
fun rememberSponsorPaymentState(): SponsorPaymentState {
    return cyc.core.ui.retained.rememberRetained {
        SponsorPaymentState(scope = it.scope)
    } as SponsorPaymentState
}
