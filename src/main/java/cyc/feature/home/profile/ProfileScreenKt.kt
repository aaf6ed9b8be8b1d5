/*
 * Builds the profile tab. ProfileScreen creates the profile state, loads it once, fires the
 * interaction-ad event whenever the state asks for it, and layers a background image, the
 * scrolling Content and a sponsor bottom sheet. Content reads the state once per composition and
 * stacks the toolbar, user card, quick actions, the VIP card (hidden for VIP users), watch history
 * (only when non-empty), the advert (only when present) and a bottom inset gap. A null userInfo
 * means logged out throughout. That case sends a login dialog request instead of navigating for
 * collect, the user card and the VIP card. The VIP card's callback expands the sponsor sheet
 * through the sheet state that ProfileScreen shares with SponsorBottomSheet.
 */
package cyc.feature.home.profile

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.composables.core.SheetDetent

import cyc.core.foundation.event.EventCenter
import cyc.core.foundation.event.postDownloadHistoryRequest
import cyc.core.foundation.event.sendInteractionAdEvent
import cyc.core.foundation.event.sendLoginDialogRequest
import cyc.core.foundation.event.showToast
import cyc.core.ui.ComponentTokenHolder
import cyc.core.ui.FontTokens
import cyc.core.ui.LocalColorScheme
import cyc.core.ui.ShapeTokensHolder
import cyc.core.ui.ThemeColors
import cyc.core.ui.TypographyHolder
import cyc.core.ui.component.Avatar
import cyc.core.ui.component.ColumnGap
import cyc.core.ui.component.Icon
import cyc.core.ui.component.LocalTextStyle
import cyc.core.ui.component.RowGap
import cyc.core.ui.component.RowGapStretch
import cyc.core.ui.component.Text
import cyc.core.ui.modifier.padding as edgePadding
import cyc.core.ui.navigation.LocalNavigator
import app.core.ui.util.ConditionalLaunchedEffect
import app.core.ui.util.LocalPaddingValues
import app.core.ui.util.clickableFade
import app.data.domain.UserInfo
import cyc.data.navigation.Route
import cyc.feature.home.component.WatchHistoryCard
import cyc.feature.home.sponsor.SponsorBottomSheet

import app.ui.sheet.rememberModalBottomSheetState
import app.vipcard.VipMembershipCard
import app.vipcard.AdvertLayout

import watchhistory.WatchingHistoryVideo

import kotlinx.coroutines.launch

import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

import resources.Res
import resources.history_title
import resources.home_profile_guest_greeting
import resources.home_profile_id_format
import resources.home_profile_not_logged_in_hint
import resources.home_profile_quick_action_collect
import resources.home_profile_quick_action_downloads
import resources.home_profile_quick_action_feedback
import resources.home_profile_quick_action_notifications
import resources.home_profile_vip_button
import resources.home_profile_vip_subtitle
import resources.home_profile_vip_title
import resources.more
import resources.profile_background_light

import androidx.compose.ui.text.font.FontWeight
import app.icons.download
import app.icons.heartAdd
import app.icons.notification24Icon
import app.icons.settingsIcon
import app.icons.warning
import app.resources.vectors.getChevronRight14
import app.resources.vectors.getChevronRight18
import app.icons2.lightning
import ui.shape.SquircleShapeFactory

/**
 * 个人页快捷操作项：图标 + 文字，整体纵向排列
 */
@Composable
private fun QuickActionItem(
    title: String,
    icon: ImageVector,
    onClick: () -> Unit,
    colors: ThemeColors
) {
    // The clickable modifier sits on the whole column, so tapping either the icon or its label
    // fires the same onClick.
    Column(
        modifier = Modifier
            .clickableFade(onClick = onClick),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(5.dp)
    ) {
        // The icon uses the primary text colour and the label the secondary one, so the two read
        // as one unit.
        Icon(
            imageVector = icon,
            modifier = Modifier.size(24.dp),
            tint = colors.textPrimary
        )
        Text(
            text = title,
            color = colors.textSecondary,
            style = TypographyHolder.typography.bodyXMedium
        )
    }
}

