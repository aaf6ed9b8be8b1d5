/*
 * Builds the home screen from a retained MainScreenStore whose state selects a loading view, an
 * error view with retry, or the feed. The feed is a pull-to-refresh LazyColumn holding an optional
 * banner, an optional continue-watching row taken from the store's items, one horizontal video row
 * per content section, and a trailing spacer. Header actions and cards turn taps into navigator
 * pushes: discover, seasonal, history or the online player. The store is attached to its retained
 * scope inside the factory, so that happens before loadAll, refresh or load are called from this
 * screen.
 */
package cyc.feature.home.main

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import cyc.core.foundation.event.EventCenter
import cyc.core.foundation.event.sendInteractionAdEvent
import cyc.core.ui.LocalColorScheme
import cyc.core.ui.ThemeColors
import cyc.core.ui.AppIcons
import cyc.core.ui.typography
import cyc.core.ui.component.ColumnGap
import cyc.core.ui.component.ErrorView
import cyc.core.ui.component.IconFromVector
import cyc.core.ui.component.ListLoadingView
import cyc.core.ui.component.RowGapStretch
import cyc.core.ui.component.Text
import cyc.core.ui.component.TextSingleLine
import cyc.core.ui.component.pullrefresh.PullRefreshIndicator
import cyc.core.ui.component.pullrefresh.PullRefreshState
import cyc.core.ui.component.pullrefresh.pullRefresh
import cyc.core.ui.component.pullrefresh.rememberPullRefreshState
import cyc.core.ui.navigation.BackStackNavigator
import cyc.core.ui.navigation.LocalNavigator
import cyc.core.ui.retained.RetainedLaunchedEffect
import cyc.core.ui.retained.rememberRetained
import app.core.ui.util.ConditionalLaunchedEffect
import app.core.ui.util.LocalPaddingValues
import app.core.ui.util.clickableFade
import app.data.api.dto.ViewMoreTypeDto
import app.data.domain.HomepageVideoGroup
import app.data.domain.VideoId
import cyc.data.navigation.Route
import cyc.feature.home.component.BannerPager
import cyc.feature.home.component.TitleBar
import cyc.feature.home.component.WatchHistoryCard
import watchhistory.WatchingHistoryVideo

import app.anime.AnimeCoverImage
import app.resources.vectors.getChevronRight14

import org.jetbrains.compose.resources.stringResource

import resources.Res
import resources.continue_watching
import resources.error_hint
import resources.home_error_detail
import resources.more
import resources.viewAll

@Composable
internal fun MainScreen(modifier: Modifier = Modifier, colors: ThemeColors = LocalColorScheme.current) {
    Column(
        modifier = modifier.background(colors.background).statusBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = androidx.compose.ui.Alignment.Start
    ) {
        // attachScope runs inside the factory, so it happens once per created store and before any
        // other call this function makes on it; the cast gives the rest of the screen the concrete
        // store type.
        val screenStore = rememberRetained {
            MainScreenStore().also { store -> store.attachScope(it.scope) }
        } as MainScreenStore
        val screenPaddingValues = LocalPaddingValues.current
        // refreshing is read from the store on each recomposition, and a pull calls refresh; the
        // same flag is passed on to HomeFeedContent for the indicator.
        val pullRefreshState = rememberPullRefreshState(
            screenStore.refreshing,
            onRefresh = { screenStore.refresh() }
        )

        // Keyed on Unit, so recomposition alone does not restart it and loadAll is not issued
        // again for every frame.
        RetainedLaunchedEffect(Unit) { screenStore.loadAll() }

        // The event is sent first and hideAd is called after it, so the store is told to hide the
        // ad only once the interaction event has gone out.
        ConditionalLaunchedEffect(screenStore.adVisible) {
            EventCenter.sendInteractionAdEvent()
            screenStore.hideAd()
        }

        TitleBar(
            onNotificationClick = {
            },
            colors = colors,
        )

        // Binding state to content lets the Success branch pass the smart-cast value without
        // reading state again; the error retry calls load, not loadAll.
        when (val content = screenStore.state) {
            is MainState.Loading -> ListLoadingView(
                modifier = Modifier.fillMaxSize().padding(screenPaddingValues),
                alignment = Alignment.Center,
            )
            is MainState.Error -> ErrorView(
                modifier = Modifier.fillMaxSize().padding(screenPaddingValues),
                title = stringResource(Res.string.error_hint),
                subtitle = stringResource(Res.string.home_error_detail),
                onClick = { screenStore.load() }
            )
            is MainState.Success -> HomeFeedContent(
                mainScreenStore = screenStore,
                content = content,
                pullRefreshState = pullRefreshState,
                refreshing = screenStore.refreshing,
                colors = colors,
            )
        }
    }
}

