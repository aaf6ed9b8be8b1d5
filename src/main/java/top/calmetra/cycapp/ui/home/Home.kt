/*
 * Builds the home screen: a search row above a pull-to-refresh area that shows either an error
 * layout with retry or a tabbed pager of content. Home reads the view model's state, drives the
 * refresh spinner from the load state, and runs keyed effects that show an ad, a notice dialog or
 * an update dialog, marking the ad and notice as shown through the view model. ContentView builds
 * one tab per nav entry after a fixed first tab and scrolls the pager when the view model emits a
 * ScrollToNav side effect. SearchBar and Tabs are the header pieces; tapping a tab animates the
 * pager, and the search box and the square button beside it navigate away.
 */
package top.calmetra.cycapp.ui.home

import app.ads.AdManager
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.IconButton
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import kotlinx.coroutines.launch
import org.orbitmvi.orbit.compose.collectAsState
import org.orbitmvi.orbit.compose.collectSideEffect
import theme.colors
import theme.themeColor
import top.calmetra.cycapp.LocalNavController
import top.calmetra.cycapp.Pager
import top.calmetra.cycapp.R
import top.calmetra.cycapp.VisibilityState
import top.calmetra.cycapp.ui.common.CustomScrollableTabRow
import top.calmetra.cycapp.ui.common.ErrorLayout
import top.calmetra.cycapp.ui.common.PagerTab
import top.calmetra.cycapp.ui.common.PagerTabIndicator
import top.calmetra.cycapp.ui.common.currentActivity
import top.calmetra.cycapp.ui.common.navigateTo
import top.calmetra.cycapp.ui.common.rememberMutableStateOf
import top.calmetra.cycapp.ui.common.showMessageDialog
import top.calmetra.cycapp.ui.common.toRoute
import top.calmetra.cycapp.ui.setting.UpdateDialog
import top.calmetra.cycapp.utils.LoadState2
import top.calmetra.model.TopNotice

/**
 * Home and ContentView both call hiltViewModel with no key, so they resolve the same HomeViewModel
 * from the current ViewModelStoreOwner and read the same state.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun Home() {
    val vm = hiltViewModel<HomeViewModel>()
    val activity = currentActivity()
    val state by vm.collectAsState()
    val uiState = state.uiState
    val controller = LocalNavController.current
    // This local flag is set to true as soon as the user pulls, so the spinner appears at once,
    // before the view model has reported Loading.
    var refreshing by rememberMutableStateOf { false }
    val pullRefreshState = rememberPullRefreshState(refreshing = refreshing,
        onRefresh = {
            refreshing = true
            vm.init()
        })
    // The effect reruns on every uiState change, so the spinner stops whenever the state leaves
    // Loading, whether it ends in success or in Fail.
    LaunchedEffect(uiState) {
        refreshing = uiState == LoadState2.Loading
    }
    Column(
        Modifier
            .fillMaxSize()
            .windowInsetsPadding(WindowInsets.statusBars),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SearchBar(modifier = Modifier.padding(16.dp))
        Box(modifier = Modifier.pullRefresh(pullRefreshState)) {
            // Only Fail replaces the content; every other state, Loading included, keeps
            // ContentView on screen under the spinner. A null exception message falls back to a
            // fixed text.
            when (uiState) {
                is LoadState2.Fail -> ErrorLayout(
                    modifier = Modifier.fillMaxSize(),
                    message = uiState.error.message ?: "未知错误",
                    action = { vm.init() }
                )

                else -> ContentView()
            }

            // Placed after the content inside the Box, so the indicator draws on top of it.
            PullRefreshIndicator(
                refreshing,
                pullRefreshState,
                Modifier.align(Alignment.TopCenter),
                contentColor = themeColor,
            )
        }
    }

    // The effect runs at first composition and again each time the visible flag changes, and calls
    // initData only when the flag is false.
    LaunchedEffect(VisibilityState.visible) {
        if (!VisibilityState.visible) vm.initData()
    }
    // The effect reruns only when showAd changes, and the isShownAD flag set by shownAD keeps the
    // ad from showing twice.
    LaunchedEffect(state.showAd) {
        if (state.showAd && !state.isShownAD) {
            AdManager.showAd(activity)
            vm.shownAD()
        }
    }
    val showNoticeDialog = rememberMutableStateOf { false }
    val showUpdateDialog = rememberMutableStateOf(state.isShowUpdate) {
        state.isShowUpdate
    }

    // The notice waits while an update is pending; because isShowUpdate is a key, the notice can
    // open once that flag turns false, and shownNotice keeps it from opening again.
    LaunchedEffect(state.notice, state.isShowUpdate, state.isShownNotice) {
        if (!state.isShownNotice && !state.isShowUpdate && state.notice != null) {
            showNoticeDialog.value = true
            vm.shownNotice()
        }
    }

    UpdateDialog(
        showUpdateDialog,
        state.lastVersion,
        state.currentVersionName
    )
    // On confirm, opens the WebView route with the notice's id and content, passing empty strings
    // if the notice is null.
    NoticeDialog(showNoticeDialog, state.notice) {
        controller.navigate(
            Pager.WebView.toRoute(
                "id" to (state.notice?.id ?: ""),
                "text" to (state.notice?.content ?: "")
            )
        )
    }
}

/**
 * Shows nothing when notice is null. Confirming first runs the caller's callback and then closes
 * the dialog by clearing the shared flag.
 */