/**
 * 快捷操作栏：收藏 / 下载 / 消息 / 反馈
 *
 * @param isLoggedIn        是否已登录（收藏需登录）
 * @param colors            主题色
 */
@Composable
private fun QuickActions(
    isLoggedIn: Boolean,
    colors: ThemeColors
) {
    // The navigator is read once at composition, and the local click functions below capture it.
    val navigator = LocalNavigator.current

    // When logged out, collect does not navigate. It only asks for the login dialog, so the user
    // has to tap again after logging in to reach Route.Collect.
    fun onCollectClick() {
        if (isLoggedIn) {
            navigator.push(Route.Collect)
        } else {
            EventCenter.sendLoginDialogRequest()
        }
    }

    // Downloads does not push a route or check login state. It only posts a request through
    // EventCenter for another listener to handle.
    fun onDownloadClick() {
        EventCenter.postDownloadHistoryRequest()
    }

    // 消息与反馈统一弹出开发中提示
    fun showUnderDevelopmentToast() {
        // Both the notifications and feedback items call this, so they show the same literal
        // message and do nothing else.
        EventCenter.showToast("此功能正在积极开发中,请等候后续更新")
    }

    // Modifier order matters here. The outer 20dp horizontal padding insets the squircle border
    // from the screen edges, and the padding applied after the border adds 16dp of space inside
    // the outline. SpaceEvenly then spreads the four items across the width.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp)
            .border(
                width = 0.8.dp,
                color = colors.border,
                shape = SquircleShapeFactory.createSquircleShape(16.dp, 16.dp, 16.dp, 16.dp, 0.6f)
            )
            .padding(vertical = 16.dp, horizontal = 0.dp),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.SpaceEvenly
    ) {
        // The items appear in the order collect, downloads, notifications, feedback. Each label is
        // resolved from string resources on every composition.
        QuickActionItem(
            title = stringResource(Res.string.home_profile_quick_action_collect),
            icon = ComponentTokenHolder.componentTokens.primary.heartAdd,
            onClick = { onCollectClick() },
            colors = colors
        )
        QuickActionItem(
            title = stringResource(Res.string.home_profile_quick_action_downloads),
            icon = ComponentTokenHolder.componentTokens.primary.download,
            onClick = { onDownloadClick() },
            colors = colors
        )
        QuickActionItem(
            title = stringResource(Res.string.home_profile_quick_action_notifications),
            icon = ComponentTokenHolder.componentTokens.primary.notification24Icon,
            onClick = { showUnderDevelopmentToast() },
            colors = colors
        )
        QuickActionItem(
            title = stringResource(Res.string.home_profile_quick_action_feedback),
            icon = ComponentTokenHolder.componentTokens.primary.warning,
            onClick = { showUnderDevelopmentToast() },
            colors = colors
        )
    }
}

@Composable
private fun TopToolbar(onSettingsClick: () -> Unit, colors: ThemeColors) {
    // Arrangement.End pushes the single 38dp settings button to the right edge. In the box's
    // modifiers, clip comes before clickable, so the press feedback stays inside the circle, and
    // the surface colour is drawn inside that clip.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .edgePadding(start = 20.dp, end = 16.dp),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.Top
    ) {
        // 圆形背景图标
        Box(
            modifier = Modifier
                .size(38.dp)
                .clip(shape = ShapeTokensHolder.shapeTokens.circleShape)
                .clickable(onClick = onSettingsClick)
                .background(colors.surface),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                imageVector = ComponentTokenHolder.componentTokens.primary.settingsIcon,
                modifier = Modifier.size(26.dp),
                tint = colors.textPrimary,
            )
        }
    }
}

/**
 * 用户信息卡（Profile 页顶部）
 *
 * @param onLoginClick 登录回调（未登录时触发）
 * @param onProfileEditClick 编辑资料回调（已登录时触发）
 * @param userInfo 用户信息（null 表示未登录）
 * @param colors 主题色
 */
