/*
 * Loads the category list, then shows a tab row and a horizontal pager with one page per category.
 * Each page gets its own state from rememberDiscoverState(category.id) and renders that state's
 * uiState. The sort and filter chips, pull-to-refresh, the error view's retry and the near-end
 * scroll check all call into that same state. The selected category id starts from the caller's
 * categoryTypeId and is shared with CategorySelectionSync together with the category list. The
 * pager's current page is fed into that sync object.
 */
package cyc.feature.home.discover

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.core.ui.util.LocalPaddingValues
import app.core.ui.util.adaptiveGridColumns
import app.core.ui.util.clickableFade
import app.data.domain.DiscoverVideoCategory
import cyc.core.ui.LocalColorScheme
import cyc.core.ui.ShapeTokensHolder
import cyc.core.ui.ThemeColors
import cyc.core.ui.TypographyHolder
import cyc.core.ui.component.EmptyView
import cyc.core.ui.component.ErrorView
import cyc.core.ui.component.ListLoadingView
import cyc.core.ui.component.TabRow
import cyc.core.ui.component.Text
import cyc.core.ui.component.pullrefresh.PullRefreshIndicator
import cyc.core.ui.component.pullrefresh.pullRefresh
import cyc.core.ui.component.pullrefresh.rememberPullRefreshState
import cyc.core.ui.navigation.LocalNavigator
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.stringResource
import resources.Res
import resources.error_hint
import resources.filter_all
import resources.no_content
import resources.sortHighRated
import resources.sortLatest
import resources.sortPopular

/**
 * Discover: one page per category of index/nav, each with its filter rows (sort, tag, region,
 * language, year) over a paged grid of the category's videos. [categoryTypeId] picks the first
 * category shown; null shows the first one.
 */
@Composable
fun DiscoverScreen(
    categoryTypeId: Int?,
    modifier: Modifier = Modifier,
    colors: ThemeColors = LocalColorScheme.current,
) {
    // Remembered without a key, so a retry keeps whatever list is already held.
    val categories = remember { mutableStateOf<List<DiscoverVideoCategory>>(emptyList()) }
    // Keyed on categoryTypeId, so a new id from the caller recreates this holder and drops any
    // selection that was synced from the pager.
    val selectedCategoryId = remember(categoryTypeId) { mutableStateOf(categoryTypeId) }
    var failed by remember { mutableStateOf(false) }
    // Created once and reused for every attempt.
    val fetch = remember { NavigationCategoriesFetch() }
    // Bumped by a retry, which runs the fetch again.
    var attempt by remember { mutableStateOf(0) }

    // Runs on first composition and again each time attempt changes. failed is cleared first, so
    // while a retry is running and the list is still empty, the loading view replaces the error
    // view.
    LaunchedEffect(attempt) {
        failed = false
        fetch.fetch()
            .onSuccess { categories.value = it }
            .onFailure { failed = true }
    }

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(colors.background)
            .statusBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        val list = categories.value
        when {
            // The branches are checked in order. An empty list shows the error view only after a
            // failed fetch, and shows the loading view otherwise.
            list.isEmpty() && failed -> ErrorView(
                modifier = Modifier.fillMaxSize(),
                title = stringResource(Res.string.error_hint),
                onClick = { attempt++ },
            )
            list.isEmpty() -> ListLoadingView(modifier = Modifier.fillMaxSize())
            else -> DiscoverCategories(list, categories, selectedCategoryId, colors)
        }
    }
}

