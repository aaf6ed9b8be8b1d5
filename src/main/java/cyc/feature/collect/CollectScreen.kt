/*
 * Builds the collection screen: a title bar, a tab row and a horizontal pager with one paged video
 * list per CollectTab, plus a manage bar and a status sheet that act on whichever tab the pager
 * currently shows. Each tab gets its own state object, and each tab's paging flow is collected
 * into LazyPagingItems at screen level, so any tab's list can be refreshed from here. Every page
 * gives its state a refresh callback and feeds its loaded videos back into that state. Changing
 * the status of selected entries can refresh the affected tabs and leave manage mode.
 */
package cyc.feature.collect

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.backhandler.BackHandler
import androidx.compose.ui.unit.dp
import androidx.navigation3.runtime.EntryProviderScope
import androidx.navigation3.runtime.NavKey
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.itemKey

import app.vipcard.CollectionBottomSheet

import cyc.core.ui.LocalColorScheme
import cyc.core.ui.ThemeColors
import cyc.core.ui.component.LoadableContainer
import cyc.core.ui.component.pullrefresh.PullRefreshIndicator
import cyc.core.ui.component.pullrefresh.pullRefresh
import cyc.core.ui.component.pullrefresh.rememberPullRefreshState
import cyc.core.ui.modifier.paddingValues
import cyc.core.ui.navigation.LocalNavigator
import app.data.domain.CollectionStatus
import app.data.domain.VideoDetail
import cyc.data.navigation.Route
import cyc.feature.collect.component.CollectItem
import cyc.feature.collect.component.CollectManageBottomBar
import cyc.feature.collect.component.CollectTabs
import cyc.feature.collect.component.CollectTitleBar

import kotlinx.coroutines.launch

import org.jetbrains.compose.resources.stringResource

import resources.Res
import resources.collect_empty_hint

@Composable
fun CollectScreen(
    modifier: Modifier = Modifier,
    themeColors: ThemeColors = LocalColorScheme.current
) {
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(themeColors.background)
            .statusBarsPadding()
    ) {
        // The page count is the enum size, so page index i always maps to CollectTab.entries[i].
        val pagerState = rememberPagerState(pageCount = { CollectTab.entries.size })
        val coroutineScope = rememberCoroutineScope()

        // associateWith calls rememberCollectState for every tab in enum order on each
        // composition, which keeps the order of composable calls stable.
        val tabStates = CollectTab.entries.associateWith { tab -> rememberCollectState(tab) }
        // All tabs are collected here, not inside each page, so the status sheet below can refresh
        // tabs other than the one on screen.
        val lazyPagingItemsMap =
            tabStates.mapValues { (_, state) -> state.pagingFlow.collectAsLazyPagingItems() }

        // The manage bar, back handling and status sheet all act on this tab's state.
        val currentTab = CollectTab.entries[pagerState.currentPage]
        val currentState = tabStates.getValue(currentTab)
        // With no keys, remember keeps the tabStates map from the first composition; the derived
        // map holds each tab's selectionLimit, which the tab row receives as its item counts.
        val tabStateMap by remember {
            derivedStateOf {
                tabStates.mapValues { (_, state) -> state.selectionLimit }
            }
        }

        // Back is intercepted only while currentState.sheetVisible is true, and it leaves manage
        // mode instead of navigating away.
        BackHandler(currentState.sheetVisible) {
            currentState.toggleManageMode()
        }

        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top
        ) {
            CollectTitleBar(
                manageMode = currentState.sheetVisible,
                onManageModeToggle = currentState::toggleManageMode,
                colors = themeColors
            )
            CollectTabs(
                currentTab = currentTab,
                tabItemCounts = tabStateMap,
                onTabClick = { tab ->
                    CollectTab.entries.indexOf(tab)
                        .takeIf { it >= 0 }
                        ?.let {
                            // animateScrollToPage suspends, so it runs in the screen's coroutine
                            // scope; the indexOf check above drops any tab not in entries (index
                            // -1).
                            coroutineScope.launch { pagerState.animateScrollToPage(it) }
                        }
                },
                indicatorOffset = pagerState.currentPageOffsetFraction,
                colors = themeColors
            )
            // Swiping is off in manage mode so the selection stays on one tab;
            // beyondViewportPageCount keeps two pages on each side composed.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.weight(1f),
                beyondViewportPageCount = 2,
                userScrollEnabled = !currentState.sheetVisible
            ) { page ->
                if (page < CollectTab.entries.size) {
                    val tab = CollectTab.entries[page]
                    val state = tabStates.getValue(tab)
                    val items = lazyPagingItemsMap.getValue(tab)
                    CollectTabPage(
                        tab = tab,
                        state = state,
                        items = items,
                        themeColors = themeColors
                    )
                }
            }
        }
        if (currentState.sheetVisible) {
            // Drawn over the bottom of the outer Box, on top of the pager; the page's extra bottom
            // padding leaves room for it.
            CollectManageBottomBar(
                count = currentState.remainingSlots,
                allSelected = currentState.isSelectionComplete,
                onSelectAllToggle = {
                    if (currentState.isSelectionComplete) {
                        // When the selection is already complete, the toggle clears it; otherwise
                        // it starts selecting all.
                        currentState.resetSelection()
                    } else {
                        currentState.beginSelectAll()
                    }
                },
                onMarkClick = currentState::showCollectionSheet,
                colorScheme = themeColors,
                modifier = Modifier.align(Alignment.BottomCenter)
            )
        }

        // The sheet's visibility follows currentState.loadingMore, and its dismiss calls
        // hideCollectionSheet; when hasCommon is true the clicked status is replaced by
        // CollectionStatus.None.
        CollectionBottomSheet(
            visible = currentState.loadingMore,
            currentStatus = currentState.commonStatus,
            onDismissRequest = currentState::hideCollectionSheet,
            onStatusClick = { status, hasCommon ->
                val mappedStatus = if (hasCommon) CollectionStatus.None else status
                currentState.changeSelectedCollectionsStatus(mappedStatus) { hasSelectAll ->
                    if (hasSelectAll) {
                        // Reload the tabs whose contents changed with the new status
                        lazyPagingItemsMap.forEach { (tab, pagingItems) ->
                            if (tab.status == mappedStatus || tab.status == currentTab.status) {
                                // For example, moving entries from the current tab's status to
                                // another status refreshes both of those tabs, while a tab with
                                // neither status keeps its loaded pages.
                                pagingItems.refresh()
                            }
                        }
                        // Manage mode is left only when the completion callback gets hasSelectAll
                        // as true; otherwise the screen stays in manage mode.
                        currentState.toggleManageMode()
                    }
                }
            }
        )
    }
}

