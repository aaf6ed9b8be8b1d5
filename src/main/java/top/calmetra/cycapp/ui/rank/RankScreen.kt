/*
 * Builds the ranking screen: a pager with one tab and one video list per ranking, over a darkened
 * header image. RankScreen reads RankVM's Orbit state and shows a loading or error layout until
 * data arrives. It then builds the toolbar, the Tabs row and a HorizontalPager that share one
 * PagerState. Each page's RankList holds the same RankVM, so pull-to-refresh and the retry button
 * both end in vm.reload(). Page changes are passed back to the view model through updateImg, and
 * the header image is drawn from state.img.
 */
package top.calmetra.cycapp.ui.rank

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel

import theme2.appearance
import theme2.themeColor

import kotlinx.coroutines.launch

import org.orbitmvi.orbit.compose.collectAsState

import top.calmetra.cycapp.R
import top.calmetra.cycapp.LocalNavController
import top.calmetra.cycapp.ui.common.AppToolBar
import top.calmetra.cycapp.ui.common.BottomSpacer
import top.calmetra.cycapp.ui.common.CustomScrollableTabRow
import top.calmetra.cycapp.ui.common.ErrorLayout
import top.calmetra.cycapp.ui.common.FillHeightSpacer
import top.calmetra.cycapp.ui.common.LoadLayout
import top.calmetra.cycapp.ui.common.PagerTab
import top.calmetra.cycapp.ui.common.PagerTabIndicator
import top.calmetra.cycapp.ui.common.ScrollToTopButton
import top.calmetra.cycapp.ui.common.StatusAsyncImage
import top.calmetra.cycapp.ui.common.navigateToPlayer
import top.calmetra.cycapp.ui.common.rememberDerivedStateOf
import top.calmetra.cycapp.ui.common.rememberMutableStateOf
import top.calmetra.cycapp.utils.LoadState2
import top.calmetra.model.VideoCardData

@Composable
fun RankScreen() {
    // hiltViewModel resolves against the current ViewModelStoreOwner, so RankList below gets this
    // same RankVM instance.
    val vm: RankVM = hiltViewModel()
    val state by vm.collectAsState()
    val rankList = state.rankData
    val navController = LocalNavController.current

    //分页控制器
    val pagerState = rememberPagerState(
        pageCount = { rankList.size }
    )

    Box(
        modifier = Modifier.background(appearance().background),
        contentAlignment = Alignment.TopStart
    ) {
        // Box is inline, so the return in the Loading and Fail branches exits RankScreen itself.
        // The LaunchedEffect at the end is then not composed until the data has loaded.
        when (state.uiState) {
            is LoadState2.Loading -> {
                LoadLayout(
                    modifier = Modifier.fillMaxSize(),
                    hint = "加载中...",
                )
                return
            }

            is LoadState2.Fail -> {
                ErrorLayout(
                    modifier = Modifier.fillMaxSize(),
                    hint = "加载失败: ${(state.uiState as LoadState2.Fail).error.message ?: "未知错误"}",
                    onRetry = {
                        vm.reload()
                    }
                )
                return
            }

            else -> {
                // The 320dp header is only drawn when an image URI exists. It sits behind the
                // Column, so the toolbar and tabs are drawn over it.
                if (state.img.isNotEmpty()) {
                    StatusAsyncImage(
                        imageUri = state.img,
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(320.dp),
                        Modifier.fillMaxSize(),
                        null,
                        contentScale = ContentScale.Crop,
                        colorFilter = ColorFilter.tint(
                            Color.Black.copy(alpha = 0.45f),
                            BlendMode.Darken
                        ),
                    )
                }

                Column(
                    modifier = Modifier
                        .fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    AppToolBar(
                        colors = TopAppBarDefaults.topAppBarColors().copy(containerColor = Color.Transparent),
                        title = "番剧排行",
                        titleStyle = TextStyle(color = Color.White, fontSize = 20.sp),
                        icon = R.drawable.ic_back,
                        iconTint = Color.White,
                        onNavClick = { navController.popBackStack() }
                    )
                    Row(
                        modifier = Modifier
                            .padding(horizontal = 25.dp, vertical = 20.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        // The RowScope is passed down so Tabs can give the tab row weight(1f)
                        // inside this Row.
                        Tabs(this, pagerState, rankList.map { it.name })
                    }
                    // weight(1f) lets the pager take all height left under the toolbar and tabs.
                    // The clip rounds only the top two corners, so the header shows beside those
                    // corners.
                    HorizontalPager(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f)
                            .clip(RoundedCornerShape(36.dp, 36.dp, 0.dp, 0.dp))
                            .background(appearance().background),
                        state = pagerState,
                    ) { index ->
                        RankList(list = state.rankData[index].videoList)
                    }
                }
            }
        }


    }
    //LaunchedEffect在首次组合和当前页变化时执行表达式一次
    LaunchedEffect(
        pagerState.currentPage,
    ) {
        // Runs once when this effect first enters composition with loaded data, then again on each
        // settled page change. For example, swiping from page 0 to 1 calls updateImg(1).
        vm.updateImg(pagerState.currentPage)
    }
}