@Composable
fun NoticeDialog(
    showDialog: MutableState<Boolean>,
    notice: TopNotice?,
    onConfirm: () -> Unit = {}
) {
    notice ?: return
    showMessageDialog(showDialog,
        notice.id,
        notice.title,
        null,
        positiveText = "确定",
        onConfirm = {
            onConfirm()
            showDialog.value = false
        })
}

@Composable
fun SearchBar(modifier: Modifier = Modifier) {
    val controller = LocalNavController.current
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Modifier order matters: the clip comes before clickable so the ripple stays inside the
        // rounded corners, and the padding comes after clickable so the whole 42 dp box is the tap
        // target.
        Box(
            modifier = Modifier
                .weight(1F)
                .height(42.dp)
                .background(colors.surface, shape = RoundedCornerShape(5.dp))
                .clip(shape = RoundedCornerShape(5.dp))
                .clickable {
                    controller.navigateTo(Pager.Search)
                }
                .padding(horizontal = 12.dp, vertical = 8.dp),
            contentAlignment = Alignment.CenterStart
        ) {
            Text(
                text = stringResource(R.string.search_hint),
                color = colors.hintText,
                fontSize = 16.sp
            )
        }
        Spacer(modifier = Modifier.width(18.dp))
        // This button navigates to the History page and uses the same 42 dp size and rounded
        // surface as the search box beside it.
        IconButton(
            onClick = {
                controller.navigateTo(Pager.History)
            },
            modifier = Modifier
                .size(42.dp)
                .background(colors.surface, shape = RoundedCornerShape(5.dp))
                .padding(8.dp),
        ) {
        }
    }
}

/**
 * Declared on RowScope so it can take weight(1f) and fill the space left in the caller's Row. Tab
 * i maps to pager page i.
 */
@Composable
fun RowScope.Tabs(
    state: PagerState,
    list: List<String>
) {
    val coroutineScope = rememberCoroutineScope()
    CustomScrollableTabRow(
        selectedTab = state.currentPage,
        modifier = Modifier
            .height(40.dp)
            .weight(1f),
        backgroundColor = Color.Transparent,
        contentColor = LocalContentColor.current,
        edgePadding = 0.dp,
        indicatorPadding = 15.dp,
        indicator = {
            PagerTabIndicator(
                tabPositions = it,
                pagerState = state,
                modifier = Modifier.offset(y = 6.dp),
                color = { themeColor },
                width = 27.dp,
                height = 5.dp
            )
        },
        false,
        divider = {},
        tabs = {
            list.forEachIndexed { index, s ->
                PagerTab(
                    modifier = Modifier
                        .wrapContentWidth()
                        .clickable(
                            indication = null,
                            interactionSource = remember { MutableInteractionSource() }
                        ) {
                            // animateScrollToPage is a suspend call, so it runs in the scope
                            // remembered by this composable, not inside the click handler.
                            coroutineScope.launch {
                                state.animateScrollToPage(index)
                            }
                        },
                    pagerState = state,
                    index = index,
                    pageCount = state.pageCount,
                    title = s,
                    textColor = colors.secondaryText,
                    textColorSelected = colors.primaryText,
                    fontSize = 18.sp,
                    fontSizeSelected = 20.sp,
                    fontWeight = FontWeight.Medium,
                    fontWeightSelected = FontWeight.Medium
                )
            }
        }
    )
}

/**
 * The default argument resolves the same view model as Home, so the nav list and the side effects
 * come from the shared state.
 */
@Composable
fun ContentView(vm: HomeViewModel = hiltViewModel()) {
    val state by vm.collectAsState()
    val navInfo = state.navInfo
    // There is one page more than there are nav entries because page 0 is the fixed recommendation
    // page. The count is read through a lambda, so it follows navInfo when that list changes.
    val pagerState = rememberPagerState(pageCount = { navInfo.size + 1 })
    // Titles are rebuilt only when navInfo changes. With the fixed title first, index i of this
    // list lines up with pager page i.
    val tabs = remember(navInfo) {
        listOf("首页推荐") + navInfo.map { it.name }
    }
    val coroutineScope = rememberCoroutineScope()

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Tabs(pagerState, tabs)
        }
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
        ) {
            // Page 0 is the recommendation page and page n shows navInfo[n - 1]. With three nav
            // entries there are pages 0 to 3, and page 2 shows navInfo[1].
            when (it) {
                0 -> RecommendPage()
                else -> VideoList(info = navInfo[it - 1])
            }
        }
    }
    // Only ScrollToNav is handled here; any other side effect is ignored by this collector.
    vm.collectSideEffect {
        if (it is HomeSideEffect.ScrollToNav) {
            // No matching tab gives -1, which scrolls back to the first page
            val index = navInfo.indexOfFirst { tab -> tab.id == it.navId }
            coroutineScope.launch {
                // The +1 skips the fixed first page, so a match at navInfo index 2 scrolls to page
                // 3.
                pagerState.animateScrollToPage(index + 1)
            }
        }
    }
}