@Composable
private fun CollectTabPage(
    tab: CollectTab,
    state: CollectState,
    items: LazyPagingItems<VideoDetail>,
    themeColors: ThemeColors
) {
    val navigator = LocalNavigator.current

    // Keyed on items, so the callback is set again for a new LazyPagingItems, and it is cleared
    // when the page leaves composition.
    DisposableEffect(items) {
        state.callback = { items.refresh() }
        onDispose { state.callback = null }
    }

    // derivedStateOf produces a new value only when the loaded snapshot changes, so the effect
    // below restarts only when loaded videos change, not on every recomposition.
    val loadedVideos by remember { derivedStateOf { items.itemSnapshotList.items } }

    LaunchedEffect(loadedVideos) {
        state.updateVideoDetails(loadedVideos)
    }

    // Only show the refresh indicator when reloading a list that already has items
    val isRefreshingLoad = items.loadState.refresh is LoadState.Loading &&
        items.itemCount > 0
    // The same isRefreshingLoad flag drives the indicator below, so a first load with no items
    // shows no pull indicator.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = isRefreshingLoad,
        onRefresh = { items.refresh() }
    )
    // Pull-to-refresh is disabled in manage mode so a drag cannot reload the list while entries
    // are selected.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .pullRefresh(pullRefreshState, enabled = !state.sheetVisible),
        contentAlignment = Alignment.TopStart
    ) {
        LoadableContainer(
            items,
            modifier = Modifier.fillMaxSize(),
            emptyTitle = stringResource(Res.string.collect_empty_hint)
        ) {
            // The 120dp bottom padding applies only in manage mode; outside it, a trailing spacer
            // item is added instead.
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = paddingValues(
                    horizontal = 20.dp,
                    vertical = 20.dp,
                    bottom = (if (state.sheetVisible) 120 else 0).dp
                ),
                verticalArrangement = Arrangement.spacedBy(20.dp)
            ) {
                // A video with id 42 in a tab named X gets the key collect_X_42; itemKey reads
                // keys without loading items, and a null item (a placeholder) draws nothing.
                items(
                    count = items.itemCount,
                    key = items.itemKey { video -> "collect_${tab.name}_${video.id.value}" }
                ) { index ->
                    val video = items[index] ?: return@items
                    CollectItem(
                        videoDetail = video,
                        onClick = { navigator.push(Route.Player.Online(video.id)) },
                        selectionMode = state.sheetVisible,
                        selected = state.isChecked(video.id.value),
                        onSelectionToggle = { state.toggleCollection(video.id.value) },
                        colorScheme = themeColors
                    )
                }
                // The shared spacer lambda is added only outside manage mode, so the list does not
                // get both the spacer and the extra padding.
                if (!state.sheetVisible) {
                    item(content = CollectScreenSingletons.bottomSpacerLambda)
                }
            }
        }
        PullRefreshIndicator(
            refreshing = isRefreshingLoad,
            state = pullRefreshState,
            modifier = Modifier.align(Alignment.TopCenter).padding(top = 12.dp)
        )
    }
}

/**
 * Registers CollectScreen as the content for the Route.Collect navigation key.
 */
fun EntryProviderScope<NavKey>.collectScreenEntry() {
    entry<Route.Collect> { CollectScreen() }
}
