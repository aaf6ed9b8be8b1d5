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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.backhandler.BackHandler
import androidx.compose.ui.unit.dp
import cyc.core.ui.LocalAppTheme
import cyc.core.ui.component.ErrorView
import cyc.core.ui.component.ListLoadingView
import cyc.core.ui.navigation.LocalNavigator
import cyc.core.ui.retained.RetainedEffect
import cyc.core.ui.retained.rememberRetained
import app.data.domain.VideoId
import cyc.data.navigation.Route
import cyc.feature.player.PlayerStore
import cyc.feature.player.component.SecondaryPageTransition
import loadstate.LoadState
import loadstate.dataOrNull
import org.jetbrains.compose.resources.stringResource
import resources.Res
import resources.buttonReload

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
) {
    val scrollState = rememberScrollState()
    // Created once and kept by rememberRetained, so scope attachment runs only when the store is
    // first built, not on each recomposition.
    val pageStore = rememberRetained {
        AnimeTabPageStore().apply {
            attachScope(getScope())
        }
    }
    val navigator = LocalNavigator.current

    // Keyed on videoId: the visibility callback and page data are refreshed only when the video
    // changes, so a new callback passed for the same video is not picked up.
    RetainedEffect(videoId) {
        pageStore.onSecondaryPageVisibilityChange = onSecondaryPageVisibilityChange
        // 加载该视频的页面数据
        pageStore.load(videoId)
    }

    val detailState = playerStore.detailState

    // Loading and error states replace the whole page, including secondary pages, and return
    // before the store's secondary page is read.
    if (detailState is LoadState.Loading) {
        ListLoadingView(
            modifier = modifier.fillMaxSize(),
            contentAlignment = Alignment.Center,
        )
        return
    }

    if (detailState is LoadState.Error) {
        ErrorView(
            modifier = Modifier.fillMaxSize(),
            message = "抱歉，视频信息获取失败了 T⌓T",
            retryText = stringResource(Res.string.buttonReload),
            onRetry = onReloadDetail,
        )
        return
    }

    // Any state that is neither loading, error nor success renders nothing.
    val detail = (detailState as? LoadState.Success)?.data ?: return

    val secondaryVisible = pageStore.secondaryPage != AnimeSecondaryPage.None
    SecondaryPageTransition(
        visible = secondaryVisible,
        modifier = Modifier.fillMaxSize(),
        content = {
            Column(
                modifier = modifier.fillMaxSize().verticalScroll(scrollState),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                AnimeInfoSection(detail, pageStore::showFullDescription)

                AnimeActionBar(
                    detail,
                    onPlaySourceChange,
                    pageStore::showCacheEpisodeSelection,
                    onCacheClick,
                    onDownloadClick,
                )

                // 仅在剧集列表非空时渲染选集区域
                val sources = playerStore.sourceState.let {
                    if (it is LoadState.Success) it.data else null
                }
                // A null result covers every non-success source state, so the episode section is
                // hidden both while loading and when the list is empty.
                if (!sources.isNullOrEmpty()) {
                    val title = detail.remarks
                    AnimeEpisodeSection(
                        title = title,
                        episodes = sources,
                        index = playerStore.episodeIndex,
                        source = playerStore.playSourceState.dataOrNull(),
                        onEpisodeClick = playerStore::selectEpisode,
                        onEpisodeSectionClick = pageStore::showEpisodeSelection,
                    )
                }

                // 广告横幅
                AdvertLayout(
                    advertisement = pageStore.videoBannerAdvert,
                    theme = LocalAppTheme.current,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 20.dp)
                        .padding(top = 16.dp),
                )

                // 推荐视频区
                if (pageStore.recommendedVideos.isNotEmpty()) {
                    // replaceTop swaps the current player route for the chosen video instead of
                    // pushing a new one. The source is left null for the new video.
                    AnimeRecommendedSection(
                        videos = pageStore.recommendedVideos,
                        onVideoClick = { video ->
                            navigator.replaceTop(
                                cyc.data.navigation.Route.Player.Online(
                                    videoId = video.videoId,
                                    source = null,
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

                AnimeSecondaryPage.FullDescription -> {
                    animeFullDescriptionPage(
                        detail = detail,
                        onBack = onBack,
                    )
                }

                // Renders nothing until sources have loaded, even though the secondary layer is
                // already shown.
                AnimeSecondaryPage.EpisodeSelection -> {
                    val sourceState = playerStore.sourceState
                    if (sourceState is LoadState.Success) {
                        EpisodeSelectionPage(
                            episodes = sourceState.data,
                            index = playerStore.episodeIndex,
                            onEpisodeClick = playerStore::selectEpisode,
                            detail = detail,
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