@Composable
private fun DiscoverCategories(
    list: List<DiscoverVideoCategory>,
    categories: androidx.compose.runtime.MutableState<List<DiscoverVideoCategory>>,
    selectedCategoryId: androidx.compose.runtime.MutableState<Int?>,
    colors: ThemeColors,
) {
    // indexOfFirst returns -1 when no category has the selected id, which includes a null
    // selection, and coerceAtLeast(0) turns that into the first page. For example, with ids [5, 8,
    // 12], a selection of 8 starts on page 1 and a selection of 3 starts on page 0.
    val initialPage = list.indexOfFirst { it.id == selectedCategoryId.value }.coerceAtLeast(0)
    // initialPage is used only when the pager state is first created. The page-count lambda reads
    // list.size.
    val pagerState = rememberPagerState(initialPage = initialPage) { list.size }
    val scope = rememberCoroutineScope()
    // Rebuilt only when one of the two state holders changes. Because both are remembered above,
    // that happens only when categoryTypeId changes.
    val sync = remember(categories, selectedCategoryId) { CategorySelectionSync(categories, selectedCategoryId) }

    // The selected category follows the page the user settles on.
    LaunchedEffect(pagerState.currentPage) { sync(pagerState.currentPage) }

    // selectionFraction passes the pager's offset fraction from the current page during a swipe. A
    // tab tap scrolls the pager in the remembered scope, and the resulting page change reaches
    // sync through the effect above.
    TabRow(
        tabs = list.map { it.name },
        selectedTabIndex = pagerState.currentPage,
        modifier = Modifier.padding(horizontal = 20.dp, vertical = 12.dp),
        selectionFraction = pagerState.currentPageOffsetFraction,
        onTabSelected = { index -> scope.launch { PagerScrollToPage(pagerState, index)() } },
        colors = colors,
    )
    // Pages are keyed by category id, so a page's remembered state stays with its category rather
    // than with its position.
    HorizontalPager(
        state = pagerState,
        modifier = Modifier.fillMaxSize(),
        key = { list[it].id },
    ) { page ->
        DiscoverCategoryPage(list[page], colors)
    }
}

@Composable
private fun DiscoverCategoryPage(category: DiscoverVideoCategory, colors: ThemeColors) {
    // The single state object for this page; the filter rows, the refresh and reload calls and the
    // load-more check below all go through it.
    val state = rememberDiscoverState(category.id)
    val navigator = LocalNavigator.current
    // Passes the category's filter options on first composition, and again whenever a different
    // category value arrives for this page.
    LaunchedEffect(category) { state.setFilterOptions(category.filterOptions) }
    val ui = state.uiState.value
    val all = stringResource(Res.string.filter_all)

    Column(modifier = Modifier.fillMaxSize()) {
        // The sort labels are written out by hand and must stay in SortType.entries order, because
        // a tapped index is looked up in sorts. If ui.selectedSort is not among the entries,
        // indexOf gives -1 and no chip is selected.
        val sorts = SortType.entries
        FilterRow(
            labels = listOf(
                stringResource(Res.StringKeys.sortLatest),
                stringResource(Res.StringKeys.sortPopular),
                stringResource(Res.StringKeys.sortHighRated),
            ),
            selectedIndex = sorts.indexOf(ui.selectedSort),
            onSelect = { state.selectSort(sorts[it]) },
            colors = colors,
        )
        // Index 0 of each filter row is "all", so the rows' indices are the state's 1-based ones.
        val options = ui.filterOptions
        // While filterOptions is null, only the sort row is shown.
        if (options != null) {
            // Each row appears only when its options are non-empty. With tags ["A", "B"] the row
            // is [all, A, B]; tapping B passes 2 to selectTag, and 0 is the "all" chip.
            if (options.tags.isNotEmpty()) {
                FilterRow(listOf(all) + options.tags, ui.selectedTagIndex, state::selectTag, colors)
            }
            if (options.regions.isNotEmpty()) {
                FilterRow(listOf(all) + options.regions, ui.selectedRegionIndex, state::selectRegion, colors)
            }
            if (options.languages.isNotEmpty()) {
                FilterRow(listOf(all) + options.languages, ui.selectedLanguageIndex, state::selectLanguage, colors)
            }
            if (options.years.isNotEmpty()) {
                FilterRow(listOf(all) + options.years, ui.selectedYearIndex, state::selectYear, colors)
            }
        }

        // The pull-refresh spinner follows state.isLoading, which is a different value from
        // ui.isLoading; ui.isLoading only decides whether the full-screen loading view is shown.
        val refreshing = state.isLoading.value
        val pullRefreshState = rememberPullRefreshState(refreshing, onRefresh = { state.refresh() })
        Box(
            modifier = Modifier
                .fillMaxSize()
                .pullRefresh(pullRefreshState),
        ) {
            // The loading and error views replace the grid only while there are no videos yet.
            // Once videos exist, loading or an error leaves the grid on screen.
            when {
                ui.isLoading && ui.videos.isEmpty() -> ListLoadingView(modifier = Modifier.fillMaxSize())
                ui.error != null && ui.videos.isEmpty() -> ErrorView(
                    modifier = Modifier.fillMaxSize(),
                    title = stringResource(Res.string.error_hint),
                    subtitle = ui.error,
                    onClick = { state.reload() },
                )
                ui.videos.isEmpty() -> EmptyView(
                    modifier = Modifier.fillMaxSize(),
                    text = stringResource(Res.string.no_content),
                )
                else -> {
                    val gridState = rememberLazyGridState()
                    // The next page is asked for once the last rows come into view.
                    val shouldLoad by remember(gridState) {
                        // derivedStateOf reduces the layout info, which changes on every scroll,
                        // to a boolean, so the effect below reruns only when that boolean flips.
                        derivedStateOf {
                            val info = gridState.layoutInfo
                            // last is -1 when nothing is visible. For example, with 20 items, a
                            // last visible index of 16 gives 16 >= 16 and loading is requested,
                            // while an index of 15 does not.
                            val last = info.visibleItemsInfo.lastOrNull()?.index ?: -1
                            info.totalItemsCount > 0 && last >= info.totalItemsCount - 4
                        }
                    }
                    // Rebuilt only for a new state. It is called with the flag every time
                    // shouldLoad changes, including when the flag turns false.
                    val loadMore = remember(state) { LoadMoreWhenNeeded(state) }
                    LaunchedEffect(shouldLoad) { loadMore(shouldLoad) }

                    val videos = ui.videos
                    // Recreated only when the video list, the navigator or the colours change.
                    val itemContent = remember(videos, navigator, colors) { VideoGridItemContent(videos, navigator, colors) }
                    val padding = LocalPaddingValues.current
                    // The column count comes from adaptiveGridColumns. The bottom padding adds the
                    // bottom value from LocalPaddingValues to the grid's own 16dp.
                    LazyVerticalGrid(
                        columns = GridCells.Fixed(adaptiveGridColumns()),
                        state = gridState,
                        modifier = Modifier.fillMaxSize(),
                        contentPadding = PaddingValues(
                            start = 20.dp,
                            end = 20.dp,
                            top = 8.dp,
                            bottom = 16.dp + padding.calculateBottomPadding(),
                        ),
                        verticalArrangement = Arrangement.spacedBy(16.dp),
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                    ) {
                        // Items are keyed by video id, so ids must be unique within the list,
                        // because LazyVerticalGrid throws on duplicate keys.
                        items(count = videos.size, key = { videos[it].id.value }) { index ->
                            itemContent.invoke(this, index)
                        }
                    }
                }
            }
            // Drawn after the content in the same Box, so it sits above the grid at the top
            // centre.
            PullRefreshIndicator(
                refreshing = refreshing,
                state = pullRefreshState,
                modifier = Modifier.align(Alignment.TopCenter),
                contentColor = colors.textSecondary,
            )
        }
    }
}

