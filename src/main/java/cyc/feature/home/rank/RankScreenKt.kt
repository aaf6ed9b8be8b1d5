/*
 * Shows a ranked list of videos split into tabs. RankScreen reads its state from rememberRankState
 * and switches on the LoadState2 value: a loading view for Idle or Loading, an error view for
 * Error, and for Success a pull-to-refresh box around RankScreenContent. RankScreenContent turns
 * each RankData into one tab and one pager page. Tapping a tab animates the pager, while the
 * pager's current page and offset fraction drive the tab row. Each page is a LazyColumn of
 * RankItem rows, where each row shows a cover with a RankBadge, the name, the hit count, tags and
 * a description, and a tap opens the player route.
 */
package cyc.feature.home.rank

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.anime.AnimeCategoryTag
import app.anime.AnimeCoverImage
import app.state.LoadState2
import cyc.core.ui.util.brush.angledGradient
import cyc.core.ui.AppIcons
import cyc.core.ui.FontTokens
import cyc.core.ui.ShapeTokensHolder
import cyc.core.ui.ThemeColors
import cyc.core.ui.TypographyHolder
import cyc.core.ui.component.ErrorView
import cyc.core.ui.component.IconFromVector
import cyc.core.ui.component.ListLoadingView
import cyc.core.ui.component.TabRow
import cyc.core.ui.component.Text
import cyc.core.ui.component.TextSingleLine
import cyc.core.ui.component.pullrefresh.PullRefreshIndicator
import cyc.core.ui.component.pullrefresh.pullRefresh
import cyc.core.ui.component.pullrefresh.rememberPullRefreshState
import cyc.core.ui.getLocalColorScheme
import cyc.core.ui.navigation.LocalNavigator
import app.core.ui.util.clickableFade
import app.core.ui.util.plus
import app.core.ui.util.getLocalPaddingValues
import app.data.domain.RankData
import app.data.domain.VideoDetail
import cyc.data.navigation.Route
import app.icons2.fire
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.stringResource
import resources.Res
import resources.error_hint
import resources.rank_description
import ui.shape.SquircleShapeFactory

@Composable
fun RankBadge(rank: Int, modifier: Modifier = Modifier) {
    val badgeShape = SquircleShapeFactory.createSquircleShape(
        0.dp,
        0.dp,
        0.dp,
        999.dp,
        0.7f
    )

    // Only ranks 1, 2 and 3 get their own gradient and text colour, and all four branches use the
    // same 129f angle. Every other Int goes to the grey else branch, including 0, negative values
    // and anything past 3. For example, rank 4 and rank 50 render the same.
    val (containerBrush, textColor) = when (rank) {
        1 -> Brush.angledGradient(
            colorStops = arrayOf(
                0f to Color(0xFFFFD189),
                1f to Color(0xFFE78D09)
            ),
            angle = 129f
        ) to Color(0xFFBF8125)

        2 -> Brush.angledGradient(
            colorStops = arrayOf(
                0f to Color(0xFFE8F8FE),
                1f to Color(0xFF78C0EA)
            ),
            angle = 129f
        ) to Color(0xFF62ADD5)

        3 -> Brush.angledGradient(
            colorStops = arrayOf(
                0f to Color(0xFFF4E9AB),
                1f to Color(0xFFF9C07E)
            ),
            angle = 129f
        ) to Color(0xFFD4A150)

        else -> Brush.angledGradient(
            colorStops = arrayOf(
                0f to Color(0xFFDCDCDC),
                1f to Color(0xFF9E9E9E)
            ),
            angle = 129f
        ) to Color(0xFF999999)
    }

    // Clip, background and border all use badgeShape, so the fill and the 1dp translucent white
    // border follow one outline. Padding comes last, so it sits inside the border and sizes the
    // badge around the number.
    Box(
        modifier = modifier
            .clip(badgeShape)
            .background(containerBrush, badgeShape)
            .border(width = 1.dp, color = Color(0x33FFFFFF), shape = badgeShape)
            .padding(horizontal = 6.dp, vertical = 3.dp),
        contentAlignment = Alignment.Center
    ) {
        // The rank is printed with toString, so a two-digit rank such as 12 widens the badge
        // rather than being cut off.
        Text(
            text = rank.toString(),
            color = textColor,
            style = TextStyle(
                fontSize = 9.sp,
                fontWeight = FontWeight(800)
            )
        )
    }
}

