/*
 * Builds the home "Prefer" tab as one lazy grid: a full-width auto-scrolling advert banner first,
 * then an optional full-width rank strip, then one titled section per index video group. Prefer
 * collects the HomeViewModel's Orbit state and passes bannerList, rankData and indexVideos to the
 * private composables and to the grid-scope extension below. The grid has 3 columns on phones and
 * 6 in pad mode. Headers, the banner and the rank strip span the whole line, while each video
 * takes one cell. Navigation goes through LocalNavController, except the "more" button of a
 * Video-type group, which posts a side effect to the view model instead.
 */
package top.calmetra.cycapp.ui.home

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.core.ui.util.AdaptiveColumnCount
import org.orbitmvi.orbit.compose.collectAsState
import top.calmetra.cycapp.LocalNavController
import top.calmetra.cycapp.Pager
import top.calmetra.cycapp.R
import top.calmetra.cycapp.isMainScreen
import top.calmetra.cycapp.ui.common.StatusAsyncImage
import top.calmetra.cycapp.ui.common.clickableItem
import top.calmetra.cycapp.ui.common.navigateTo
import top.calmetra.cycapp.ui.common.navigateToPlayer
import top.calmetra.cycapp.ui.common.onAdvertClick
import top.calmetra.cycapp.ui.common.rememberAutoScrollPagerState
import top.calmetra.cycapp.ui.common.rememberMutableStateOf
import top.calmetra.cycapp.ui.common.toRoute
import top.calmetra.cycapp.ui.common.trackVisibility
import top.calmetra.cycapp.ui.common.videoViewItem
import top.calmetra.cycapp.utils.isPadMode
import top.calmetra.model.AdvertData
import top.calmetra.model.IndexVideoInner
import top.calmetra.model.RankData
import theme2.ColorTheme

@Composable
fun Prefer(model: HomeViewModel = hiltViewModel()) {
    // Subscribes to the view model's Orbit state; each new state recomposes Prefer and rebuilds
    // the grid's item list from the three fields read below.
    val state by model.collectAsState()
    val bannerList = state.bannerList
    val indexVideos = state.indexVideos
    val rankData = state.rankData
    // 是否是平板模式
    val isPadMode = isPadMode()
    // The column count is 6 in pad mode and 3 otherwise; the banner, rank strip and group headers
    // use maxLineSpan, so they span the full line under either count.
    LazyVerticalGrid(
        columns = GridCells.Fixed(if (isPadMode) 6 else 3),
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // 轮播图
        item(
            span = { GridItemSpan(maxLineSpan) },
        ) {
            // Pad mode pins the banner at 300dp tall and sizes pages from the width; on phones
            // only the width is filled and the height is left to the card's aspect ratio.
            BannerView(
                modifier =
                (if (isPadMode) Modifier.height(300.dp) else Modifier.fillMaxWidth())
                    .padding(
                        top = 8.dp,
                    ),
                list = bannerList,
            )
        }
        // 排行榜
        rankData?.let {
            // The rank row is added only while rankData is non-null, so the grid has no rank item
            // at all until it arrives.
            item(
                span = { GridItemSpan(maxLineSpan) },
            ) {
                RankList(
                    modifier =
                    Modifier
                        .fillMaxWidth(),
                    data = it,
                )
            }
        }
        // Each group adds its own header and video items in turn, so the order of indexVideos is
        // the order of sections on screen.
        for (indexVideo in indexVideos) {
            indexVideoList(indexVideo, isPadMode)
        }
    }
}

/**
 * Adds one group to the grid: a full-span header item, then at most two rows of video cells.
 * Because it is a LazyGridScope extension rather than a composable, it runs while the grid builds
 * its item list, and all composable work happens inside the item lambdas.
 */
