/*
 * Builds the "Me" tab: a header with avatar, name and group, a sponsor banner, then a rounded
 * sheet holding watch history, a row of function shortcuts and an optional advert. Each composable
 * fetches MeVM through hiltViewModel, which returns the same instance for the same
 * ViewModelStoreOwner, so they all read one shared state and post to one side-effect channel.
 * Clicks that need an account check state.info and, when it is null, post ShowMessage or OpenLogin
 * instead of navigating. HandleSideEffect turns those effects into a snackbar, the login or
 * register dialog, or a scroll of the history row. The history list state is created in MeScreen
 * and passed down, so the scroll effect and the LazyRow act on the same object.
 */
package top.calmetra.cycapp.ui.me

import app.ads.AdManager
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import coil3.compose.AsyncImage
import org.orbitmvi.orbit.compose.collectAsState
import org.orbitmvi.orbit.compose.collectSideEffect
import theme2.getCurrentAppearance
import top.calmetra.cycapp.LocalNavController
import top.calmetra.cycapp.Pager
import top.calmetra.cycapp.R
import top.calmetra.cycapp.ui.common.AdvertView
import top.calmetra.cycapp.ui.common.LocalSnackbarHostState
import top.calmetra.cycapp.ui.common.StatusAsyncImage
import top.calmetra.cycapp.ui.common.alphaClickable
import top.calmetra.cycapp.ui.common.currentActivity
import top.calmetra.cycapp.ui.common.navigateTo
import top.calmetra.cycapp.ui.common.navigateToPlayer
import top.calmetra.cycapp.ui.common.rememberMutableStateOf
import top.calmetra.cycapp.ui.login.LoginDialog
import top.calmetra.cycapp.ui.register.RegisterDialog
import top.calmetra.cycapp.utils.ViewUtils
import top.calmetra.model.HistoryVideoItemData

@Composable
private fun BannerLayout() {
    // Same MeVM instance as the rest of the screen; the banner is composed only while state.advert
    // is non-null and takes no space otherwise.
    val vm = hiltViewModel<MeVM>()
    val state by vm.collectAsState()
    state.advert?.let { data ->
        AdvertView(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .clip(RoundedCornerShape(15.dp)),
            data = data,
        )
    }
}

/**
 * Declared on RowScope so weight(1f) is available: the four items in FunctionLayout split the row
 * width equally, 25% each. The top padding sits outside the clip and click area, so only the icon,
 * the title and the inner 8dp vertical padding respond to taps and show the rounded ripple.
 */
@Composable
private fun RowScope.FunctionItem(
    @DrawableRes iconRes: Int,
    title: String,
    onClick: () -> Unit = {},
) {
    Column(
        modifier =
            Modifier
                .weight(1f)
                .padding(top = 8.dp)
                .clip(RoundedCornerShape(8.dp))
                .clickable { onClick() }
                .padding(vertical = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Color.Unspecified keeps the drawable's own colors instead of tinting it with the content
        // color.
        Icon(
            painterResource(iconRes),
            modifier = Modifier.padding(bottom = 8.dp).size(50.dp),
            contentDescription = null,
            tint = Color.Unspecified,
        )
        Text(text = title, color = getCurrentAppearance().textColor, fontSize = 14.sp)
    }
}

/**
 * A card of shortcuts whose background repeats MeScreen's componentBackground choice
 * (backgroundColor in dark mode, surfaceColor in light). The sheet behind it uses the opposite
 * color, so the card stands out in both themes.
 */
@Composable
private fun FunctionLayout() {
    val nav = LocalNavController.current
    val view = LocalView.current
    val vm = hiltViewModel<MeVM>()
    val state by vm.collectAsState()
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .background(
                    color =
                        if (getCurrentAppearance().isDark) {
                            getCurrentAppearance().backgroundColor
                        } else {
                            getCurrentAppearance().surfaceColor
                        },
                    shape = RoundedCornerShape(15.dp),
                ).padding(15.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            stringResource(R.string.function_title),
            color = getCurrentAppearance().textColor,
            fontSize = 18.sp,
        )
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            FunctionItem(
                R.drawable.ic_collect,
                stringResource(R.string.collect_item_text),
            ) {
                // Collect needs an account: without user info a ShowMessage effect is posted,
                // which HandleSideEffect shows as a snackbar, and the lambda returns before
                // navigating. Download and News below have no such check.
                if (state.info == null) {
                    vm.postSideEffectNotSuspend(MeSideEffect.ShowMessage("请先登录"))
                    return@FunctionItem
                }
                nav.navigateTo(Pager.Collect)
            }
            FunctionItem(
                R.drawable.ic_download,
                stringResource(R.string.download_item_text),
            ) {
                nav.navigateTo(Pager.Download)
            }
            FunctionItem(
                R.drawable.ic_share,
                stringResource(R.string.share_item_text),
            ) {
                // Copies a fixed promotional text to the clipboard through the current View;
                // nothing is navigated and no message is posted here.
                ViewUtils.copyText(
                    view,
                    "什么？找不到地方看番？！快来次元城啊宝，这儿的番又高清资源又多，你还有什么理由不用？！点击链接转跳吧！https://share.example",
                )
            }
            FunctionItem(
                R.drawable.ic_news,
                stringResource(R.string.news_item_text),
            ) {
                nav.navigateTo(Pager.Notice)
            }
        }
    }
}