@Composable
private fun Tabs(
    scope: RowScope,
    state: PagerState,
    tabs: List<String>
){
    // The scope is remembered with this composable, so a scroll started by a tap is cancelled if
    // the tabs leave composition.
    val coroutineScope = rememberCoroutineScope()
    CustomScrollableTabRow(
        selectedTabIndex = state.currentPage,
        modifier = with(scope) {
            // weight can only be used inside a RowScope, which is why the caller's scope is passed
            // in.
            Modifier
                .height(50.dp)
                .weight(1f)
        },
        containerColor = Color.Transparent,
        edgePadding = 0.dp,
        indicatorHeight = 20.dp,
        scrollable = false,
        divider = {},
        indicator = {
            PagerTabIndicator(
                it,
                state,
                Modifier.offset(y = 8.dp),
                { themeColor() },
                indicatorHeight = 5.dp,
                indicatorWidth = 27.dp,
            )
        },
    ) {
        // One tab per ranking name. The names come from rankList in the same order as the pages,
        // so a tab's index is also its page index.
        tabs.forEachIndexed { index, title ->
            PagerTab(
                modifier = Modifier
                    .wrapContentWidth()
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        coroutineScope.launch {
                            // animateScrollToPage suspends, so it is launched in the remembered
                            // scope instead of running inside the click handler.
                            state.animateScrollToPage(index)
                        }
                    },
                pagerState = state,
                pageIndex = index,
                pageCount = state.pageCount,
                label = title,
                selectedContentColor = Color.White,
                unselectedContentColor = Color.White,
                selectedFontSize = 22.sp,
                unselectedFontSize = 18.sp,
                selectedFontWeight = FontWeight.Medium,
                unselectedFontWeight = FontWeight.Medium,
            )
        }
    }
}