private fun LazyGridScope.indexVideoList(
    indexVideo: IndexVideoInner,
    isPadMode: Boolean,
) {
    // 标题
    item(
        span = { GridItemSpan(maxLineSpan) },
        contentType = "header",
    ) {
        // Obtained inside the item lambda because the enclosing extension is not composable; under
        // the same ViewModelStoreOwner Hilt returns the instance Prefer uses.
        val vm: HomeViewModel = hiltViewModel()
        val navController = LocalNavController.current
        Column(
            modifier =
            Modifier
                .padding(
                    bottom = 8.dp,
                ),
        ) {
            Row(
                modifier =
                Modifier
                    .fillMaxWidth()
                    .height(28.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A 4dp rounded accent bar in the theme's primary colour, stretched to the 28dp
                // row height.
                Spacer(
                    Modifier
                        .width(4.dp)
                        .fillMaxHeight()
                        .background(
                            ColorTheme.getCurrentAppearance().primary,
                            CircleShape,
                        ),
                )
                Text(
                    text = indexVideo.name,
                    modifier =
                    Modifier
                        .padding(
                            start = 5.dp,
                        ),
                    style =
                    TextStyle(
                        color = ColorTheme.getCurrentAppearance().primaryText,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.W400,
                    ),
                )
                // The weighted spacer takes the leftover width, pushing the more button to the
                // row's end.
                Spacer(modifier = Modifier.weight(1f))
                // ReqType.None hides the more button entirely; every other type shows it.
                if (indexVideo.moreReqType != IndexVideoInner.ReqType.None) {
                    TextButton(
                        onClick = {
                            if (indexVideo.moreReqType == IndexVideoInner.ReqType.Video) {
                                // A Video-type group does not navigate here; it posts an OpenVideo
                                // side effect carrying typeId, using the non-suspending variant
                                // because onClick is not a coroutine.
                                vm.postSideEffectNotSuspend(
                                    ThemeLocals.OpenVideo(
                                        indexVideo.typeId,
                                    ),
                                )
                            } else {
                                // Any other non-None type opens the PreferVideo page, passing the
                                // group's id and name as the route arguments "id" and "title".
                                navController.navigate(
                                    Pager.PreferVideo.toRoute(
                                        "id" to indexVideo.id,
                                        "title" to indexVideo.name,
                                    ),
                                )
                            }
                        },
                        modifier = Modifier.offset(x = 12.dp),
                        contentPadding = PaddingValues(horizontal = 4.dp, vertical = 4.dp),
                        content = PreferComposables.moreLabelLambda,
                    )
                }
            }
        }
    }

    // 视频列表
    val column = if (isPadMode) 12 else 6
    // The cap is two full rows: 6 videos on 3 columns or 12 on 6 columns. For example, a group of
    // 20 videos shows only its first 6 on a phone.
    items(
        indexVideo.videoList.take(column),
        contentType = { "video" },
    ) { video ->
        val navController = LocalNavController.current
        // Each video fills one cell; a click opens the player with that video's id and name.
        videoViewItem(
            name = video.name,
            remarks = video.remarks,
            modifier =
            Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            desc = video.desc,
            onClick = { navController.navigateToPlayer(video.id, video.name) },
        )
    }
}

@Composable
private fun BannerView(
    modifier: Modifier = Modifier,
    list: List<AdvertData>,
) {
    // The same flag is handed to trackVisibility and read again in the pager's enabled condition,
    // so visibility changes can pause auto-scroll.
    val autoScrollEnabled = rememberMutableStateOf { true }
    val navController = LocalNavController.current
    // The host view is forwarded to onAdvertClick together with the nav controller.
    val view = LocalView.current
    // 是否是平板模式
    val isPadMode = isPadMode()

    // BoxWithConstraints is used so that maxWidth is available for the pad-mode page width.
    BoxWithConstraints(
        modifier =
        modifier
            .trackVisibility(autoScrollEnabled),
    ) {
        // With an empty list nothing is drawn, which also keeps page % list.size below from ever
        // dividing by zero.
        if (list.isNotEmpty()) {
            // 放大页数以实现循环滚动
            val real = remember(list) { list.size * 1024 }
            // Auto-scroll advances every 5000 ms, and only while this is the main screen and the
            // visibility flag is true.
            val state =
                rememberAutoScrollPagerState(
                    enabled = isMainScreen() && autoScrollEnabled.value,
                    interval = 5000L,
                    initialPage = real / 2,
                ) { real }
            HorizontalPager(
                state = state,
                modifier =
                Modifier
                    .fillMaxSize(),
                pageSize =
                if (isPadMode) {
                    // In pad mode each page is maxWidth / 2.5, so about two and a half adverts
                    // show at once; for example, 1000dp of width gives 400dp pages with 20dp
                    // spacing between them.
                    PageSize.Fixed(maxWidth / 2.5f)
                } else {
                    // On phones each advert fills the whole page and no spacing is added.
                    PageSize.Fill
                },
                beyondViewportPageCount = 1,
                pageSpacing = if (isPadMode) 20f.dp else 0.dp,
            ) { page ->
                val advert = list[page % list.size]
                // The virtual page maps back to an advert through list[page % list.size]. The card
                // keeps a fixed ratio of about 1.9:1 and forwards clicks on that advert to
                // onAdvertClick.
                Card(
                    modifier =
                    Modifier
                        .fillMaxHeight()
                        .aspectRatio(1.9027485f)
                        .padding(Dp.Hairline)
                        .clickableItem {
                            onAdvertClick(advert, navController, view)
                        },
                    shape = RoundedCornerShape(5.dp),
                ) {
                    // The image fills the card and is cropped to it; the image is clipped with
                    // 10dp corners while the card itself uses 5dp corners.
                    StatusAsyncImage(
                        model = advert.content,
                        modifier =
                        Modifier
                            .fillMaxSize()
                            .clip(RoundedCornerShape(10.dp)),
                        imageModifier = Modifier.fillMaxSize(),
                        contentDescription = null,
                        contentScale = ContentScale.Crop,
                    )
                }
            }
        }
    }
}

/**
 * 排行版
 */
@Composable
private fun RankList(
    modifier: Modifier = Modifier,
    data: RankData,
) {
    // Lays out a header row, with a title, a subtitle and a button to the full rank page, followed
    // by a horizontal strip of at most ten ranked items.
    Column(modifier = modifier) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Spacer(
                Modifier
                    .width(4.dp)
                    .height(28.dp)
                    .background(
                        ColorTheme.getCurrentAppearance().primary,
                        CircleShape,
                    ),
            )
            Column {
                // The title is data.name followed by a fixed rank-list suffix; the second line is
                // a fixed subtitle in the secondary colour.
                Text(
                    text = "${data.name} · 排行榜",
                    modifier =
                    Modifier
                        .padding(
                            start = 5.dp,
                        ),
                    style =
                    TextStyle(
                        color = ColorTheme.getCurrentAppearance().primaryText,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.W400,
                    ),
                )
                Text(
                    text = "周排行，每小时更新",
                    modifier =
                    Modifier
                        .padding(
                            start = 5.dp,
                        ),
                    color = ColorTheme.getCurrentAppearance().secondary,
                    fontSize = 14.sp,
                )
            }
            // The weighted spacer pushes the rank button to the end of the header row.
            Spacer(modifier = Modifier.weight(1f))
            val navController = LocalNavController.current
            // Opens the full rank page through navigateTo(Pager.Rank).
            TextButton(
                onClick = {
                    navController.navigateTo(Pager.Rank)
                },
                modifier = Modifier.offset(x = 12.dp),
                contentPadding = PaddingValues(horizontal = 8.dp, vertical = 4.dp),
                content = PreferComposables.rankingHeaderLambda,
            )
        }
        Spacer(modifier = Modifier.height(10.dp))

        AdaptiveColumnCount.Update()
        LazyRow(
            horizontalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // The zero-based index becomes the item's rank, so the first video gets rank 0. Only
            // the first ten videos appear, each 136dp wide.
            itemsIndexed(
                data.videoList.take(10),
            ) { index, item ->
                ListItem(
                    name = item.name,
                    videoId = item.videoId,
                    imageUrl = item.imageUrl,
                    remarks = item.remarks,
                    vodBlurb = item.vodBlurb,
                    rank = index,
                    modifier = Modifier.width(136.dp),
                )
            }
        }
    }
}