/**
 * Owns the dialog visibility flags and is the only consumer of MeVM side effects in this file.
 * Effects are handled one after another inside the collector, so while showSnackbar or
 * animateScrollToItem is suspended, the next effect waits. OpenRegister travels the same path: the
 * login dialog's register callback posts it to the ViewModel, and the collector then sets
 * showRegisterDialog.
 */
@Composable
private fun HandleSideEffect(historyListState: LazyListState) {
    // 控制是否显示登录对话框的状态
    val showLoginDialog = rememberMutableStateOf { false }
    val showRegisterDialog = rememberMutableStateOf { false }
    // 获取当前组合作用域的ViewModel
    val vm = hiltViewModel<MeVM>()
    // 获取应用级别的Snackbar宿主状态，用于显示提示消息
    val snackbarHostState = LocalSnackbarHostState.current
    // 处理ViewModel发出的副作用
    vm.collectSideEffect {
        // ScrollToTop moves to index 0 with offset 0, the very start of the history row, using the
        // state shared with HistoryLayout.
        when (it) {
            // 当收到打开登录的副作用时
            MeSideEffect.OpenLogin -> showLoginDialog.value = true
            // 当收到打开注册的副作用时
            MeSideEffect.OpenRegister -> showRegisterDialog.value = true
            // 当收到显示消息的副作用时
            is MeSideEffect.ShowMessage -> snackbarHostState.showSnackbar(it.message)
            // 收到滚动到顶部的副作用时
            MeSideEffect.ScrollToTop -> historyListState.animateScrollToItem(0, 0)
        }
    }
    // 当显示登录对话框时，展示登录对话框
    LoginDialog(
        showState = showLoginDialog,
        onRegisterClick = { vm.postSideEffectNotSuspend(MeSideEffect.OpenRegister) },
    )
    // Both dialogs are composed on every pass and get the flag holders that the collector above
    // sets to true.
    RegisterDialog(
        showState = showRegisterDialog,
    )
}

/**
 * When no user info is loaded, nickname and group fall back to string resources, so the header
 * keeps the same layout whether the user is signed in or not.
 */