@Composable
private fun SectionHeader(
    title: String,
    actionLabel: String,
    onAction: () -> Unit,
    colors: ThemeColors,
    modifier: Modifier = Modifier,
    showAction: Boolean = true,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        TextSingleLine(
            text = title,
            color = colors.textPrimary,
            style = typography.bodyLarge,
        )
        // The stretching gap pushes the action to the trailing edge whatever the title length.
        RowGapStretch()
        // When false the header is only the title, so onAction can never fire from it.
        if (showAction) {
            Row(
                modifier = Modifier.clickableFade(onClick = onAction),
                horizontalArrangement = Arrangement.spacedBy(3.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = actionLabel,
                    color = colors.textSecondary,
                    style = typography.bodyXLarge,
                )
                // The chevron uses the label colour at half its alpha, so it reads lighter than
                // the text beside it.
                IconFromVector(
                    imageVector = AppIcons.secondary.getChevronRight14,
                    modifier = Modifier.size(14.dp),
                    tint = colors.textSecondary.copy(alpha = 0.5f),
                )
            }
        }
    }
}

@Composable
private fun VideoGroupSection(
    section: HomepageVideoGroup,
    colors: ThemeColors,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = androidx.compose.ui.Alignment.Start,
    ) {
        val navigator = LocalNavigator.current

        // The action shows whenever viewMoreType is not none, but openDiscover acts only on
        // show-more or show-all; for any other kind the tap does nothing.
        SectionHeader(
            title = section.categoryName,
            actionLabel = stringResource(Res.string.more),
            onAction = { openDiscover(section, navigator) },
            colors = colors,
            modifier = Modifier.padding(horizontal = 20.dp),
            showAction = section.viewMoreType.isNotNone,
        )
        // ColumnGap sets a fixed 14dp between header and row, matching the 14dp spacing between
        // cards.
        ColumnGap(14.dp)
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(horizontal = 20.dp),
            horizontalArrangement = Arrangement.spacedBy(14.dp),
        ) {
            videoGroupRow(
                section = section,
                navigator = navigator,
                colors = colors,
            )
        }
    }
}

/**
 * show-more is checked first, so it wins if both flags hold; it routes by categoryTypeId, while
 * show-all routes by categoryId and passes the name for the next screen.
 */
private fun openDiscover(section: HomepageVideoGroup, navigator: BackStackNavigator) {
    if (section.viewMoreType.isShowMore) {
        navigator.push(Route.Home.Discover(categoryTypeId = section.categoryTypeId))
    } else if (section.viewMoreType.isShowAll) {
        navigator.push(Route.SeasonalAnime(categoryId = section.categoryId, categoryName = section.categoryName))
    }
}

private fun androidx.compose.foundation.lazy.LazyListScope.videoGroupRow(
    section: HomepageVideoGroup,
    navigator: BackStackNavigator,
    colors: ThemeColors,
) {
    // At most ten cards are built: a group with 25 videos renders indices 0 to 9, and the
    // section's more action is the way to the rest.
    val videos = section.videoList.take(10)
    // Keys come from videoId, so each videoId must be unique within the first ten, because lazy
    // list keys must not repeat.
    items(
        count = videos.size,
        key = { index -> videos[index].videoKey() },
        contentType = { null },
    ) { index ->
        val video = videos[index]
        VideoItem(
            video = video,
            onClick = {
                navigator.push(Route.Player.Online(videoId = VideoId(video.videoId)))
            },
            colors = colors,
        )
    }
}

/**
 * The raw videoId is the key, not the VideoId wrapper used for navigation.
 */
private fun HomepageVideoGroup.HomepageVideo.videoKey(): Any = videoId

@Composable
private fun VideoItem(
    video: HomepageVideoGroup.HomepageVideo,
    onClick: () -> Unit,
    colors: ThemeColors,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .clickable(interactionSource = null, indication = null, enabled = true, onClick = onClick)
            .width(width = 110.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = androidx.compose.ui.Alignment.Start,
    ) {
        // The ratio is width over height: at the 110dp width set above the cover is about 110 /
        // 0.7105263 ≈ 154.8dp tall.
        AnimeCoverImage(
            model = video.coverUrl,
            videoTitle = video.title,
            modifier = Modifier.fillMaxSize(),
            aspectRatio = 0.7105263f,
        )
        TextSingleLine(
            text = video.title,
            color = colors.textPrimary,
            style = typography.labelLarge,
        )
    }
}