/**
 * Draws one ranked video: a cropped cover with a darkening gradient, a rank badge and remarks in
 * the corner, then the name and an optional blurb underneath. rank is zero-based, and -1 hides the
 * badge.
 */
@Composable
private fun ListItem(
    name: String,
    videoId: Int,
    imageUrl: String,
    remarks: String,
    vodBlurb: String,
    rank: Int,
    modifier: Modifier = Modifier,
) {
    val navController = LocalNavController.current
    Column(modifier = modifier) {
        // The Box reuses the caller's modifier and adds an aspect ratio, so a 136dp-wide item gets
        // a cover of about 87.4dp (136 / 1.5556). Tapping the cover opens the player.
        Box(
            modifier =
            modifier
                .aspectRatio(1.5556132f)
                .clip(RoundedCornerShape(10.dp))
                .clickable {
                    navController.navigateToPlayer(
                        videoId,
                        name,
                    )
                },
        ) {
            StatusAsyncImage(
                model = imageUrl,
                modifier = Modifier.matchParentSize(),
                contentScale = ContentScale.Crop,
            )
            // The three gradient stops are evenly spaced, so the top half stays clear and the
            // overlay darkens toward the bottom, where the white remarks sit.
            Spacer(
                modifier =
                Modifier
                    .matchParentSize()
                    .background(
                        Brush.verticalGradient(
                            listOf(
                                Color.Transparent,
                                Color.Transparent,
                                Color(0xA0000000),
                            ),
                        ),
                    ),
            )
            // The badge is skipped only for rank -1; RankList always passes an index of 0 or more.
            if (rank != -1) {
                Box(
                    contentAlignment = Alignment.CenterStart,
                ) {
                    // Ranks 0, 1 and 2 each have their own badge image; every later rank shares
                    // ic_rank_x.
                    Image(
                        painter =
                        painterResource(
                            when (rank) {
                                0 -> R.mipmap.ic_rank_1
                                1 -> R.mipmap.ic_rank_2
                                2 -> R.mipmap.ic_rank_3
                                else -> R.mipmap.ic_rank_x
                            },
                        ),
                        contentDescription = null,
                        modifier =
                        Modifier
                            .width(45.dp)
                            .height(25.dp),
                        contentScale = ContentScale.FillBounds,
                    )
                    // From rank 3 onward the number is drawn over the shared badge as rank + 1, so
                    // index 3 shows "4".
                    if (rank > 2) {
                        Text(
                            text = (rank + 1).toString(),
                            modifier =
                            Modifier
                                .padding(
                                    start = 12.dp,
                                ),
                            fontSize = 16.sp,
                            fontWeight = FontWeight.W600,
                        )
                    }
                }
            }
            // The remarks sit in the bottom-end corner, over the darkest part of the gradient.
            Text(
                text = remarks,
                color = Color.White,
                fontSize = 12.sp,
                modifier =
                Modifier
                    .align(Alignment.BottomEnd)
                    .padding(
                        bottom = 3.dp,
                        end = 5.dp,
                    ),
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
        // The name is limited to one line and ellipsized, so long titles cannot change the item
        // height.
        Text(
            text = name,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        // The blurb line is left out entirely when it is empty, so items with and without a blurb
        // can differ in height.
        if (vodBlurb.isNotEmpty()) {
            Text(
                text = vodBlurb,
                color = ColorTheme.getCurrentAppearance().secondary,
                fontSize = 14.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}
