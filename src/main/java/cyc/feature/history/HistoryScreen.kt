/*
 * Shows the paged watch history as a pull-to-refresh list grouped under headers, with an edit mode
 * for selecting and deleting entries. HistoryScreen creates the HistoryState, collects its paging
 * flow into LazyPagingItems and passes each new loaded snapshot to the state's selection handling.
 * HistoryList builds the grouped state once and wires pull-to-refresh, HistoryListContent hosts
 * the LazyColumn, and buildHistoryItems emits a header row per group followed by one row per
 * video. Edit mode also switches the list's bottom padding, removes the trailing spacer and shows
 * the manage bar.
 */
package cyc.feature.history

import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation3.runtime.EntryProviderScope
import androidx.navigation3.runtime.NavKey
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import cyc.core.ui.LocalColorScheme
import cyc.core.ui.ThemeColors
import cyc.core.ui.TypographyHolder
import cyc.core.ui.component.LoadableContainer
import cyc.core.ui.component.Text
import cyc.core.ui.component.pullrefresh.PullRefreshIndicator
import cyc.core.ui.component.pullrefresh.pullRefresh
import cyc.core.ui.component.pullrefresh.rememberPullRefreshState
import cyc.core.ui.modifier.paddingValues
import cyc.core.ui.navigation.BackStackNavigator
import cyc.core.ui.navigation.LocalNavigator
import app.data.domain.VideoDetail
import cyc.data.navigation.Route
import cyc.feature.history.component.WatchHistoryItem
import cyc.feature.history.component.HistoryManageBottomBar
import cyc.feature.history.component.HistoryTitleBar
import org.jetbrains.compose.resources.stringResource
import resources.Res
import resources.history_empty_hint

/**
 * An item whose playHistory is null renders nothing, because the elvis return inside the argument
 * list exits before WatchHistoryItem is called.
 */
@Composable
private fun renderHistoryItem(
    item: VideoDetail,
    index: Int,
    state: HistoryState,
    navigator: BackStackNavigator,
    colors: ThemeColors,
    scope: LazyItemScope
) {
    // animateItem is an extension on LazyItemScope, so the scope is brought in with with(); index
    // counts within one group, so the first video of every group gets no top gap and the rest get
    // 16dp.
    val animatedModifier = scope.let { itemScope ->
        with(itemScope) {
            Modifier
                .padding(top = if (index == 0) 0.dp else 16.dp)
                .animateItem(
                    fadeInSpec = tween(180),
                    placementSpec = tween(220),
                    fadeOutSpec = tween(180)
                )
        }
    }
    // Selection is keyed by the id's value, while the player route takes the id itself.
    WatchHistoryItem(
        videoDetail = item,
        playHistory = item.playHistory ?: return,
        selectionMode = state.editMode,
        isChecked = state.isSelected(item.id.value),
        onClick = { navigator.push(Route.Player.Online(item.id)) },
        onSelectionToggle = { state.toggleVideoSelection(item.id.value) },
        modifier = animatedModifier,
        colorScheme = colors
    )
}

@Composable
private fun renderGroupHeader(
    group: HistoryGroup,
    index: Int,
    colors: ThemeColors,
    scope: LazyItemScope
) {
    // Header animations are slightly shorter than the item ones (150/200ms against 180/220ms).
    val animatedModifier = scope.let { itemScope ->
        with(itemScope) {
            Modifier.animateItem(
                fadeInSpec = tween(150),
                placementSpec = tween(200),
                fadeOutSpec = tween(150)
            )
        }
    }
    // index here is the group index, so only the first header in the whole list drops its 14dp top
    // gap.
    Text(
        text = stringResource(group.type.titleRes),
        style = TypographyHolder.typography.title,
        color = colors.secondaryTextColor,
        modifier = animatedModifier.padding(
            top = if (index == 0) 0.dp else 14.dp,
            bottom = 14.dp
        )
    )
}

/**
 * Runs inside the LazyColumn content lambda rather than as a composable, reading groupsState.value
 * there. Keys must be unique across the whole list: one "group_" key per group type and one
 * "history_" key per video id, which also lets animateItem follow rows when groups change.
 */
private fun buildHistoryItems(
    state: HistoryState,
    groupsState: State<List<HistoryGroup>>,
    navigator: BackStackNavigator,
    colors: ThemeColors,
    listScope: LazyListScope
) {
    val groups = groupsState.value
    groups.forEachIndexed { groupIndex, group ->
        listScope.item(key = "group_${group.type.key}") {
            renderGroupHeader(group, groupIndex, colors, this)
        }

        group.items.forEachIndexed { itemIndex, item ->
            listScope.item(key = "history_${item.id.value}") {
                renderHistoryItem(item, itemIndex, state, navigator, colors, this)
            }
        }
    }

    // Outside edit mode a spacer clears the navigation bar; in edit mode the 120dp bottom content
    // padding takes its place.
    if (!state.editMode) {
        listScope.item { Spacer(Modifier.navigationBarsPadding()) }
    }
}