@Composable
internal fun ContinueWatchingSection(
    list: List<WatchingHistoryVideo>,
    colors: ThemeColors,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = androidx.compose.ui.Alignment.Start,
    ) {
        val navigator = LocalNavigator.current

        SectionHeader(
            title = stringResource(Res.string.continue_watching),
            actionLabel = stringResource(Res.StringKeys.viewAll),
            onAction = { openHistory(navigator) },
            colors = colors,
            modifier = Modifier.padding(horizontal = 20.dp),
        )
        ColumnGap(14.dp)
        // The header and its view-all action render even for an empty list; only the row is
        // skipped.
        if (list.isNotEmpty()) {
            LazyRow(
                modifier = Modifier.fillMaxWidth(),
                contentPadding = PaddingValues(horizontal = 20.dp),
                horizontalArrangement = Arrangement.spacedBy(14.dp),
            ) {
                continueWatchingRow(
                    list = list,
                    navigator = navigator,
                    colors = colors,
                )
            }
        }
    }
}

/**
 * History opens with no arguments, whatever the row currently shows.
 */
private fun openHistory(navigator: BackStackNavigator) {
    navigator.push(Route.History)
}

private fun androidx.compose.foundation.lazy.LazyListScope.continueWatchingRow(
    list: List<WatchingHistoryVideo>,
    navigator: BackStackNavigator,
    colors: ThemeColors,
) {
    // Keys are the history ids' values, so each entry's id must be unique within the list.
    items(
        count = list.size,
        key = { index -> list[index].historyKey() },
        contentType = { null },
    ) { index ->
        val item = list[index]
        // The history item's id is pushed as is, while group videos wrap their raw videoId in
        // VideoId first.
        WatchHistoryCard(
            video = item,
            onClick = { navigator.push(Route.Player.Online(videoId = item.id)) },
            colorScheme = colors,
            modifier = Modifier.width(width = 220.dp),
        )
    }
}

/**
 * Uses id.value so the key is the plain underlying value rather than the id wrapper.
 */
private fun WatchingHistoryVideo.historyKey(): Any = id.value

@Composable
private fun HomeFeedContent(
    mainScreenStore: MainScreenStore,
    content: MainState.Success,
    pullRefreshState: PullRefreshState,
    refreshing: Boolean,
    modifier: Modifier = Modifier,
    colors: ThemeColors = LocalColorScheme.current,
) {
    // pullRefresh sits on the Box around the list so scroll gestures from the LazyColumn reach the
    // refresh state; the indicator, drawn after the list, stays on top.
    Box(
        modifier = modifier
            .fillMaxSize()
            .pullRefresh(state = pullRefreshState),
        contentAlignment = androidx.compose.ui.Alignment.TopStart,
    ) {
        val screenPaddingValues = LocalPaddingValues.current

        // The outer padding goes in as content padding, so items scroll under it but the first and
        // last can still clear it; items sit 24dp apart.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = screenPaddingValues,
            verticalArrangement = Arrangement.spacedBy(24.dp),
        ) {
            homeFeedColumn(
                mainScreenStore = mainScreenStore,
                content = content,
                colors = colors,
            )
        }
        PullRefreshIndicator(
            refreshing = refreshing,
            state = pullRefreshState,
            modifier = Modifier.align(androidx.compose.ui.Alignment.TopCenter),
            contentColor = colors.textSecondary,
        )
    }
}

private fun androidx.compose.foundation.lazy.LazyListScope.homeFeedColumn(
    mainScreenStore: MainScreenStore,
    content: MainState.Success,
    colors: ThemeColors,
) {
    // The banner and continue-watching items use fixed keys from MainItemKey, so they keep their
    // identity as the sections after them change.
    if (content.homeBanner.isNotEmpty()) {
        item(key = MainItemKey.AdBanner) {
            BannerPager(
                bannerUrls = content.homeBanner,
                colorScheme = colors,
                modifier = Modifier.padding(horizontal = 20.dp),
            )
        }
    }
    // This row reads the store's items, not the Success content, so it can appear or vanish
    // without a new Success state.
    if (mainScreenStore.items.isNotEmpty()) {
        item(key = MainItemKey.ContinueWatching) {
            ContinueWatchingSection(
                list = mainScreenStore.items,
                colors = colors,
            )
        }
    }
    // Each group is keyed by its categoryId, e.g. "video_group_7"; two sections with one
    // categoryId would share a key, which a lazy list does not allow.
    content.contentSections.forEach { section ->
        item(key = "video_group_${section.categoryId}") {
            VideoGroupSection(
                section = section,
                colors = colors,
            )
        }
    }
    // The spacer is empty, but with spacedBy(24.dp) it adds one more 24dp gap after the last
    // section before the bottom padding.
    item(key = MainItemKey.BottomSpacer) { Spacer(Modifier) }
}
