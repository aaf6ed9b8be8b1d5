/*
 * Renders a sponsorship bottom sheet whose content is driven entirely by a SponsorState. When the
 * sheet content first enters composition it asks that state to load payment config. Content then
 * picks one of four views from isLoading, hasProducts() and errorMessage: a spinner, a plan and
 * payment picker with action buttons, an error card with retry, or an empty notice. Plan and
 * method taps go back through selectProduct and selectMethod, so the state object holds every
 * selection. The sponsor button turns the state into a navigation route and hides the sheet, and a
 * local flag opens the contact dialog.
 */
package cyc.feature.home.sponsor

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withLink
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.composables.core.ModalBottomSheetState
import com.composables.core.SheetDetent
import androidx.compose.ui.text.font.FontWeight

import cyc.core.ui.AppColors
import cyc.core.ui.AppFontWeights
import cyc.core.ui.AppIcons
import cyc.core.ui.ColorLocals
import cyc.core.ui.LocalContentColor
import cyc.core.ui.Typography
import cyc.core.ui.animation.CircularProgressIndicator
import cyc.core.ui.component.Button
import cyc.core.ui.component.ButtonColors
import cyc.core.ui.component.ColumnButton
import cyc.core.ui.component.Icon
import cyc.core.ui.component.LocalTextStyle
import cyc.core.ui.component.Text
import cyc.core.ui.component.VerticalSpacer
import cyc.core.ui.modifier.padding as edgePadding
import cyc.core.ui.modifier.paddingValues as flexPaddingValues
import cyc.core.ui.navigation.LocalNavigator
import app.core.ui.util.HazeStyleFactory
import app.core.ui.util.LocalHazeState
import app.data.domain.SponsorPlan

import dev.chrisbanes.haze.hazeEffect

import app.icons2.alipay24
import app.icons2.getRadioChecked
import app.icons2.getRadioUnchecked
import app.icons2.weChat24

import kotlinx.coroutines.launch

import ui.shape.SquircleShapeFactory.createSquircleShape as squircleShape
import app.ui.sheet.BottomSheet

/**
 * Hosts the sheet and wires Content's callbacks to navigation, sheet hiding and the contact
 * dialog. sponsorState defaults to rememberSponsorState(), so a caller can pass its own instance
 * to share or pre-seed it. The container modifier order matters: padding and the navigation-bar
 * inset come first, so the margin lies outside the rounded shape, and clip comes before hazeEffect
 * and background, so the blur tint and fill are both confined to the squircle.
 */
@Composable
fun SponsorBottomSheet(
    state: ModalBottomSheetState,
    modifier: Modifier = Modifier,
    colors: AppColors = ColorLocals.current,
    sponsorState: SponsorState = rememberSponsorState(),
) {
    // 外边距 + 底部安全区
    val container = modifier
        .edgePadding(horizontal = 24.dp, bottom = 12.dp)
        .navigationBarsPadding()
        // 圆角裁剪、毛玻璃效果与背景
        .clip(squircleShape(30.dp, 30.dp, 30.dp, 30.dp, 0.6f))
        .hazeEffect(
            LocalHazeState.current,
            HazeStyleFactory.createHazeTint(colors.background, 0.35f, 0.55f, 40.dp),
        )
        .background(colors.background)

    BottomSheet(
        state,
        container,
    ) {
        // These values and the dialog flag are read inside the BottomSheet content lambda, so they
        // live only as long as that content stays composed.
        val nav = LocalNavigator.current
        // Hiding goes through state.animateTo inside launch from a click callback, which needs a
        // scope tied to this composition.
        val coroutineScope = rememberCoroutineScope()
        var isContactDialogVisible by remember { mutableStateOf(false) }

        // The Unit key runs the load only once per entry of the content into composition, not on
        // recomposition. It passes the same argument as the retry button in Content.
        LaunchedEffect(Unit) { sponsorState.loadPayConfig(true) }

        // onSponsor always hides the sheet, even when createPaymentRoute() returns null. In that
        // case nothing is pushed and the sheet simply closes.
        Content(
            state = sponsorState,
            onSponsor = {
                val route = sponsorState.createPaymentRoute()
                if (route != null) {
                    nav.push(route)
                }
                coroutineScope.launch {
                    state.animateTo(SheetDetent.Hidden)
                }
            },
            onClose = {
                coroutineScope.launch { state.animateTo(SheetDetent.Hidden) }
            },
            onContactService = {
                isContactDialogVisible = true
            },
            colors = colors,
        )

        // The dialog is always composed, and its visibility comes from the flag. Its dismiss
        // callback is the only place that clears the flag, and the contact link in Content is the
        // only place that sets it.
        SponsorSupportDialog(
            isContactDialogVisible,
            { isContactDialogVisible = false },
            colors,
        )
    }
}

