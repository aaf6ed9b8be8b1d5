/*
 * Shows search results as a tab row above a horizontal pager, with one page for "all" and one page
 * per category in searchState. The pager's settled page picks the category id, and
 * ensureCategoryData is called for it. Each page reads its own list from categoryResults. While a
 * search runs, each page shows a loading view; otherwise it shows a lazy list of rows, and tapping
 * a row pushes the online player route. Tab clicks and swipes share one pager state,
 * pull-to-refresh calls refreshCategory, and back calls clearSearch.
 */
package cyc.feature.search

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.backhandler.BackHandler
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.dp
import cyc.core.ui.ThemeColors
import cyc.core.ui.typography
import cyc.core.ui.component.Text
import cyc.core.ui.component.TextSingleLine
import cyc.core.ui.component.pullrefresh.PullRefreshIndicator
import cyc.core.ui.component.pullrefresh.pullRefresh
import cyc.core.ui.component.pullrefresh.rememberPullRefreshState
import cyc.core.ui.modifier.drawBottomBorder
import cyc.core.ui.navigation.LocalNavigator
import app.data.domain.VideoDetail
import app.data.domain.VideoId
import cyc.data.navigation.Route
import app.anime.AnimeCategoryTag
import app.anime.AnimeCoverImage
import app.feature.search.component.SearchLoading
import app.feature.search.component.SearchTabRow
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.stringResource
import resources.Res
import resources.searchTabAll
import resources.searchEmptyHint
import resources.searchDescriptionEmpty

@Composable
fun SearchResult(
    searchState: SearchState, colorScheme: ThemeColors, modifier: Modifier = Modifier,
) = Column(modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
    val coroutineScope = rememberCoroutineScope()
    val navigator = LocalNavigator.current
    val keyboardController = LocalSoftwareKeyboardController.current
    // The page count is the category count plus one, so three categories give four pages, indices
    // 0 to 3.
    val pagerState = rememberPagerState { searchState.categories.size + 1 }

    // Tab order must match page order: index 0 is the "all" label and index i is the name of
    // categories[i - 1].
    val tabs = buildList {
        add(stringResource(Res.StringKeys.searchTabAll))
        addAll(searchState.categories.map { it.name })
    }

    // Page 0 is the "all" tab; category pages start at index 1, and 0 stands for "all".
    LaunchedEffect(pagerState.currentPage) {
        // On page 0 the lookup index is -1, so getOrNull yields null and the id falls back to 0.
        // On page 2 it yields categories[1].id. The effect runs again each time the current page
        // changes.
        val categoryId = searchState.categories.getOrNull(pagerState.currentPage - 1)?.id ?: 0
        searchState.ensureCategoryData(categoryId)
    }

    // This is keyed on the offset fraction, so it runs as a drag moves. It hides the keyboard once
    // a swipe is under way and ignores the resting value of 0f.
    LaunchedEffect(pagerState.currentPageOffsetFraction) {
        if (pagerState.currentPageOffsetFraction != 0f) {
            keyboardController?.hide()
        }
    }

    // Passing the offset fraction lets the indicator follow a swipe that is only part done. A tab
    // click animates the same pager state, so the selection stays in step.
    SearchTabRow(
        tabs = tabs,
        selectedTabIndex = pagerState.currentPage,
        indicatorOffset = pagerState.currentPageOffsetFraction,
        onTabClick = { index ->
            coroutineScope.launch { pagerState.animateScrollToPage(index) }
        },
        colors = colorScheme,
        modifier = Modifier.drawBottomBorder(color = colorScheme.divider, width = 1.dp)
    )

    HorizontalPager(
        state = pagerState,
        modifier = Modifier.fillMaxSize()
    ) { page ->
        val category = searchState.categories.getOrNull(page - 1)
        val categoryId = category?.id ?: 0
        // A category with no entry yet gets an empty list, which shows the empty-state hint.
        val list = searchState.categoryResults[categoryId] ?: emptyList()
        // Only the page whose id matches selectedCategoryId shows the refreshing state. Other
        // pages stay idle even while a load is running.
        val isLoading = searchState.isCategoryLoading && searchState.selectedCategoryId == categoryId

        val pullRefreshState = rememberPullRefreshState(
            refreshing = isLoading,
            onRefresh = { searchState.refreshCategory(categoryId) },
        )

        // Pulling does nothing while a search runs or while isSearchEnabled is false.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .pullRefresh(pullRefreshState, enabled = searchState.isSearchEnabled && !searchState.isSearching),
            contentAlignment = Alignment.TopStart
        ) {
            // A running search replaces the list on every page.
            if (searchState.isSearching) {
                SearchLoading()
            } else {
                CategoryResultsList(
                    list = list,
                    colors = colorScheme,
                    onClick = {
                        navigator.push(Route.Player.Online(it))
                    }
                )
            }

            // The indicator comes after the content in the Box, so it is drawn on top of the list.
            PullRefreshIndicator(
                refreshing = isLoading,
                state = pullRefreshState,
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .padding(top = 12.dp)
            )
        }
    }

    BackHandler {
        searchState.clearSearch()
    }
}