@OptIn(ExperimentalMaterialApi::class)
@Composable
fun RankList(
    list: List<VideoCardData>,
) {
    // Returns the same RankVM as RankScreen, so a pull on any page reloads every ranking together.
    val vm: RankVM = hiltViewModel()
    var refreshing by rememberMutableStateOf { false }
    // Sets refreshing so the indicator shows at once, then asks the view model to reload.
    fun refresh() {
        refreshing = true
        vm.reload()
    }
    val refreshState = rememberPullRefreshState(
        refreshing = refreshing,
        onRefresh = ::refresh
    )
    val lazyListState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()
    //是否不在第一个item
    val isNotAtTop = rememberDerivedStateOf {
        // Item 0 is the 15dp spacer, so the button appears once that spacer has scrolled fully out
        // of view.
        lazyListState.firstVisibleItemIndex > 0
    }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .pullRefresh(refreshState),
        contentAlignment = Alignment.TopStart
    ) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = lazyListState,
            contentPadding = PaddingValues(vertical = 30.dp)
        ) {
            item { FillHeightSpacer(dp = 15) }
            items(list) { item ->
                RankItem(item)
            }


            // Adds space after the last card so it is not hidden under the bottom system bar.
            item { BottomSpacer() }
        }
        // 下拉刷新
        PullRefreshIndicator(
            refreshing = refreshing,
            state = refreshState,
            modifier = Modifier.align(Alignment.TopCenter),
            contentColor = themeColor()
        )
        //返回顶部按钮
        AnimatedVisibility(
            modifier = Modifier.align(Alignment.BottomEnd),
            visible = isNotAtTop.value,
            enter = scaleIn(),
            exit = scaleOut()
        ){
            ScrollToTopButton(
                modifier = Modifier.windowInsetsPadding(WindowInsets.systemBars.only(WindowInsetsSides.Bottom + WindowInsetsSides.End)),
                onClick = {
                    coroutineScope.launch {
                        // Long lists jump without animation: at item 250 the list snaps to the
                        // top. At item 50 it animates, which avoids an animated scroll across
                        // hundreds of items.
                        if (lazyListState.firstVisibleItemIndex > 200) {
                            lazyListState.scrollToItem(0)
                        } else {
                            lazyListState.animateScrollToItem(0)
                        }
                    }
                }
            )
        }
    }
}

@Composable
private fun RankItem(item: VideoCardData) {
    // Read from the composition local, so a card opens the player in the nav host that shows this
    // screen.
    var navController = LocalNavController.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable {
                // Passes the video's id and title to navigateToPlayer.
                navigateToPlayer(navController, item.videoId, item.name)
            }
            .padding(horizontal = 16.dp, vertical = 15.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The padding is applied before the size, so the 15dp gap sits outside the cover. Height
        // 150dp times the aspect ratio 0.7098773 gives a cover about 106.5dp wide. The clip after
        // that rounds only the image.
        StatusAsyncImage(
            imageUri = item.imageUri,
            modifier = Modifier
                .padding(end = 15.dp)
                .height(150.dp)
                .aspectRatio(0.7098773f)
                .clip(RoundedCornerShape(10.dp)),
            Modifier.fillMaxSize(),
            null,
            contentScale = ContentScale.Crop
        )
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The title is kept to one line and cut off with an ellipsis, so every card has the
            // same title height.
            Text(
                text = item.name,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 29.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
                modifier = Modifier.padding(vertical = 5.dp)
            ) {
                // The 14dp view icon uses the theme colour, with the play count printed 5dp to its
                // right.
                Icon(
                    painter = painterResource(R.drawable.ic_hits),
                    contentDescription = null,
                    tint = themeColor(),
                    modifier = Modifier.size(14.dp)
                )
                Text(
                    text = item.vodHits.toString(),
                    modifier = Modifier.padding(start = 5.dp),
                    fontSize = 14.sp
                )
            }
            // An empty blurb is replaced by placeholder text, so this line always takes up space.
            // Longer text is cut to three lines.
            Text(
                text = item.vodBlurb.ifEmpty { "暂无简介" },
                color = appearance().textSecondary,
                fontSize = 14.sp,
                letterSpacing = 2.sp,
                lineHeight = 20.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,
            )
            // The padding, background and padding order makes the first 8dp an outer margin above
            // the tag. The inner 7dp by 2dp padding sits inside its rounded background.
            Text(
                text = item.remarks,
                color = appearance().accent,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                letterSpacing = 2.sp,
                lineHeight = 23.sp,
                modifier = Modifier
                    .padding(top = 8.dp)
                    .background(
                        color = appearance().tagBackground,
                        shape = RoundedCornerShape(5.dp)
                    )
                    .padding(horizontal = 7.dp, vertical = 2.dp)
            )
        }
    }
}