/**
 * Lays out the header, then chooses the body from SponsorState. The branches are checked in order,
 * so later ones only apply when earlier ones fail.
 */
@Composable
private fun Content(
    state: SponsorState,
    onSponsor: () -> Unit,
    onClose: () -> Unit,
    onContactService: () -> Unit,
    colors: AppColors,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .edgePadding(horizontal = 22.dp, top = 24.dp, bottom = 22.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = "赞助我们",
            color = colors.onContainer,
            style = Typography.titleLarge,
        )
        VerticalSpacer(6.dp)
        Text(
            text = "支持我们，畅享无广告观影体验",
            color = colors.textSecondary,
            style = Typography.bodyMedium,
        )

        VerticalSpacer(22.dp)

        when {
            // The spinner shows only while loading with an empty product list. During a reload
            // that already has products, the second branch wins and the picker stays visible.
            state.isLoading && !state.hasProducts() -> {
                LoadingPlaceholderCard(colors = colors)
            }
            // The picker branch comes before the error check, so a non-null errorMessage is
            // ignored whenever products exist. For example, if a reload fails but the earlier
            // products remain, the picker is still shown.
            state.hasProducts() -> {
                PlanSelector(
                    colors = colors,
                    plans = state.products,
                    selectedPlanId = state.selectedProductId,
                    onSelect = state::selectProduct
                )

                VerticalSpacer(16.dp)

                PaymentMethodSection(
                    method = state.selectedMethod,
                    onSelect = state::selectMethod,
                    colors = colors
                )

                VerticalSpacer(16.dp)

                ActionButtons(
                    colors = colors,
                    onSponsor = onSponsor,
                    onClose = onClose,
                )
                VerticalSpacer(14.dp)
                // Builds the help line as one annotated string. Only the " 联系客服 " span carries the
                // clickable link and the primary color, so tapping the leading question text does
                // nothing.
                val linkText = buildAnnotatedString {
                    append("支付过程中遇到问题?")
                    // LinkAnnotation.Clickable calls its listener on tap instead of opening a URL.
                    // The "contact_service" tag just labels the annotation.
                    withLink(
                        LinkAnnotation.Clickable(
                            tag = "contact_service",
                            linkInteractionListener = {
                                onContactService()
                            }
                        )
                    ) {
                        withStyle(
                            SpanStyle(
                                color = colors.primary
                            )
                        ) {
                            append(" 联系客服 ")
                        }
                    }
                }

                // Modifier.align overrides the Column's Start alignment for this one child, which
                // centres the help line.
                Text(
                    text = linkText,
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    style = Typography.labelSmall,
                )
            }
            // This branch is reached only when not loading and there are no products, so an error
            // recorded during a load stays hidden until isLoading turns false.
            state.errorMessage != null -> {
                PayConfigErrorMessage(
                    colors = colors,
                    reload = {
                        state.loadPayConfig(true)
                    },
                )
            }
            else -> {
                // Reached when loading has finished with no products and no error message, for
                // example an empty but successful config.
                EmptyPayConfigPlaceholder(colors = colors)
            }
        }
    }
}

/**
 * Shows plans as one scrollable row. selected compares productId with selectedPlanId, so a null
 * selection highlights no plan.
 */
