/*
 * Renders an anime detail tab from the player store's detail state: a loading view while loading,
 * an error view with a reload action on failure, and otherwise a scrolling primary page that can
 * be covered by a secondary page. A page-level store, kept across recompositions, holds which
 * secondary page is open, the banner advert and the recommended videos, and it is told to load
 * again whenever the video id changes. The banner advert switches the player's ad mode through two
 * callbacks. Episode choices on both the primary section and the full selection page go back
 * through the player store, so both show the same selected index.
 */
package cyc.feature.player.component.anime

import app.vipcard.AdvertLayout
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.backhandler.BackHandler
import androidx.compose.ui.unit.dp
import cyc.core.ui.LocalColorScheme
import cyc.core.ui.component.ErrorView
import cyc.core.ui.component.ListLoadingView
import cyc.core.ui.navigation.LocalNavigator
import cyc.core.ui.retained.RetainedLaunchedEffect
import cyc.core.ui.retained.rememberRetained
import app.data.domain.VideoId
import cyc.data.navigation.Route
import cyc.feature.player.PlayerStore
import cyc.feature.player.component.SecondaryPageTransition
import app.state.LoadState2 as LoadState
import app.state.dataOrNull
import org.jetbrains.compose.resources.stringResource
import resources.Res
import resources.button_reload

/**
 * 动漫详情页主容器
 *
 * - 主内容页：信息区、操作栏、选集区域、广告、推荐视频
 * - 副页面层（完整简介、选集列表）
 *
 * 每个动漫详情页都有自己的 [AnimeTabPageStore]（页面级 store），通过 rememberRetained 保留。
 */
