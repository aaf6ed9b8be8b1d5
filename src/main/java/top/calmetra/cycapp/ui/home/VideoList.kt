/*
 * Renders one home tab: rows of filter tags above a paged video grid, where the tag rows slide
 * away as the grid scrolls. VideoList reads this tab's query and paging flow from HomeViewModel
 * state keyed by navInfo.id, and asks the view model to load the list for the current query.
 * TagList turns each filter type into a selected index and sends taps back through updateQuery,
 * which changes the query. A nested-scroll connection moves one shared offset that shifts both the
 * tag column and the grid. A floating button appears once the grid has scrolled past its first
 * item.
 */
package top.calmetra.cycapp.ui.home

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
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.layout
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.itemKey
import kotlinx.coroutines.launch
import org.orbitmvi.orbit.compose.collectAsState
import theme2.colorTheme
import top.calmetra.cycapp.LocalNavController
import top.calmetra.cycapp.ui.common.ScrollToTopButton
import top.calmetra.cycapp.ui.common.StatusLazyVerticalGrid
import top.calmetra.cycapp.ui.common.launchOnce
import top.calmetra.cycapp.ui.common.navigateToPlayer
import top.calmetra.cycapp.ui.common.rememberDerivedStateOf
import top.calmetra.cycapp.ui.common.videoViewItem
import top.calmetra.cycapp.utils.isPadMode
import top.calmetra.model.NavData
import top.calmetra.model.NavInfoInner
import top.calmetra.model.NavType
import kotlin.math.roundToInt

@Composable
private fun TagItem(text: String, selected: Boolean = false, onClick: () -> Unit) = Text(
    text = text,
    color = if (selected) colorTheme().primary
    else colorTheme().onSurface,
    fontSize = 16.sp,
    modifier = (
            if (selected) {
                // Background is applied before padding, so the highlight pill covers the 12 dp by
                // 6 dp padded area around the text, not just the glyphs.
                Modifier.background(colorTheme().container, RoundedCornerShape(30.dp))
            } else {
                Modifier
            }
            )
        .clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            onClick = onClick,
        )
        .padding(horizontal = 12.dp, vertical = 6.dp),
)

@Composable
private fun TagList(page: Int, query: VideoQueryData, navData: NavData) {
    // Taken from the nearest ViewModelStoreOwner, so it is the same instance VideoList reads, as
    // long as both share that owner.
    val viewModel = hiltViewModel<HomeViewModel>()
    // Each query field is compared with the row index, so it stores a position in navData.data,
    // not the tag text. The when is exhaustive, so adding a NavType needs a branch here.
    val selected = when (navData.type) {
        NavType.Class -> query.videoClass
        NavType.Area -> query.area
        NavType.Lang -> query.lang
        NavType.Year -> query.year
        NavType.Order -> query.order
    }
    LazyRow {
        // A tap sends the tab id, the filter type and the tapped position, letting the view model
        // update only that field of this tab's query.
        itemsIndexed(navData.data) { index, text ->
            TagItem(
                text = text,
                selected = index == selected
            ) { viewModel.updateQuery(page, navData.type, index) }
        }
    }
}