@Composable
private fun PlanSelector(
    colors: AppColors,
    plans: List<SponsorPlan>,
    selectedPlanId: String?,
    onSelect: (String) -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                colors.surface,
                squircleShape(14.dp, 14.dp, 14.dp, 14.dp, 0.6f)
            )
            .border(
                1.dp,
                colors.outline,
                squircleShape(14.dp, 14.dp, 14.dp, 14.dp, 0.6f)
            )
            .padding(8.dp, 9.dp)
            .horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // Exactly two plans share the row width equally through weight(1f). Any other count, one
        // or three or more, uses a fixed 142.dp per item, and the horizontalScroll makes the wider
        // rows scrollable.
        plans.forEach { plan ->
            PlanItem(
                plan = plan,
                selected = plan.productId == selectedPlanId,
                colors = colors,
                onClick = { onSelect(plan.productId) },
                modifier = if (plans.size == 2) {
                    Modifier.weight(1f)
                } else Modifier.width(142.dp)
            )
        }
    }
}

/**
 * One tappable plan card whose colors switch on selected. The tap only reports the plan's id
 * upward, and highlighting changes only when the caller passes a new selectedPlanId.
 */
@Composable
private fun PlanItem(
    plan: SponsorPlan,
    selected: Boolean,
    colors: AppColors,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val container = if (selected) colors.primaryContainer else Color.Transparent
    val title = if (selected) colors.primary else colors.textSecondary
    val disabledContainer = ColorLocals.current.disabledContainer
    val disabledContent = ColorLocals.current.disabledContent
    // 未指定内容色时按容器色取对应的前景色
    val resolvedTitle = if (title != Color.Unspecified) title else {
        val palette = ColorLocals.current
        when (container) {
            palette.primary -> palette.onPrimary
            palette.secondaryContainer,
            palette.tertiaryContainer,
            palette.disabledContainer,
            palette.primaryContainer -> palette.onContainer
            else -> LocalContentColor.current
        }
    }
    // The remember keys include title and container, the inputs resolvedTitle is derived from, so
    // the ButtonColors object is rebuilt when selection flips the colors.
    val buttonColors = remember(container, title, disabledContainer, disabledContent) {
        ButtonColors(container, resolvedTitle, disabledContainer, disabledContent)
    }

    ColumnButton(
        onClick = onClick,
        modifier = modifier,
        shape = squircleShape(10.dp, 10.dp, 10.dp, 10.dp, 0.6f),
        colors = buttonColors,
        contentPadding = flexPaddingValues(vertical = 12.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        // The name gets an explicit color for each selection state. The price texts below set no
        // color of their own.
        Text(
            text = plan.productName,
            color = if (selected) colors.textPrimary else colors.textSecondary,
            style = Typography.titleSmall,
        )

        // Each child uses alignByBaseline, so the small "¥" and the 22.sp price line up on their
        // text baseline instead of by the Row's Bottom alignment.
        Row(
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.Bottom,
        ) {
            Text(
                text = "¥",
                modifier = Modifier.alignByBaseline(),
                style = Typography.bodyMedium,
            )

            // The price is written through a string template, so it appears exactly as the price
            // value's toString gives it, with no currency formatting.
            Text(
                text = "${plan.price}",
                modifier = Modifier.alignByBaseline(),
                style = LocalTextStyle.current.copy(
                    fontSize = 22.sp,
                    fontWeight = FontWeight.Bold,
                ),
            )
        }
    }
}

/**
 * Lists a fixed pair of methods, AliPay and WeChat. Each row is marked selected by equality with
 * method, and tapping reports its enum value even if it is already selected.
 */
@Composable
private fun PaymentMethodSection(
    method: SponsorPaymentMethod,
    onSelect: (SponsorPaymentMethod) -> Unit,
    colors: AppColors
) {
    Column(Modifier
        .fillMaxWidth()
        .background(
            colors.surface,
            squircleShape(14.dp, 14.dp, 14.dp, 14.dp, 0.6f)
        )
        .border(
            1.dp,
            colors.outline,
            squircleShape(14.dp, 14.dp, 14.dp, 14.dp, 0.6f)
        )
        .padding(horizontal = 14.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            "支付方式",
            color = colors.textPrimary,
            style = Typography.bodyMedium
        )
        PayItem(
            method = "支付宝",
            icon = AppIcons.disabled.alipay24,
            selected = method == SponsorPaymentMethod.AliPay,
            onClick = { onSelect(SponsorPaymentMethod.AliPay) },
            colors = colors
        )
        PayItem(
            method = "微信",
            icon = AppIcons.disabled.weChat24,
            selected = method == SponsorPaymentMethod.WeChat,
            onClick = { onSelect(SponsorPaymentMethod.WeChat) },
            colors = colors
        )
    }
}

@Composable
private fun PayItem(
    method: String,
    icon: ImageVector,
    selected: Boolean,
    colors: AppColors,
    onClick: () -> Unit
) {
    // clip comes before background and clickable, so the fill and the touch feedback both stay
    // inside the rounded row. When a row is not selected its border uses colors.surface, the same
    // color as the enclosing section's background.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(squircleShape(10.dp, 10.dp, 10.dp, 10.dp, 0.6f))
            .background(
                if (selected) colors.primaryContainer else Color.Transparent,
            )
            .border(
                1.dp,
                if (selected) colors.primary else colors.surface,
                squircleShape(10.dp, 10.dp, 10.dp, 10.dp, 0.6f)
            )
            .clickable(onClick = onClick)
            .padding(horizontal = 12.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            imageVector = icon,
            modifier = Modifier.size(24.dp),
            tint = Color.Unspecified
        )
        Text(
            text = method,
            modifier = Modifier.weight(1f),
            color = if (selected) colors.onContainer else colors.textPrimary,
            style = Typography.titleSmall,
        )
        // The radio icon and its tint both follow selected: checked with primary, or unchecked
        // with outline.
        Icon(
            imageVector = if (selected) AppIcons.disabled.getRadioChecked else AppIcons.disabled.getRadioUnchecked,
            modifier = Modifier.size(20.dp),
            tint = if (selected) colors.primary else colors.outline
        )
    }
}