@Composable
private fun UserInfoCard(
    onLoginClick: () -> Unit,
    onProfileEditClick: () -> Unit,
    userInfo: UserInfo?,
    colors: ThemeColors
) {
    // 卡片点击：未登录则登录，已登录则编辑资料
    fun onCardClick() {
        if (userInfo == null) {
            // 未登录：登录
            onLoginClick()
        } else {
            // 已登录：编辑个人资料
            onProfileEditClick()
        }
    }

    // The whole row is clickable and routes through onCardClick. The avatar also has its own
    // clickableFade with the same login-or-edit choice, so a tap on the avatar reaches the same
    // callback as a tap elsewhere on the card.
    Row(
        modifier = Modifier
            .clickableFade(onClick = { onCardClick() })
            .fillMaxWidth()
            .padding(start = 20.dp, top = 18.dp, end = 28.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.End
    ) {
        // 1. 头像（带点击 + 圆形裁剪）
        Avatar(
            model = userInfo?.avatarUrl,
            colorScheme = colors,
            modifier = Modifier
                .size(60.dp)
                .clip(ShapeTokensHolder.shapeTokens.circleShape)
                .clickableFade(onClick = if (userInfo == null) onLoginClick else onProfileEditClick),
            borderWidth = 1f,
            borderColor = colors.border
        )
        // The info column below takes weight 1f, so it absorbs all the width left between the 60dp
        // avatar and the chevron. That keeps the chevron pinned to the right edge.
        RowGap(16.dp)
        // 2. 信息列
        Column(
            verticalArrangement = Arrangement.spacedBy(5.dp),
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.weight(1f)
        ) {
            // The guest text is resolved on every composition, even when unused. The name rule
            // works like this: a nickname of "Ann" shows "Ann", a blank nickname with username
            // "u1" shows "u1", and a null userInfo shows this greeting. The name text uses
            // weight(1f, fill = false), so it wraps up to three lines and leaves room for the tag
            // instead of pushing it off.
            val guestName = stringResource(Res.string.home_profile_guest_greeting)
            // 2.1 主标题行（用户名 + 标签）
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                // 用户名：昵称为空时用用户名，未登录时显示访客文案
                Text(
                    text = userInfo?.let { it.nickname.takeIf { nick -> nick.isNotBlank() } ?: it.username } ?: guestName,
                    color = colors.textPrimary,
                    modifier = Modifier.weight(1f, fill = false),
                    maxLines = 3,
                    style = LocalTextStyle.current.copy(
                        fontSize = 18.5.sp,
                        fontWeight = FontWeight.Bold,
                        lineHeight = 22.sp
                    )
                )
                // 标签（仅已登录显示）
                userInfo?.let { user ->
                    Row(
                        modifier = Modifier
                            .background(
                                color = if (user.isVip) colors.vipBackground else colors.neutralBackground,
                                shape = ShapeTokensHolder.shapeTokens.pillShape
                            )
                            .border(
                                width = 0.7.dp,
                                color = if (user.isVip) colors.vipBorder else colors.border,
                                shape = ShapeTokensHolder.shapeTokens.pillShape
                            )
                            .padding(horizontal = 7.dp, vertical = 5.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(1.dp)
                    ) {
                        // VIP 图标（仅 VIP 显示）
                        if (user.isVip) {
                            // The lightning icon is taken from the disabled token set, but its
                            // tint is overridden with vipText. The tag's background, border and
                            // text colours all switch on isVip, and the tag text is always the
                            // user's group name.
                            Icon(
                                imageVector = ComponentTokenHolder.componentTokens.disabled.lightning,
                                modifier = Modifier.size(11.dp),
                                tint = colors.vipText
                            )
                        }
                        // 标签文字
                        Text(
                            text = user.group.name,
                            color = if (user.isVip) colors.vipText else colors.textSecondary,
                            maxLines = 1,
                            style = TypographyHolder.typography.microLarge
                        )
                    }
                }
            }

            // 2.2 副标题行（hint / ID）
            val notLoggedInHint = stringResource(Res.string.home_profile_not_logged_in_hint)
            // A logged-in user sees their userId inserted into the ID format resource. A
            // logged-out user sees the not-logged-in hint, which is resolved above the Text so it
            // is ready before the Elvis fallback needs it.
            Text(
                text = userInfo?.let {
                    // The userId is passed as the single format argument of the ID format string.
                    stringResource(Res.string.home_profile_id_format, it.userId)
                } ?: notLoggedInHint,
                color = colors.textSecondary,
                style = TypographyHolder.typography.captionSmall
            )
        }
        // 3. 右侧箭头
        RowGap(12.dp)
        // The chevron is purely visual and has no click handler of its own, so tapping it triggers
        // the row's card click.
        Icon(
            imageVector = ComponentTokenHolder.componentTokens.secondary.getChevronRight18,
            modifier = Modifier.size(18.dp),
            tint = colors.textTertiary
        )
    }
}

/**
 * This is a plain, non-composable function, so it can run inside a click lambda. Content only
 * calls it from the VIP card. A logged-out user gets the login dialog request and the sponsor
 * sheet stays closed. A logged-in user gets onVipClick, which ProfileScreen wires to expanding the
 * sheet.
 */
private fun onPrimaryActionClick(
    userInfo: UserInfo?,
    onVipClick: () -> Unit
) {
    if (userInfo == null) {
        EventCenter.sendLoginDialogRequest()
    } else {
        onVipClick()
    }
}

/**
 * 水平观看历史区域
 *
 * @param list 历史记录列表
 * @param colors 主题色
 * @param modifier 外部 Modifier
 */
@Composable
private fun WatchHistorySection(
    list: List<WatchingHistoryVideo>,
    colors: ThemeColors,
    modifier: Modifier = Modifier
) {
    // 获取全局导航控制器
    val navigator = LocalNavigator.current

    // The caller supplies the outer modifier, and Content uses it only for bottom spacing. The
    // header keeps its own 20dp horizontal padding so it lines up with the cards below.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // 标题栏
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Text(
                text = stringResource(Res.string.history_title),
                color = colors.textPrimary,
                style = TypographyHolder.typography.bodyMedium
            )
            // The stretch gap pushes the "more" link to the far end. The link's row, holding its
            // text and chevron, is the click target that pushes Route.History.
            RowGapStretch()
            // 更多按钮
            Row(
                modifier = Modifier
                    .clickableFade(onClick = { navigator.push(Route.History) }),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(Res.string.more),
                    color = colors.textTertiary,
                    style = TypographyHolder.typography.bodyXSmall
                )
                RowGap(4.dp)
                Icon(
                    imageVector = ComponentTokenHolder.componentTokens.secondary.getChevronRight14,
                    modifier = Modifier.size(14.dp),
                    tint = colors.textTertiary
                )
            }
        }
        // A fixed 14dp separates the header from the card row, and the same value is used as the
        // spacing between cards.
        ColumnGap(14.dp)
        // The 20dp horizontal contentPadding makes the first and last cards line up with the
        // header at rest, while scrolled cards can still run to the screen edges. Each card has a
        // fixed 168dp width.
        LazyRow(
            contentPadding = PaddingValues(
                horizontal = 20.dp,
                vertical = 0.dp
            ),
            horizontalArrangement = Arrangement.spacedBy(14.dp)
        ) {
            // Each key must be unique. Compose's lazy list throws when two items share a key, so
            // duplicate video ids in the history would crash this row. Each card opens the online
            // player for its id.
            items(
                items = list,
                key = { it.id.value }
            ) { video ->
                WatchHistoryCard(
                    video = video,
                    onClick = { navigator.push(Route.Player.Online(video.id)) },
                    colorScheme = colors,
                    modifier = Modifier.width(168.dp)
                )
            }
        }
    }
}

