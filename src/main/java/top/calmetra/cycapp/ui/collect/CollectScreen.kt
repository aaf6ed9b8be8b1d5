/*
 * Shows a collection screen: a toolbar, a row of three tabs and a horizontal pager whose pages
 * each show a grid of saved videos for one collect type. ContentView pairs each tab title with a
 * collectType (0, 1, 2) and shares one PagerState between Tabs and HorizontalPager. Tabs
 * highlights the pager's current page and scrolls the pager when a tab is tapped. Each page calls
 * VideoList, which asks CollectVM to load that type and renders the paged flow the view model
 * stores under that key. Tapping a poster navigates to the player with the item's vodId and name.
 */
package top.calmetra.cycapp.ui.collect

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.itemKey
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.orbitmvi.orbit.compose.collectAsState
import top.calmetra.cycapp.LocalNavController
import top.calmetra.cycapp.R
import top.calmetra.cycapp.ui.common.AppToolBar
import top.calmetra.cycapp.ui.common.CustomScrollableTabRow
import top.calmetra.cycapp.ui.common.PagerTab
import top.calmetra.cycapp.ui.common.PagerTabIndicator
import top.calmetra.cycapp.ui.common.StatusAsyncImage
import top.calmetra.cycapp.ui.common.StatusLazyVerticalGrid
import top.calmetra.cycapp.ui.common.alphaClickable
import top.calmetra.cycapp.ui.common.navigateToPlayer
import top.calmetra.cycapp.utils.isPadMode
import theme2.getCurrentAppearance
import theme2.getCurrentThemeColor

@Composable
fun VideoList(collectType: Int) {
    // No key is passed, so hiltViewModel returns one instance per ViewModelStoreOwner. Pages under
    // the same owner therefore share one CollectVM, which is why its state keeps a separate flow
    // for each collectType.
    val viewModel: CollectVM = hiltViewModel()
    val uiState by viewModel.collectAsState()
    val navController = LocalNavController.current

    // The effect is keyed on collectType, so it restarts when a page's type changes or the page
    // re-enters composition. If the page is disposed within the 400 ms delay, the coroutine is
    // cancelled and no load is requested.
    LaunchedEffect(collectType) {
        delay(400)
        viewModel.loadCollectList(collectType)
    }

    // Until loadCollectList has put a flow in the map for this type, the function returns early
    // and the page stays blank.
    val flowData = uiState.videoFlow[collectType] ?: return
    val items = flowData.collectAsLazyPagingItems()

    // Pad mode uses 6 columns, other devices 3. Lazy grid keys must be unique, so each vodId may
    // appear only once in the loaded list.
    StatusLazyVerticalGrid(
        columns = GridCells.Fixed(if (isPadMode()) 6 else 3),
        data = items,
        modifier = Modifier
            .fillMaxSize()
            .padding(top = 16.dp),
        key = items.itemKey { it.vodId },
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        windowInsets = WindowInsets.systemBars,
    ) {
        // Inside the content lambda, `it` is one paged item. The same item supplies both the
        // card's text and the navigation arguments.
        VideoViewItem(
            name = it.name,
            imageUri = it.imageUri,
            remarks = it.remarks,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            onClick = {
                navController.navigateToPlayer(it.vodId, it.name)
            },
        )
    }
}

@Composable
fun VideoViewItem(
    name: String,
    imageUri: String,
    remarks: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // With three evenly spaced stops, the top two-thirds of the gradient are fully transparent.
    // Only the lower third darkens toward black, which keeps the white text readable over the
    // poster.
    val colors = listOf(
        Color.Transparent,
        Color.Transparent,
        Color.Black
    )
    val brush = Brush.verticalGradient(colors)
    Column(modifier = modifier) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(10.dp)),
        ) {
            StatusAsyncImage(
                model = imageUri,
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(0.7098773f)
                    .alphaClickable(onClick = onClick),
            )
            // matchParentSize sizes the overlay to the Box after the image has been measured, so
            // it covers the poster without changing the Box's size.
            Spacer(
                modifier = Modifier.matchParentSize()
                    .background(brush)
            )
            // Aligned to the bottom-start of the Box, so the text sits over the darkened part of
            // the gradient.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(5.dp)
                    .align(Alignment.BottomStart)
            ) {
                // The name is capped at one ellipsized line, so long titles cannot push the
                // remarks out of view. The remarks have no line limit.
                Text(
                    text = name,
                    color = Color.White,
                    fontSize = 14.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                Text(
                    text = remarks,
                    modifier = Modifier.padding(bottom = 3.dp),
                    color = Color.White,
                    fontSize = 12.sp
                )
            }
        }
    }
}