/**
 * Stacks the sponsor and close buttons. Each builds its ButtonColors with the same fallback rule
 * used in PlanItem.
 */
@Composable
private fun ActionButtons(
    colors: AppColors,
    onSponsor: () -> Unit,
    onClose: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        val sponsorContainer = colors.primary
        val sponsorContent = Color.White
        val sponsorDisabledContainer = ColorLocals.current.disabledContainer
        val sponsorDisabledContent = ColorLocals.current.disabledContent
        // 未指定内容色时按容器色取对应的前景色
        val sponsorResolvedContent = if (sponsorContent != Color.Unspecified) sponsorContent else {
            val palette = ColorLocals.current
            when (sponsorContainer) {
                palette.primary -> palette.onPrimary
                palette.secondaryContainer,
                palette.tertiaryContainer,
                palette.disabledContainer,
                palette.primaryContainer -> palette.onContainer
                else -> LocalContentColor.current
            }
        }
        val sponsorColors = remember(
            sponsorContainer,
            sponsorContent,
            sponsorDisabledContainer,
            sponsorDisabledContent,
        ) {
            ButtonColors(sponsorContainer, sponsorResolvedContent, sponsorDisabledContainer, sponsorDisabledContent)
        }

        // The Button itself only forwards the click. Route building and hiding the sheet happen in
        // onSponsor, defined in SponsorBottomSheet.
        Button(
            onClick = onSponsor,
            modifier = Modifier.fillMaxWidth(),
            shape = squircleShape(14.dp, 14.dp, 14.dp, 14.dp, 0.6f),
            colors = sponsorColors,
            contentPadding = flexPaddingValues(horizontal = 10.dp, vertical = 14.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
            content = {
                Text(text = "立即赞助")
            }
        )

        val closeContainer = colors.primaryContainer
        val closeContent = colors.primary
        val closeDisabledContainer = ColorLocals.current.disabledContainer
        val closeDisabledContent = ColorLocals.current.disabledContent
        // closeContent is colors.primary. The fallback would apply only if that theme color were
        // Unspecified, and then primaryContainer would map to onContainer.
        val closeResolvedContent = if (closeContent != Color.Unspecified) closeContent else {
            val palette = ColorLocals.current
            when (closeContainer) {
                palette.primary -> palette.onPrimary
                palette.secondaryContainer,
                palette.tertiaryContainer,
                palette.disabledContainer,
                palette.primaryContainer -> palette.onContainer
                else -> LocalContentColor.current
            }
        }
        val closeColors = remember(
            closeContainer,
            closeContent,
            closeDisabledContainer,
            closeDisabledContent,
        ) {
            ButtonColors(closeContainer, closeResolvedContent, closeDisabledContainer, closeDisabledContent)
        }

        // onClose only animates the sheet to Hidden; it does not change SponsorState.
        Button(
            onClick = onClose,
            modifier = Modifier.fillMaxWidth(),
            shape = squircleShape(14.dp, 14.dp, 14.dp, 14.dp, 0.6f),
            colors = closeColors,
            contentPadding = flexPaddingValues(vertical = 14.dp),
            content = {
                Text(text = "关闭")
            }
        )
    }
}