@Composable
fun VideoList(navInfo: NavInfoInner) {
    val viewModel = hiltViewModel<HomeViewModel>()
    val uiState by viewModel.collectAsState()
    // Nothing is composed until the state holds a query for this tab id.
    val query = uiState.query[navInfo.id] ?: return
    // The current query is passed as the key, so the load is tied to this query value.
    launchOnce(query) {
        viewModel.loadNavInfoVideoList(navInfo)
    }
    // The paging flow may not exist yet, so the screen stays empty until the load has stored one.
    val videoFlow = uiState.videoFlow[navInfo.id] ?: return
    val items = videoFlow.collectAsLazyPagingItems()
    val navController = LocalNavController.current

    // Extra scroll range beyond the tag column, in pixels. At density 2.75 it is 71.5 px.
    val toolbarPadding = with(LocalDensity.current) { 26.dp.toPx() }
    // 200 is only a placeholder until onSizeChanged reports the real height. Both values use
    // rememberSaveable, so they survive recreation.
    var toolbarHeight by rememberSaveable { mutableIntStateOf(200) }
    var toolbarOffsetHeightPx by rememberSaveable { mutableFloatStateOf(0f) }

    val listState = rememberLazyGridState()
    // Remembered without keys, but it reads the delegated state objects, so it always sees the
    // current height and offset.
    val nestedScrollConnection = remember {
        object : NestedScrollConnection {
            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                val delta = available.y
                val newOffset = toolbarOffsetHeightPx + delta
                val offsetRange = toolbarHeight + toolbarPadding
                val oldOffsetHeightPx = toolbarOffsetHeightPx
                // The offset stays in the range from -(toolbarHeight + toolbarPadding) to 0. For
                // example, with height 300, padding 71.5 and offset -360, a delta of -30 clamps at
                // -371.5, so 11.5 is consumed and 18.5 passes on to the grid. Scrolling back, the
                // header reappears before the grid scrolls.
                toolbarOffsetHeightPx = newOffset.coerceIn(-offsetRange, -0f)
                val consumed = toolbarOffsetHeightPx - oldOffsetHeightPx
                return Offset(x = 0f, y = consumed)
            }
        }
    }
    // A derived state, so readers recompose only when the boolean flips, not on every scroll
    // frame.
    val showToTopButton = rememberDerivedStateOf {
        listState.firstVisibleItemIndex > 0
    }
    val coroutineScope = rememberCoroutineScope()
    val isPadMode = isPadMode()
    // A zero-radius clip acts as a rectangular clip, which keeps the shifted column and grid from
    // drawing outside the Box.
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = Modifier
            .nestedScroll(nestedScrollConnection)
            .clip(RoundedCornerShape(0)),
    ) {
        Column(
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.spacedBy(20.dp),
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = 16.dp)
                .padding(top = 10.dp, bottom = 16.dp)
                .onSizeChanged {
                    // This height includes the 10 dp top and 16 dp bottom padding, and it drives
                    // both the scroll range and the grid's placement.
                    toolbarHeight = it.height // 获取实际高度
                }
                .offset { IntOffset(x = 0, y = toolbarOffsetHeightPx.roundToInt()) }
        ) {
            // Each navData entry gets its own tag row, in list order.
            navInfo.typeExtend.navData.toList().forEach { navData ->
                Column {
                    TagList(navInfo.id, query, navData)
                }
            }
        }
        // In pad mode the grid has 6 columns; otherwise it has 3.
        StatusLazyVerticalGrid(
            columns = GridCells.Fixed(if (isPadMode) 6 else 3),
            items = items,
            state = listState,
            contentPadding = PaddingValues(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 16.dp)
                .layout { measurable, constraints ->
                    val placeable = measurable.measure(constraints)
                    // The grid keeps its full measured height but is placed below the tag column
                    // plus 16 dp, on top of the 16 dp top padding. Its bottom therefore overflows
                    // until the offset pulls it up, and the clip hides the overflow.
                    layout(constraints.maxWidth, constraints.maxHeight) {
                        placeable.place(0, toolbarHeight + 16.dp.roundToPx())
                    }
                }
                .offset { IntOffset(x = 0, y = toolbarOffsetHeightPx.roundToInt()) },
            key = items.itemKey { it.vodId }
        ) {
            videoViewItem(
                title = it.name,
                imageUrl = it.imageUri,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                bottomText = it.remarks
            ) {
                // Opens the player with this item's id and name.
                navController.navigateToPlayer(it.vodId, it.name)
            }
        }
        AnimatedVisibility(
            visible = showToTopButton.value,
            modifier = Modifier.align(Alignment.BottomEnd),
            enter = scaleIn(),
            exit = scaleOut(),
        ) {
            ScrollToTopButton {
                // The launch runs in the composition's scope, so the scroll is cancelled if
                // VideoList leaves the composition.
                coroutineScope.launch {
                    // far down the list, jump instead of animating
                    if (listState.firstVisibleItemIndex > 200) {
                        listState.scrollToItem(0)
                    } else {
                        listState.animateScrollToItem(0)
                    }
                }
            }
        }
    }
}
