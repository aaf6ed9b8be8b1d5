/*
 * Shows a weekly schedule: a toolbar, a row of seven round day buttons and a horizontal pager with
 * one video grid per day, opening on today's weekday. The buttons and the pager share one
 * PagerState, so tapping a button animates the pager and swiping moves the highlight. Each page's
 * VideoList gets a WeeklyVM through hiltViewModel, reads its day's items from the collected
 * state's videoMap and asks the view model to load that day after a short delay, on
 * pull-to-refresh or on retry after a failure.
 */
package top.calmetra.cycapp.ui.weekly

import android.icu.util.Calendar
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.orbitmvi.orbit.compose.collectAsState

import theme.currentAppearance
import theme.currentThemeColor

import top.calmetra.cycapp.LocalNavController
import top.calmetra.cycapp.ui.common.AppToolBar
import top.calmetra.cycapp.ui.common.ErrorLayout
import top.calmetra.cycapp.ui.common.ScrollToTopButton
import top.calmetra.cycapp.ui.common.rememberDerivedStateOf
import top.calmetra.cycapp.ui.common.rememberMutableStateOf
import top.calmetra.cycapp.ui.common.navigateToPlayer
import top.calmetra.cycapp.ui.common.videoViewItem
import top.calmetra.cycapp.utils.LoadState2
import top.calmetra.cycapp.utils.isPadMode

@Composable
fun WeeklyScreen() {
    // Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday)
    val currentDate = remember { DayOfWeek.entries[calendar.get(Calendar.DAY_OF_WEEK) - 1] }
    // Today's entry is looked up in weekList, not used by ordinal, because the pager and buttons
    // follow weekList order. For example, Monday gives DAY_OF_WEEK 2, which selects entries[1],
    // and the page index is wherever that entry sits in weekList.
    val initPageIndex = DayOfWeek.weekList.indexOf(currentDate)
    val controller = LocalNavController.current

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(
                color = currentAppearance.backgroundColor,
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        AppToolBar("追番周表", textStyle = TextStyle(currentAppearance.textColor, 20.sp))

        // The page count is fixed at 7, one page per weekList entry, so page index and button
        // index match one to one.
        val pageState: PagerState = rememberPagerState(initialPage = initPageIndex) { 7 }

        Row(
            modifier = Modifier
                .padding(horizontal = 15.dp)
                .widthIn(max = 500.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Labels come from each day's value, in the same weekList order as the pages, so a
            // button's index is also the page it scrolls to.
            Tabs(
                state = pageState,
                tabs = DayOfWeek.weekList.map {
                    it.value.toString()
                }
            )
        }

        HorizontalPager(
            state = pageState,
            modifier = Modifier.fillMaxWidth().weight(1f),
        ) {
            // The pager may compose neighbouring pages as well, so several VideoList instances can
            // exist at once, each tied to its own day.
            VideoList(DayOfWeek.weekList[it])
        }
    }
}

/**
 * A round button forced square by aspectRatio(1f). When selected it is filled with the theme
 * colour and shows white text. Otherwise it is transparent and uses the appearance text colour.
 */
@Composable
fun WeekItem(text: String, selected: Boolean, modifier: Modifier = Modifier, onClick: () -> Unit = {}) {
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        TextButton(
            onClick = onClick,
            modifier = Modifier.aspectRatio(1f),
            shape = CircleShape,
            colors = ButtonDefaults.buttonColors(
                containerColor = if (selected) currentThemeColor else Color.Transparent,
                contentColor = if (selected) Color.White else currentAppearance.textColor
            )
        ) {
            Text(text = text, fontSize = 20.sp, textAlign = TextAlign.Center)
        }
    }
}

@Composable
private fun Tabs(state: PagerState, tabs: List<String>) {
    // animateScrollToPage suspends, so click callbacks run it in this composition-scoped coroutine
    // scope. The scope is cancelled when Tabs leaves the composition.
    val scope = rememberCoroutineScope()
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.Top
    ) {
        tabs.forEachIndexed { index, item ->
            WeekItem(
                modifier = Modifier.weight(1f),
                text = item,
                selected = state.currentPage == index,
                onClick = {
                    scope.launch {
                        state.animateScrollToPage(index)
                    }
                },
            )
        }
    }
}