/**
 * Error card with a retry button. In Content, reload calls loadPayConfig(true), and once isLoading
 * turns true with no products, the spinner replaces this card.
 */
@Composable
private fun PayConfigErrorMessage(
    colors: AppColors,
    reload: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                colors.surface,
                squircleShape(14.dp, 14.dp, 14.dp, 14.dp, 0.6f)
            )
            .border(
                1.dp,
                colors.outline,
                squircleShape(14.dp, 14.dp, 14.dp, 14.dp, 0.6f)
            )
            .padding(horizontal = 14.dp, vertical = 20.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = "支付信息加载失败",
            color = colors.textPrimary,
            style = Typography.titleSmall,
        )

        val retryContainer = colors.primary
        val retryContent = Color.White
        val retryDisabledContainer = ColorLocals.current.disabledContainer
        val retryDisabledContent = ColorLocals.current.disabledContent
        // 未指定内容色时按容器色取对应的前景色
        val retryResolvedContent = if (retryContent != Color.Unspecified) retryContent else {
            val palette = ColorLocals.current
            when (retryContainer) {
                palette.primary -> palette.onPrimary
                palette.secondaryContainer,
                palette.tertiaryContainer,
                palette.disabledContainer,
                palette.primaryContainer -> palette.onContainer
                else -> LocalContentColor.current
            }
        }
        val retryColors = remember(
            retryContainer,
            retryContent,
            retryDisabledContainer,
            retryDisabledContent,
        ) {
            ButtonColors(retryContainer, retryResolvedContent, retryDisabledContainer, retryDisabledContent)
        }

        Button(
            onClick = reload,
            shape = squircleShape(12.dp, 12.dp, 12.dp, 12.dp, 0.6f),
            colors = retryColors,
            contentPadding = flexPaddingValues(horizontal = 14.dp, vertical = 8.dp),
            content = {
                Text(text = "重新拉取广告配置")
            }
        )
    }
}

/**
 * Fills a fixed 122.dp-high box with a 24.dp spinner. It is set to indeterminate, with progress
 * fixed at 0f.
 */
@Composable
private fun LoadingPlaceholderCard(colors: AppColors) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(122.dp),
        contentAlignment = Alignment.Center
    ) {
        // The spinner is tinted with colors.primary and uses a 3.dp stroke.
        CircularProgressIndicator(
            progress = { 0f },
            indeterminate = true,
            modifier = Modifier.size(24.dp),
            color = colors.primary,
            strokeWidth = 3.dp
        )
    }
}

/**
 * Static notice with no action. The only way out is the sheet's close button or a later
 * recomposition with products.
 */
@Composable
private fun EmptyPayConfigPlaceholder(colors: AppColors) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                colors.surface,
                squircleShape(14.dp, 14.dp, 14.dp, 14.dp, 0.6f),
            )
            .border(
                1.dp,
                colors.outline,
                squircleShape(14.dp, 14.dp, 14.dp, 14.dp, 0.6f),
            )
            .padding(horizontal = 14.dp, vertical = 20.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = "暂无可用赞助套餐",
            color = colors.textPrimary,
            style = Typography.titleSmall,
        )
        Text(
            text = "稍后再试或联系客服获取帮助",
            color = colors.textSecondary,
            style = Typography.bodyMedium,
        )
    }
}
