/*
 * Loads the danmaku for one video entry from two sources in turn and publishes them into
 * PlayerScreenState. The first source is DanmakuDeferredLoader, which yields a Result. The second
 * is DanDanPlay, queried only when enabled for this video, using either a saved episode id or a
 * search by title and episode number. Each batch is mapped to DanmakuItemData, merged into one
 * running list and pushed with reduce, so the state can update twice per run. Counters and
 * DanDanPlay titles are written straight onto the view model along the way.
 */
package top.calmetra.cycapp.ui.player

import android.graphics.Color
import androidx.lifecycle.viewModelScope
import com.kuaishou.akdanmaku.data.DanmakuItemData
import com.kuaishou.akdanmaku.ui.DanmakuPlayer
import welrizo.api.dandanplay.v2.getComments
import welrizo.api.dandanplay.v2.searchEpisode
import dandanplay.DanDanPlayApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.orbitmvi.orbit.syntax.Syntax
import prefs.AppPreferences

/**
 * videoIndex is compared with -1 and also treated as zero-based, since the search sends videoIndex
 * + 1 as the episode number.
 */
internal class LoadDanmakuIntent(
    private val videoIndex: Int,
    private val videoId: Int,
    private val vm: PlayerScreenVM,
    private val force: Boolean,
    private val page: Int
) {
    /**
     * Must run inside an Orbit intent so reduce can update the state; a failed result from either
     * source is printed and skipped rather than rethrown.
     */
    suspend fun Syntax<PlayerScreenState, *>.execute() {
        if (videoIndex == -1) return
        val title = AppPreferences.getTitle(videoId)
        // The first run for a video stores its current name, so later searches use that saved
        // title even if vm.videoName changes.
        if (title == null)
            AppPreferences.saveTitle(videoId, vm.videoName)
        val ddpName: String = title ?: vm.videoName
        val isOn = AppPreferences.isEnabled(videoId)

        // 0 means no batch has been published yet: the next batch replaces the list and may
        // restart the player, while later batches are appended.
        var loadCount = 0
        var lastDanmaku = emptyList<DanmakuItemData>()
        coroutineScope {

            val danmaku = async(block = DanmakuDeferredLoader(vm, videoId, videoIndex, page)).await()

            danmaku.onFailure {
                it.printStackTrace()
                it.message
            }

            if (danmaku.isSuccess){
                val commentsResponse = danmaku.getOrThrow()
                vm.danmakuTotal = commentsResponse.total
                vm.danmakuListSize += commentsResponse.data.size
                // An empty batch resets lastDanmakuTime to 0.
                vm.lastDanmakuTime = commentsResponse.data.lastOrNull()?.timeMillis ?: 0L
                val comment = commentsResponse.data.map {
                    DanmakuItemData(
                        it.id.toLong(),
                        it.timeMillis,
                        it.content,
                        1,
                        32,
                        Color.parseColor(it.color),
                        userId = it.userId.toLong(),
                    )
                }

                // A forced reload during playback rebuilds the player on the main thread so old
                // items are dropped; loadCount is always 0 at this point.
                if (force && vm.playerState.isPlaying && loadCount == 0) {
                    vm.viewModelScope.launch(Dispatchers.Main) {
                        vm.danmakuPlayer.release()
                        vm.danmakuPlayer = DanmakuPlayer(vm.renderer)
                        vm.danmakuPlayer.start(vm.playerState.danmakuConfig)
                    }
                }
                if (loadCount == 0) {
                    lastDanmaku = comment
                } else {
                    lastDanmaku = lastDanmaku + comment
                }
                reduce {
                    state.copy(
                        danmakus = lastDanmaku,
                    )
                }
                loadCount += 1
            }
        }

        // Danmaku matched on DanDanPlay, only when enabled for this video
        val danDanPlayDanmakuItems = runCatching {
            if (!isOn) {
                emptyList()
            } else {
                withContext(Dispatchers.IO) {

                    val episodeInfo = AppPreferences.getEpisodeProgress(videoId, videoIndex)

                    // The search is skipped only when neither stored value is -1; the first value
                    // is then used as the DanDanPlay episode id, together with the saved titles.
                    val episodesId = if (episodeInfo[0] != -1 && episodeInfo[1] != -1){
                        val episodeTitle = AppPreferences.getEpisodeTitles(videoId, videoIndex)
                        vm.dandanPlayTitle = episodeTitle[0] ?: "NO"
                        vm.dandanPlayEpisodesTitle = episodeTitle[1] ?: "NO"
                        vm.onDandanPlayChange(vm.dandanPlayTitle, vm.dandanPlayEpisodesTitle, vm.dandanPlayTotal)
                        episodeInfo[0]
                    }else{
                        val search = DanDanPlayApi.DanDanPlaySource.searchEpisode(ddpName, (videoIndex + 1).toString())
                        val animeMatch = search.animes.firstOrNull()
                        vm.dandanPlayTitle = animeMatch?.animeTitle ?: "NO"
                        // A search reporting more results is treated as ambiguous, so no comments
                        // are fetched and the episode title is left unchanged.
                        if (search.hasMore) return@withContext emptyList()
                        vm.dandanPlayEpisodesTitle = animeMatch?.episodes?.firstOrNull()?.episodeTitle?.toString() ?: ""
                        // Without an episode match, the title becomes "NO" and the total is
                        // zeroed.
                        if (vm.dandanPlayEpisodesTitle == "") { vm.dandanPlayEpisodesTitle = "NO"
                        vm.dandanPlayTotal = 0}

                        vm.onDandanPlayChange(vm.dandanPlayTitle, vm.dandanPlayEpisodesTitle, vm.dandanPlayTotal)

                        val episodeId = animeMatch?.episodes?.firstOrNull() ?: return@withContext emptyList()
                        episodeId.episodeId
                    }

                    val commentsResponse = DanDanPlayApi.DanDanPlaySource.getComments(
                        episodesId,
                        withRelated = true,
                        convert = 1
                    )

                    // The server's count can exceed the number of items kept after parsing.
                    vm.dandanPlayTotal = commentsResponse.count.toLong()

                    // An item is dropped if p doesn't split into exactly four fields or its time
                    // isn't numeric; a time of 12.5 seconds becomes position 12500, a bad mode
                    // falls back to 1 and a bad colour to 0.
                    commentsResponse.data.mapNotNull {
                        // Four comma-separated fields: time, mode and colour come first
                        val parts = it.p.split(",")
                            .takeIf { it.size == 4 } ?: return@mapNotNull null
                        val (time, mode, color) = parts

                        val timeOffset = time.toDoubleOrNull()
                        DanmakuItemData(
                            danmakuId = it.id.toLong(),
                            position = ((timeOffset?: return@mapNotNull null) * 1000).toLong(),
                            content = it.m,
                            mode = mode.toIntOrNull() ?: 1,
                            textSize = 32,
                            textColor = color.toIntOrNull() ?: 0,
                        )
                    }
                }
            }
        }

        // Any exception in the DanDanPlay branch becomes an empty list, so items from the first
        // source are kept.
        val error = danDanPlayDanmakuItems.getOrElse {
            it.printStackTrace()
            it.message
            emptyList<DanmakuItemData>()
        }

        // loadCount is still 0 here only when the first source failed, so the player is rebuilt at
        // most once per run.
        if (force && vm.playerState.isPlaying && loadCount == 0) {
            vm.viewModelScope.launch(Dispatchers.Main) {
                vm.danmakuPlayer.release()
                vm.danmakuPlayer = DanmakuPlayer(vm.renderer)
                vm.danmakuPlayer.start(vm.playerState.danmakuConfig)
            }
        }
        // DanDanPlay items follow the first source's items, or replace the list when the first
        // source published nothing.
        if (loadCount == 0) {
            lastDanmaku = error
        } else {
            lastDanmaku = lastDanmaku + error
        }

        // This runs even with an empty list, so when both sources fail the shown danmaku are
        // cleared.
        reduce {
            state.copy(
                danmakus = lastDanmaku,
            )
        }
        loadCount += 1
    }
}