@Composable
fun AnimeTabPage(
    videoId: VideoId,
    /** 播放器 store，提供详情、剧集与选集状态 */
    playerStore: PlayerStore,
    /** 播放源切换回调 */
    onPlaySourceChange: () -> Unit,
    /** 重新加载详情回调 */
    onReloadDetail: () -> Unit,
    modifier: Modifier = Modifier,
    /** 副页面可见性变化回调 */
    onSecondaryPageVisibilityChange: (Boolean) -> Unit = {},
    /** 缓存按钮点击回调 */
    onCacheClick: () -> Unit = {},
    /** 缓存下载按钮点击回调 */
    onDownloadClick: () -> Unit = {},
    onRequestPlayerAdMode: () -> Unit = {},
    onResetPlayerAdMode: () -> Unit = {},
) {
    val scrollState = rememberScrollState()
    // The store is built only when no retained value exists, and it gets the provider's scope at
    // that moment; the cast relies on the retained value being the store built in this lambda.
    val pageStore = rememberRetained { scopeProvider ->
        AnimeTabPageStore().apply {
            attachScope(scopeProvider.scope)
        }
    } as AnimeTabPageStore
    val navigator = LocalNavigator.current

    // Keyed on videoId, so each new video reruns this block. The callback is assigned before
    // onVideoSelected, so the store already holds it while loading. A different callback passed
    // later without a videoId change is not picked up.
    RetainedLaunchedEffect(videoId) {
        pageStore.onSecondaryPageVisibilityChange = onSecondaryPageVisibilityChange
        // 加载该视频的页面数据
        pageStore.onVideoSelected(videoId)
    }

    // The player is in ad mode while this page has an advert banner to show.
    val bannerAdvert = pageStore.videoBannerAdvert
    // Reruns only when the advert value changes. Null resets the player's ad mode, and any
    // non-null advert requests it, so swapping one advert for another requests it again.
    LaunchedEffect(bannerAdvert) {
        if (bannerAdvert != null) onRequestPlayerAdMode() else onResetPlayerAdMode()
    }

    val detailState = playerStore.detailState

    // Loading and Error each return before any detail content is built, so nothing below runs for
    // those states.
    if (detailState is LoadState.Loading) {
        ListLoadingView(
            modifier = modifier.fillMaxSize(),
            alignment = Alignment.Center,
        )
        return
    }

    if (detailState is LoadState.Error) {
        ErrorView(
            modifier = Modifier.fillMaxSize(),
            title = "抱歉，视频信息获取失败了 T⌓T",
            subtitle = stringResource(Res.string.button_reload),
            onClick = onReloadDetail,
        )
        return
    }

    // Any other state, or a Success whose data is null, leaves the tab empty.
    val detail = (detailState as? LoadState.Success)?.data ?: return

    // Any value other than None shows the secondary layer, including CacheEpisodeSelection.
    val secondaryVisible = pageStore.secondaryPage != AnimeSecondaryPage.None
    SecondaryPageTransition(
        showSecondary = secondaryVisible,
        modifier = Modifier.fillMaxSize(),
        primaryContent = {
            Column(
                modifier = modifier.fillMaxSize().verticalScroll(scrollState),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Tapping the description opens the full-description secondary page through the
                // page store.
                AnimeInfoSection(detail, pageStore::openFullDescription)

                // The third argument opens the cache episode selection as a secondary page instead
                // of calling a parent callback.
                AnimeActionBar(
                    detail,
                    onPlaySourceChange,
                    { pageStore.showSecondaryPage(AnimeSecondaryPage.CacheEpisodeSelection) },
                    onCacheClick,
                    onDownloadClick,
                )

                // 仅在剧集列表非空时渲染选集区域
                val sources = playerStore.episodesState.let {
                    // Loading, Error and empty results all hide the section. For example, Success
                    // with an empty list gives an empty list, and isNullOrEmpty skips it.
                    if (it is LoadState.Success) it.data else null
                }
                if (!sources.isNullOrEmpty()) {
                    // The detail's remarks become the section's status text.
                    val title = detail.remarks
                    AnimeEpisodeSection(
                        episodes = sources,
                        selectedIndex = playerStore.episodeIndex,
                        source = playerStore.playSourceState.dataOrNull(),
                        statusText = title,
                        onEpisodeSelect = { playerStore.selectEpisode(it) },
                        onShowAllEpisodes = pageStore::openEpisodeSelection,
                    )
                }

                // 广告横幅
                AdvertLayout(
                    advert = pageStore.videoBannerAdvert,
                    colorScheme = LocalColorScheme.current,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 20.dp)
                        .padding(top = 16.dp),
                )

                // 推荐视频区
                if (pageStore.recommendedVideos.isNotEmpty()) {
                    // The clicked video replaces the top navigation entry with an online player
                    // route for its id.
                    AnimeRecommendedSection(
                        videos = pageStore.recommendedVideos,
                        onVideoClick = { video ->
                            navigator.replaceTop(
                                cyc.data.navigation.Route.Player.Online(
                                    videoId = video.id,
                                ),
                            )
                        },
                    )
                }
            }
        },
        secondaryContent = {
            // 系统返回键关闭副页面
            val onBack = pageStore::closeSecondaryPage
            BackHandler(onBack = onBack)

            when (pageStore.secondaryPage) {
                AnimeSecondaryPage.None -> { /* 不渲染 */
                }

                // The same closeSecondaryPage reference serves the system back key and each page's
                // own back action, so both close the layer the same way.
                AnimeSecondaryPage.FullDescription -> {
                    AnimeFullDescriptionPage(
                        videoDetail = detail,
                        onBack = onBack,
                    )
                }

                AnimeSecondaryPage.EpisodeSelection -> {
                    val sourceState = playerStore.episodesState
                    // If the episode list is not in Success, this secondary page stays blank.
                    // orEmpty turns null data into an empty list.
                    if (sourceState is LoadState.Success) {
                        AnimeEpisodeSelectionPage(
                            episodes = sourceState.data.orEmpty(),
                            currentEpisodeIndex = playerStore.episodeIndex,
                            onEpisodeSelect = { playerStore.selectEpisode(it) },
                            videoDetail = detail,
                            onBack = onBack,
                        )
                    }
                }

                AnimeSecondaryPage.CacheEpisodeSelection -> {
                }
            }
        },
    )
}