@Composable
private fun VideoList(week: DayOfWeek) {
    val vm = hiltViewModel<WeeklyVM>()
    val state by vm.collectAsState()
    // The first entry (Sunday) is stored under day code 7
    val dayCode = if (week.ordinal == 0) 7 else week.ordinal
    // Other days keep their ordinal, so ordinal 3 maps to day code 3. A null list means no data
    // for that day yet, and the grid then stays empty.
    val itemList = state.videoMap[dayCode]

    val controller = LocalNavController.current

    val loadState = state.uiState
    // uiState is a single field of the view-model state and is not keyed by day, so a load for any
    // day counts as Loading and shows the indicator on this page.
    val isRefreshing2 by rememberMutableStateOf(loadState) { loadState is LoadState2.Loading }

    // A pull reloads only this page's day code.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = isRefreshing2,
        onRefresh = { vm.getWeekdayList(dayCode) }
    )

    val listState = rememberLazyGridState()
    val scope = rememberCoroutineScope()
    // The back-to-top button appears as soon as the first grid item has scrolled out of view.
    val showBackToTop by rememberDerivedStateOf { listState.firstVisibleItemIndex > 0 }

    val isPad = isPadMode()

    Box(
        modifier = Modifier
            .fillMaxSize()
            .pullRefresh(pullRefreshState),
        contentAlignment = Alignment.TopStart
    ) {
        LazyVerticalGrid(
            GridCells.Fixed(if(isPad) 6 else 3),
            modifier = Modifier.fillMaxSize().padding(start = 16.dp, end = 16.dp, top = 16.dp),
            state = listState,
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // Returning early skips every item, including the bottom spacer, while the data is
            // absent.
            if (itemList == null) return@LazyVerticalGrid
            items(itemList) { item ->
                videoViewItem(
                    item.title,
                    item.cover,
                    Modifier.fillMaxWidth().wrapContentHeight(),
                    item.remark,
                ) {
                    controller.navigateToPlayer(item.id, item.title)
                }
            }
            // This spacer spans every column, so the last row of videos can scroll above the
            // navigation bar instead of under it.
            item(span = { GridItemSpan(maxLineSpan) }) {
                Spacer(modifier = Modifier.navigationBarsPadding())
            }
        }

        // The error view fills the box with an opaque background, which hides the grid. Retry
        // requests the same day code as the initial load.
        if (loadState is LoadState2.Fail) {
            ErrorLayout(
                modifier = Modifier
                    .fillMaxSize()
                    .background(color = currentAppearance.backgroundColor),
                text = "加载失败: " + (loadState.error.message ?: "未知错误"),
                onClick = {
                    vm.getWeekdayList(dayCode)
                }
            )
        }

        // The indicator is declared after the grid and the error view, so it draws on top of both.
        PullRefreshIndicator(
            refreshing = isRefreshing2,
            state = pullRefreshState,
            modifier = Modifier.align(Alignment.TopCenter),
            contentColor = currentThemeColor
        )

        AnimatedVisibility(
            visible = showBackToTop,
            modifier = Modifier.align(Alignment.BottomEnd),
            enter = scaleIn(),
            exit = scaleOut()
        ) {
            ScrollToTopButton(
                modifier = Modifier.windowInsetsPadding(WindowInsets.systemBars),
                onClick = {
                    scope.launch {
                        // Jump without animation when far down the list
                        if (listState.firstVisibleItemIndex > 200) {
                            // For example, from index 250 the list jumps straight to the top,
                            // while from index 50 it scrolls there with animation.
                            listState.scrollToItem(0)
                        } else {
                            listState.animateScrollToItem(0)
                        }
                    }
                }
            )
        }
    }

    // This runs once each time this page enters the composition. If the page leaves within the 400
    // ms delay, the effect is cancelled and no request is made.
    LaunchedEffect(Unit) {
        delay(400)
        vm.getWeekdayList(dayCode)
    }
}

/**
 * The instance is created once, at first use of this file's top-level values, and keeps the time
 * it was created with. Because the weekday is also read inside remember, a screen left open past
 * midnight still opens on the earlier day.
 */
private val calendar = Calendar.getInstance()