@Composable
private fun CategoryResultsList(
    list: List<VideoDetail>,
    onClick: (VideoId) -> Unit,
    colors: ThemeColors,
    modifier: Modifier = Modifier
) = LazyColumn(
    modifier = modifier.fillMaxSize(),
    contentPadding = PaddingValues(top = 20.dp),
    verticalArrangement = Arrangement.spacedBy(20.dp)
) {
    // An empty list gets a single hint item. The early return ends the builder, so the trailing
    // spacer is not added.
    if (list.isEmpty()) {
        item {
            EmptySearchResult(
                colors = colors,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 100.dp)
            )
        }
        return@LazyColumn
    }

    // Item keys come from the id value, so these ids must be unique within the list, and item
    // state follows its item when the list changes.
    items(
        items = list,
        key = { it.id.value }
    ) { anime ->
        SearchResultItem(
            detail = anime,
            onClick = { onClick(anime.id) },
            colors = colors
        )
    }

    // The 80dp spacer after the last row leaves empty space at the bottom of the scroll.
    item {
        Spacer(modifier = Modifier.height(80.dp))
    }
}

@Composable
private fun EmptySearchResult(
    colors: ThemeColors,
    modifier: Modifier = Modifier
) = Column(
    modifier = modifier,
    verticalArrangement = Arrangement.spacedBy(16.dp),
    horizontalAlignment = Alignment.CenterHorizontally
) {
    Text(
        text = stringResource(Res.StringKeys.searchEmptyHint),
        style = typography.headlineSmall,
        color = colors.textTertiary
    )
}

@Composable
private fun SearchResultItem(
    detail: VideoDetail, onClick: () -> Unit, colors: ThemeColors, modifier: Modifier = Modifier
) = Row(
    modifier = modifier
        .fillMaxWidth()
        .padding(horizontal = 20.dp)
        .clickable { onClick() },
    horizontalArrangement = Arrangement.spacedBy(12.dp),
    verticalAlignment = Alignment.Top,
) {
    AnimeCoverImage(
        model = detail.coverUrl,
        videoTitle = detail.name,
        modifier = Modifier.width(64.dp),
        aspectRatio = 0.7111111f
    )
    // The weight makes this column take whatever width is left after the 64dp cover and the 12dp
    // gap.
    Column(
        modifier = Modifier.weight(1f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TextSingleLine(
            text = detail.name,
            color = colors.textPrimary,
            style = typography.bodyMedium
        )
        LazyRow(
            modifier = Modifier.padding(top = 4.dp, bottom = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(6.dp)
        ) {
            // The remarks are shown first as a selected tag, followed by each of the plain tags
            // unselected.
            item {
                AnimeCategoryTag(
                    text = detail.remarks,
                    selected = true,
                    colorScheme = colors,
                )
            }
            items(
                items = detail.tags
            ) {
                AnimeCategoryTag(
                    text = it,
                    selected = false,
                    colorScheme = colors,
                )
            }
        }
        // A null description falls back to a placeholder string, and the text is cut to two lines.
        Text(
            text = detail.description ?: stringResource(Res.StringKeys.searchDescriptionEmpty),
            color = colors.textSecondary,
            maxLines = 2,
            style = typography.textXSmall
        )
    }
}