/**
 * 个人页主内容（纯 UI 组装）
 *
 * @param state 个人页状态
 * @param onVipClick VIP 开通点击
 * @param modifier 外部 Modifier
 * @param colors 主题色
 */
@Composable
private fun Content(
    state: ProfileState,
    onVipClick: () -> Unit,
    modifier: Modifier = Modifier,
    colors: ThemeColors = LocalColorScheme.current
) {
    // Only the settings and profile-edit callbacks below use this navigator. The child sections
    // read LocalNavigator themselves.
    val navigator = LocalNavigator.current

    // background is applied before statusBarsPadding, so the colour also fills the status bar
    // area. verticalScroll comes last, so the content scrolls inside the area below the inset.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(colors.background)
            .statusBarsPadding()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Reading userInfo into a local val lets later null checks and lambdas all see the same
        // value for this composition.
        val userInfo = state.userInfo
        val isLoggedIn = userInfo != null
        // 1. 顶部工具栏（始终可见）
        TopToolbar(
            onSettingsClick = { navigator.push(Route.Settings.AppSettings) },
            colors
        )

        // 2. 用户信息卡
        UserInfoCard(
            onLoginClick = EventCenter::sendLoginDialogRequest,
            onProfileEditClick = { navigator.push(Route.ProfileEdit) },
            userInfo = userInfo,
            colors = colors
        )
        ColumnGap(24.dp)
        // 3. 快捷操作栏
        QuickActions(isLoggedIn = isLoggedIn, colors = colors)
        ColumnGap(18.dp)
        // The card is hidden only when userInfo is non-null and isVip is true. For example, a null
        // userInfo gives null == true, which is false, so guests still see the card, and so do
        // logged-in users whose isVip is false.
        if (userInfo?.isVip == true) {
            // VIP 用户不显示开通卡片
        } else {
            // 非 VIP 开通卡片
            VipMembershipCard(
                onClick = { onPrimaryActionClick(userInfo, onVipClick) },
                title = stringResource(Res.string.home_profile_vip_title),
                subtitle = stringResource(Res.string.home_profile_vip_subtitle),
                buttonText = stringResource(Res.string.home_profile_vip_button),
                modifier = Modifier
                    .padding(horizontal = 20.dp)
                    .padding(bottom = 24.dp)
            )
        }
        // 4. 观看历史
        if (state.watchHistory.isNotEmpty()) {
            // When the list is empty, the whole section, header and "more" link included, is
            // skipped along with its 24dp bottom padding.
            WatchHistorySection(
                list = state.watchHistory,
                colors = colors,
                modifier = Modifier
                    .padding(bottom = 24.dp)
            )
        }
        // 5. 广告位
        state.mineInfoAdvert?.let {
            // The advert is drawn only when mineInfoAdvert is non-null, scaled to the full width
            // minus 20dp on each side. After it, a gap equal to the bottom padding from
            // LocalPaddingValues keeps the last item clear of whatever occupies that inset.
            AdvertLayout(
                advert = it,
                colorScheme = colors,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp),
                scale = ContentScale.FillWidth
            )
        }
        //底部填充
        ColumnGap(LocalPaddingValues.current.calculateBottomPadding())
    }
}