/**
 * The row has a fixed-width cover column and a text column, and the whole row is clickable through
 * clickableFade.
 */
@Composable
fun RankItem(
    rank: Int,
    video: VideoDetail,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    colors: ThemeColors = getLocalColorScheme().current
) {
    Row(
        modifier = modifier
            .clickableFade(onClick = onClick)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top
    ) {
        // Box stacks its children in order, so the badge, added after the cover, is drawn over the
        // cover's top-start corner. The clip rounds the cover but not the row.
        Box(
            modifier = Modifier
                .width(64.dp)
                .clip(ShapeTokensHolder.shapeTokens.radius10),
            contentAlignment = Alignment.TopStart
        ) {
            AnimeCoverImage(
                model = video.coverUrl,
                videoTitle = video.name,
                modifier = Modifier.fillMaxWidth(),
                aspectRatio = 0.7f
            )
            RankBadge(rank = rank)
        }
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Row measures children without a weight first, so the name only gets the
                    // width left after the fire icon and hit count are placed. A long name
                    // therefore cannot push the counter out of the row.
                    TextSingleLine(
                        text = video.name,
                        modifier = Modifier.weight(1f),
                        color = colors.textPrimary,
                        style = TypographyHolder.typography.bodyMedium
                    )
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        IconFromVector(
                            imageVector = AppIcons.disabled.fire,
                            modifier = Modifier.size(14.dp),
                            tint = colors.iconTint
                        )
                        // The hit count is shown unformatted, so 12345 appears as "12345".
                        TextSingleLine(
                            text = video.statistics.totalHits.toString(),
                            color = colors.textSecondary,
                            style = TypographyHolder.typography.textSmall
                        )
                    }
                }

                // The first chip is always the remarks value marked selected. One unselected chip
                // follows for each entry in tags, in list order. The bottom padding is the gap
                // above the description.
                LazyRow(
                    modifier = Modifier.padding(top = 4.dp, bottom = 12.dp),
                    horizontalArrangement = Arrangement.spacedBy(6.dp)
                ) {
                    item {
                        AnimeCategoryTag(video.remarks, selected = true, colors)
                    }
                    items(video.tags) {
                        AnimeCategoryTag(it, selected = false, colors)
                    }
                }
                // A null description becomes an empty string. The text is limited to two lines.
                Text(
                    text = video.description ?: "",
                    fontSize = 11.sp,
                    color = colors.textTertiary,
                    fontWeight = FontTokens.fontWeights.medium,
                    maxLines = 2
                )
        }
    }
}