@Composable
private fun HistoryListContent(
    state: HistoryState,
    groupsState: State<List<HistoryGroup>>,
    navigator: BackStackNavigator,
    colors: ThemeColors
) {
    LazyColumn(
        Modifier.fillMaxSize(),
        contentPadding = paddingValues(
            20.dp,
            bottom = when {
                // For example, entering edit mode raises the bottom padding from 0dp to 120dp,
                // leaving room for the manage bar aligned to the bottom.
                state.editMode -> 120.dp
                else -> 0.dp
            }
        )
    ) {
        buildHistoryItems(state, groupsState, navigator, colors, this)
    }
}

@Composable
private fun HistoryList(
    state: HistoryState,
    items: LazyPagingItems<VideoDetail>,
    colors: ThemeColors
) {
    Column(
        Modifier.fillMaxSize(),
        Arrangement.Top,
        Alignment.Start
    ) {
        val navigator = LocalNavigator.current

        // remember has no keys, so the grouped state is created once for this HistoryList and is
        // not rebuilt if a different state or items instance is passed later.
        val groupsState = remember {
            state.groupedItemsState(items)
        }

        HistoryTitleBar(
            manageMode = state.editMode,
            onManageModeToggle = { state.toggleEditMode() },
            colorScheme = colors
        )
        // True only while a refresh is loading and at least one item is already loaded; a first
        // load with itemCount 0 keeps the indicator hidden.
        val isRefreshing = items.loadState.refresh is LoadState.Loading && items.itemCount > 0
        val pullRefreshState = rememberPullRefreshState(
            refreshing = isRefreshing,
            onRefresh = { items.refresh() }
        )
        // weight(1f) gives the box the height left under the title bar, and the pull gesture is
        // disabled while editing.
        val pullRefreshModifier = Modifier
            .weight(1f)
            .fillMaxWidth()
            .pullRefresh(
                state = pullRefreshState,
                enabled = !state.editMode
            )

        Box(
            modifier = pullRefreshModifier,
            contentAlignment = Alignment.TopStart
        ) {
            LoadableContainer(
                items = items,
                modifier = Modifier.fillMaxSize(),
                emptyTitle = stringResource(Res.string.history_empty_hint)
            ) {
                HistoryListContent(state, groupsState, navigator, colors)
            }

            // Declared after the container so it draws on top of the list, centered 12dp below the
            // box top.
            PullRefreshIndicator(
                refreshing = isRefreshing,
                state = pullRefreshState,
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .padding(top = 12.dp)
            )
        }
    }
}

@Composable
private fun HistoryScreen(
    modifier: Modifier = Modifier,
    colors: ThemeColors = LocalColorScheme.current
) {
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(colors.backgroundColor)
            .statusBarsPadding(),
        contentAlignment = Alignment.TopStart
    ) {
        val state = rememberHistoryState()
        val historyFlow = state.pagingFlow
        val items = historyFlow.collectAsLazyPagingItems()
        
        // derivedStateOf turns the snapshot list into state that only changes when the loaded
        // items change, so the LaunchedEffect below restarts and calls removeFromSelection once
        // per new snapshot rather than on every recomposition.
        val currentItems = remember {
            derivedStateOf {
                items.itemSnapshotList.items
            }
        }
        val currentItemsList by currentItems
        
        LaunchedEffect(currentItemsList) {
            state.removeFromSelection(currentItemsList)
        }

        HistoryList(
            state = state,
            items = items,
            colors = colors
        )
        // The bar sits in the outer Box, aligned to its bottom center over the list.
        if (state.editMode) {
            HistoryManageBottomBar(
                count = state.getRemainingSlots(),
                allSelected = state.isAllSelected,
                onSelectAllToggle = {
                    if (state.isAllSelected) {
                        state.exitSelectionMode()
                    } else {
                        state.enterSelectionMode()
                    }
                },
                onDelete = { state.deleteSelectedHistory() },
                colorScheme = colors,
                modifier = Modifier.align(Alignment.BottomCenter)
            )
        }
    }
}

/**
 * Binds Route.History to this screen in the navigation entry provider, using the default modifier
 * and current color scheme.
 */
fun EntryProviderScope<NavKey>.registerHistoryEntry() {
    entry<Route.History> {
        HistoryScreen()
    }
}