/** 个人页入口 */
@Composable
internal fun ProfileScreen() {
    // 个人页状态
    val state = rememberProfileState()

    // The click callback cannot suspend, so this scope, tied to the screen's composition, runs the
    // sheet animation.
    val scope = rememberCoroutineScope()
    // This sheet state is shared. onVipClick animates it, and SponsorBottomSheet receives it,
    // which is how a VIP tap opens that sheet.
    val loginState = rememberModalBottomSheetState()

    // The Unit key means the load runs once each time ProfileScreen enters composition. It does
    // not run again on recomposition, but it does run again if the screen leaves and comes back.
    LaunchedEffect(Unit) {
        state.loadProfileData()
    }
    // While showInteractionAd is true, this sends the interaction ad event and then calls
    // state.dismiss(), in that order.
    ConditionalLaunchedEffect(state.showInteractionAd) {
        EventCenter.sendInteractionAdEvent()
        state.dismiss()
    }

    // 背景图
    val painter = painterResource(Res.drawable.profile_background_light)

    // The children of a Box draw in order. The background image comes first and sits underneath,
    // Content is drawn over it, and the sponsor sheet is added last so it is on top of both.
    Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {

        // FillWidth scales the image to the screen width and lets the height follow the image's
        // aspect ratio. TopStart alignment anchors it at the top.
        Image(
            painter = painter,
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.FillWidth // 适配屏幕宽
        )

        // onVipClick launches animateTo(FullyExpanded) on the shared sheet state. Content only
        // reaches it through onPrimaryActionClick, so the sheet opens only for logged-in users.
        Content(
            state = state,
            onVipClick = {
                scope.launch { loginState.animateTo(SheetDetent.FullyExpanded) }
            },
        )

        // 赞助底部弹窗
        SponsorBottomSheet(loginState)
    }
}