@Composable
private fun HeaderView() {
    val vm = hiltViewModel<MeVM>()
    val state by vm.collectAsState()
    val nav = LocalNavController.current

    val info = state.info
    val avatarUrl = info?.avatarUri ?: ""
    val nickname = info?.displayName ?: stringResource(R.string.default_nickname)
    val groupInfo = info?.groupName ?: stringResource(R.string.default_info)

    val defaultAvatar = painterResource(R.drawable.ic_unknown_avatar)

    Row(
        modifier =
            Modifier
                .padding(start = 15.dp, top = 60.dp, end = 15.dp)
                .fillMaxWidth()
                .height(72.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // Modifier order matters: the white circle is drawn first, then the image is clipped to
        // the circle and the primary-color border is drawn over it. ContentScale.Crop fills the
        // 72dp square before the clip. A tap posts OpenLogin when there is no user info and opens
        // the profile page otherwise.
        AsyncImage(
            model = avatarUrl,
            contentDescription = null,
            modifier =
                Modifier
                    .size(72.dp)
                    .background(Color.White, CircleShape)
                    .clip(CircleShape)
                    .border(1.dp, getCurrentAppearance().primaryColor, CircleShape)
                    .alphaClickable {
                        if (info == null) {
                            vm.postSideEffectNotSuspend(MeSideEffect.OpenLogin)
                            return@alphaClickable
                        }
                        nav.navigateTo(Pager.Profile)
                    },
            error = defaultAvatar,
            contentScale = ContentScale.Crop,
        )
        Column(
            modifier = Modifier.weight(1f).padding(start = 14.dp, top = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = nickname,
                modifier = Modifier.padding(start = 8.dp),
                color = getCurrentAppearance().textColor,
                fontSize = 22.sp,
            )
            Text(
                text = groupInfo,
                modifier = Modifier.padding(start = 8.dp, top = 2.dp),
                color = getCurrentAppearance().subTextColor,
                fontSize = 14.sp,
            )
        }
        // The settings icon is always white, whatever the theme's text colors, and is reachable
        // without an account.
        IconButton(onClick = { nav.navigateTo(Pager.Settings) }) {
            Icon(
                Icons.Rounded.Settings,
                contentDescription = null,
                tint = Color.White,
            )
        }
    }
}

/**
 * Each item is 120dp wide and fills the row's height, split 3:2 between cover and caption. With
 * the LazyRow's 120dp height minus its 10dp top padding, the cover gets 66dp and the caption 44dp,
 * 6dp of which is top padding.
 */
@Composable
private fun HistoryItem(itemData: HistoryVideoItemData) {
    // 导航控制器
    val nav = LocalNavController.current

    Column(
        modifier = Modifier.width(120.dp).fillMaxHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // 显示封面
        StatusAsyncImage(
            imageUri = itemData.imageUri,
            modifier =
                Modifier
                    .fillMaxWidth()
                    .weight(3f)
                    .clip(RoundedCornerShape(10.dp))
                    .clickable {
                        // Only the cover is clickable. Its handler consumes the tap, so it opens
                        // the player for this vodId rather than the history page that the
                        // surrounding card navigates to.
                        nav.navigateToPlayer(
                            vodId = itemData.vodId,
                            vodName = itemData.name,
                        )
                    },
            contentScale = ContentScale.Crop,
        )
        // Title and episode name are joined with a space and cut to two lines.
        Text(
            text = "${itemData.name} ${itemData.videoSectionName}",
            modifier = Modifier.fillMaxWidth().weight(2f).padding(top = 6.dp),
            fontSize = 14.sp,
            maxLines = 2,
        )
    }
}

/**
 * The load is launched before the empty check. Returning first would skip the effect, and an empty
 * list could never be filled. LaunchedEffect(Unit) runs each time this composable enters
 * composition, which happens again whenever user info turns non-null in MeScreen.
 */
@Composable
private fun HistoryLayout(historyListState: LazyListState) {
    val vm = hiltViewModel<MeVM>()
    val state by vm.collectAsState()

    LaunchedEffect(Unit) {
        vm.loadHistoryVideo()
    }

    // Nothing is drawn while the list is empty, but the effect above has already been started.
    if (state.history.isEmpty()) return
    val nav = LocalNavController.current

    // The background is drawn before the clip, and clickable follows the clip, so the ripple keeps
    // the rounded corners. Padding comes last, so the whole card, padding included, opens the full
    // history page.
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .background(
                    color =
                        if (getCurrentAppearance().isDark) {
                            getCurrentAppearance().backgroundColor
                        } else {
                            getCurrentAppearance().surfaceColor
                        },
                    shape = RoundedCornerShape(15.dp),
                ).clip(RoundedCornerShape(15.dp))
                .clickable {
                    nav.navigateTo(Pager.History)
                }.padding(15.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(end = 10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Text(
                stringResource(R.string.history_text),
                modifier = Modifier.weight(1f),
                style =
                    TextStyle(
                        color = getCurrentAppearance().textColor,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.W500,
                    ),
            )
            Text(
                stringResource(R.string.more_text),
                style =
                    TextStyle(
                        color = getCurrentAppearance().subTextColor,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.W500,
                    ),
            )
        }
        // Uses the list state owned by MeScreen, so the ScrollToTop effect scrolls this row.
        LazyRow(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .height(120.dp)
                    .padding(top = 10.dp),
            state = historyListState,
            horizontalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // vodId is the item key, so the list must not hold two entries with the same vodId;
            // LazyRow throws on duplicate keys. The keys also keep each item's composition tied to
            // its video when the list changes order.
            items(
                items = state.history,
                key = { it.vodId },
                itemContent = { item ->
                    HistoryItem(item)
                },
            )
        }
    }
}

/**
 * Lays out the header, the sponsor banner and the rounded sheet over a vertical gradient, then
 * attaches the side-effect handler and the interstitial trigger.
 */
@Composable
fun MeScreen() {
    // ViewModel for Me screen
    val vm = hiltViewModel<MeVM>()
    // Read during composition and used later by the interstitial effect.
    val activity = currentActivity
    val state by vm.collectAsState()

    // get the current appearance
    val isDark = getCurrentAppearance().isDark
    val nav = LocalNavController.current
    // componentBackground is used for the cards and globalBackground for the sheet. The two swap
    // between dark and light mode, so the cards always contrast with the sheet.
    val componentBackground =
        if (isDark) {
            getCurrentAppearance().backgroundColor
        } else {
            getCurrentAppearance().surfaceColor
        }
    val globalBackground =
        if (isDark) {
            getCurrentAppearance().surfaceColor
        } else {
            getCurrentAppearance().backgroundColor
        }
    // 渐变背景
    val background =
        Brush.verticalGradient(
            0.0f to
                Color(
                    if (isDark) {
                        // The gradient starts from a fixed, theme-dependent tint at the top and
                        // reaches componentBackground at 30% of the height. The remaining 70% is
                        // solid componentBackground.
                        0xFF6D4646
                    } else {
                        0xFFFCCFCF
                    },
                ),
            0.3f to componentBackground,
        )

    // Remembered here rather than in HistoryLayout, so the scroll position outlives HistoryLayout
    // leaving composition (signed out or empty history) and HandleSideEffect can reach it.
    val historyListState = rememberLazyListState()

    // The status bar inset padding is applied after the gradient background, so the gradient also
    // fills the area behind the status bar.
    Column(
        modifier =
            Modifier
                .fillMaxSize()
                .background(background)
                .windowInsetsPadding(WindowInsets.statusBars),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        HeaderView()
        // The sponsor page has the same account guard as Collect: a snackbar message instead of
        // navigation when there is no user info.
        SponsorLayout {
            if (state.info == null) {
                vm.postSideEffectNotSuspend(MeSideEffect.ShowMessage("请先登录"))
                return@SponsorLayout
            }
            nav.navigateTo(Pager.Sponsor)
        }
        Column(
            modifier =
                Modifier
                    .fillMaxSize()
                    .background(
                        color = globalBackground,
                        shape = RoundedCornerShape(topStart = 15.dp, topEnd = 15.dp),
                    )
                    .padding(start = 15.dp, top = 15.dp, end = 15.dp),
            verticalArrangement = Arrangement.spacedBy(15.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // The history card is composed only for a signed-in user, so its loading effect starts
            // only then.
            if (state.info != null) {
                HistoryLayout(historyListState)
            }
            FunctionLayout()
            BannerLayout()
        }
    }
    // Gets the same historyListState that HistoryLayout uses.
    HandleSideEffect(historyListState)
    // 插屏广告放在最后
    LaunchedEffect(state.showAd) {
        // The effect is keyed on showAd, so it restarts each time the flag changes and loads an
        // interstitial only when the new value is true. Going false and then true again loads
        // another one.
        if (state.showAd) {
            AdManager.loadInterstitial(activity)
        }
    }
}

/**
 * The banner image fills the 66dp box and carries the click. The Row drawn over it has no click
 * handler, so taps on the text and icons reach the image below. The text colors are fixed and
 * ignore dark mode.
 */
@Composable
private fun SponsorLayout(onClick: () -> Unit = {}) {
    Box(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(start = 15.dp, top = 18.dp, end = 15.dp)
                .height(66.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        Image(
            painterResource(R.drawable.ic_sponsor),
            contentDescription = null,
            modifier =
                Modifier
                    .fillMaxSize()
                    .clip(RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp))
                    .alphaClickable(role = Role.Image) { onClick() },
            contentScale = ContentScale.FillWidth,
        )
        Row(
            modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painterResource(R.drawable.ic_money),
                contentDescription = null,
                modifier = Modifier.size(30.dp),
            )
            Text(
                text = stringResource(R.string.sponsor_text),
                modifier =
                    Modifier
                        .weight(1f)
                        .padding(start = 4.dp),
                color = Color(0xFF512C19),
                fontSize = 16.sp,
            )
            Text(
                text = stringResource(R.string.goto_text),
                modifier = Modifier.padding(end = 5.dp),
                color = Color(0xFF512C19),
                fontSize = 13.sp,
            )
            Image(
                painterResource(R.drawable.ic_goto),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
            )
        }
    }
}