@OptIn(ExperimentalFoundationApi::class)
@Composable
fun CollectScreen() {
    val navController = LocalNavController.current
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(getCurrentAppearance().backgroundColor),
    ) {
        // The left icon pops the back stack, returning to whatever screen opened this one.
        AppToolBar(
            title = "我的追番",
            textStyle = TextStyle(
                color = getCurrentAppearance().textColor,
                fontSize = 20.sp
            ),
            leftIcon = R.drawable.ic_back,
            onLeftClick = { navController.popBackStack() },
        )
        ContentView()
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ContentView() {
    // Tab order fixes page order: page index i loads list[i].collectType, so reordering these
    // entries changes which type each tab shows.
    val list = listOf(
        TitleDate(
            title = "正在追",
            collectType = 0,
        ),
        TitleDate(
            title = "准备追",
            collectType = 1,
        ),
        TitleDate(
            title = "已追完",
            collectType = 2
        )
    )
    // pageCount is read through a lambda, which here always yields 3, the size of the list.
    val pagerState = rememberPagerState(
        pageCount = { list.size }
    )
    Column(
        modifier = Modifier.fillMaxSize()
            .padding(horizontal = 15.dp, vertical = 8.dp)
    ) {
        Row(
            verticalAlignment = Alignment.Top
        ) {
            Tabs(
                state = pagerState,
                list = list.map { it.title }
            )
        }
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxWidth()
                .weight(1F)
        ) {
            // Maps the pager's page index to the collect type that VideoList passes to the view
            // model.
            val collectType = list[it].collectType
            VideoList(collectType)
        }
    }
}

/**
 * Declared on RowScope so that its tab row can take weight(1F) inside the Row in ContentView.
 */
@Composable
fun RowScope.Tabs(
    state: PagerState,
    list: List<String>,
) {
    val coroutineScope = rememberCoroutineScope()
    // selectedTabIndex reads currentPage, so swiping the pager also moves the tab selection. The
    // indicator follows the same PagerState.
    CustomScrollableTabRow(
        selectedTabIndex = state.currentPage,
        containerColor = Color.Transparent,
        indicator = {
            PagerTabIndicator(
                tabPositions = it,
                pagerState = state,
                modifier = Modifier.offset(y = 4.dp),
                color = { getCurrentThemeColor() },
                indicatorWidth = 20.dp,
                indicatorHeight = 3.dp
            )
        },
        scrollable = false,
        divider = {},
        modifier = Modifier
            .height(35.dp)
            .weight(1F),
        edgePadding = 0.dp,
        tabSpacing = 15.dp,
        contentColor = LocalContentColor.current
    ) {
        // Each tab gets its own remembered interaction source with no indication, so taps produce
        // no ripple.
        list.forEachIndexed { index, s ->
            PagerTab(
                modifier = Modifier
                    .wrapContentWidth()
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        // animateScrollToPage is a suspend call, so it runs in the
                        // composition-bound scope. That coroutine is cancelled if Tabs leaves
                        // composition mid-animation.
                        coroutineScope.launch {
                            state.animateScrollToPage(index)
                        }
                    },
                pagerState = state,
                index = index,
                pageCount = state.pageCount,
                title = s,
                textColorSelected = getCurrentAppearance().textColor,
                textColorUnselected = getCurrentAppearance().secondaryTextColor,
                textSizeSelected = 18.sp,
                textSizeUnselected = 16.sp,
                textWeightSelected = FontWeight.Medium,
                textWeightUnselected = FontWeight.Medium
            )
        }
    }
}