@Composable
fun RankScreen(
    modifier: Modifier = Modifier,
    colors: ThemeColors = getLocalColorScheme().current
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(colors.background)
            .padding(horizontal = 20.dp, vertical = 0.dp)
            .statusBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The Success branch passes this composition-local scheme to the content. The colors
        // parameter only sets the background of this Column.
        val localColors = getLocalColorScheme().current
        val state = rememberRankState()
        val rankState = state.rankData
        val loadState = rankState.value
        val refreshing = state.isLoading
        // The indicator's refreshing flag follows state.isLoading, and a pull calls refresh() on
        // the same state object whose rankData is read above.
        val pullRefreshState = rememberPullRefreshState(
            refreshing = refreshing,
            onRefresh = { state.refresh() }
        )

        // Idle and Loading both show the full-size loading view, padded by the local padding
        // values. The pull gesture is attached only in the Success branch, so it cannot start
        // while loading or on error.
        when (loadState) {
            LoadState2.Idle, LoadState2.Loading -> ListLoadingView(
                Modifier
                    .fillMaxSize()
                    .padding(getLocalPaddingValues().current)
            )

            is LoadState2.Error -> {
                // Retrying from the error view calls reset(), while the pull gesture calls
                // refresh().
                ErrorView(
                    modifier = Modifier.fillMaxSize(),
                    title = stringResource(Res.string.error_hint),
                    onClick = { state.reset() }
                )
            }

            is LoadState2.Success -> {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .pullRefresh(state = pullRefreshState),
                    contentAlignment = Alignment.TopStart
                ) {
                    // Null data becomes an empty list, which gives zero tabs and zero pages. The
                    // indicator is declared after the content, so it draws on top, centred at the
                    // top edge.
                    RankScreenContent(loadState.data.orEmpty(), localColors)
                    PullRefreshIndicator(
                        refreshing = state.isLoading,
                        state = pullRefreshState,
                        modifier = Modifier
                            .align(Alignment.TopCenter)
                            .padding(top = 12.dp)
                    )
                }
            }
        }

    }
}

@Composable
fun RankScreenContent(
    list: List<RankData>,
    colors: ThemeColors = getLocalColorScheme().current
) {
    val navigator = LocalNavigator.current
    Column(Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // The page-count lambda is remembered with list as its key. A new list instance therefore
        // gives a new lambda that reads the new size, while the same list reuses the old lambda.
        val pageCount = remember(list) { { list.size } }
        val state = rememberPagerState(
            pageCount = pageCount
        )
        // animateScrollToPage is a suspend function and onTabSelected is a plain callback, so tab
        // taps launch it in this composition-bound scope.
        val scope = rememberCoroutineScope()
        Row(
            modifier = Modifier
                .padding(top = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconFromVector(
                imageVector = AppIcons.disabled.fire,
                modifier = Modifier.size(14.dp),
                tint = colors.accent
            )
            Text(
                text = stringResource(Res.string.rank_description),
                color = colors.accent,
                style = TypographyHolder.typography.textMedium,
            )
        }
        // Tab titles are the RankData names in list order, so tab i always matches page i. Passing
        // currentPageOffsetFraction lets the tab selection follow a swipe part-way between pages
        // rather than jumping when the page settles.
        TabRow(
            tabs = list.map { it.name },
            selectedTabIndex = state.currentPage,
            modifier = Modifier.padding(bottom = 10.dp),
            selectionFraction = state.currentPageOffsetFraction,
            onTabSelected = remember(scope, state) {
                {
                    scope.launch { state.animateScrollToPage(it) }
                }
            }
        )
        HorizontalPager(
            state = state,
            modifier = Modifier,
            pageSpacing = 16.dp,
        ) { page ->
            val values = getLocalPaddingValues().current +
                PaddingValues(top = 20.dp, bottom = 16.dp)
            // Content padding adds the local padding values to 20dp top and 16dp bottom, so the
            // first and last rows can scroll clear of any insets those values describe.
            LazyColumn(
                contentPadding = values,
                verticalArrangement = Arrangement.spacedBy(20.dp)
            ) {
                // Every entry in a page's list must be a VideoDetail, because both the key
                // function and the item body cast to it.
                val currentList = list[page].list
                // Keys come from the video id, so a row keeps its state when the list is
                // reordered. LazyColumn requires keys to be unique, so an id must not repeat
                // within one page.
                items(
                    count = currentList.size,
                    key = { index ->
                        (currentList[index] as VideoDetail).id.value
                    }
                ) {
                    val video = currentList[it] as VideoDetail
                    // The rank is the zero-based index plus one. Index 0 shows rank 1 with the
                    // gold gradient, and index 3 shows rank 4 with the grey one.
                    RankItem(
                        rank = it + 1,
                        video = video,
                        onClick = { navigator.push(Route.Player.Online(video.id)) },
                        colors = colors,
                    )
                }
            }
        }
    }
}