@Composable
private fun FilterRow(
    labels: List<String>,
    selectedIndex: Int,
    onSelect: (Int) -> Unit,
    colors: ThemeColors,
) {
    // Recreated whenever the labels, the selection, the callback or the colours differ from the
    // previous composition.
    val item = remember(labels, selectedIndex, onSelect, colors) {
        IndexedCategoryItem(labels, selectedIndex, onSelect, colors)
    }
    LazyRow(
        modifier = Modifier.fillMaxWidth(),
        contentPadding = PaddingValues(horizontal = 20.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        // No keys are given, so chips are identified by their position in the row.
        items(count = labels.size) { index -> item.invoke(this, index) }
    }
}

/** One filter choice: its label in a pill, filled while selected. */
@Composable
internal fun showFilterChip(label: String, selected: Boolean, onClick: () -> Unit, colors: ThemeColors) {
    // The shape is clipped before the click modifier and the background, so the click feedback and
    // the fill both stay inside the pill. Padding comes last, so the spacing sits inside the
    // filled area.
    val shape = ShapeTokensHolder.shapeTokens.pillShape
    Box(
        modifier = Modifier
            .clip(shape)
            .clickableFade(onClick = onClick)
            .background(if (selected) colors.selectedContainer else colors.background, shape)
            .padding(horizontal = 12.dp, vertical = 6.dp),
        contentAlignment = Alignment.Center,
    ) {
        // The text colour switches together with the container, so a selected chip pairs
        // onSelectedContainer with selectedContainer.
        Text(
            text = label,
            color = if (selected) colors.onSelectedContainer else colors.textSecondary,
            style = TypographyHolder.labelMedium,
        )
    }
}
