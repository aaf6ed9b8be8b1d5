/*
 * Saves the chosen DanDanPlay episode for this video at the player's current episode index; only a
 * successful save shows a toast and reloads danmaku, while a failed save shows nothing.
 */
package cyc.feature.player.component

import cyc.core.foundation.event.EventCenter
import cyc.core.foundation.event.showToast
import cyc.data.api.DanmakuApi
import app.data.domain.DanDanPlayEpisode
import app.data.domain.VideoId
import cyc.feature.player.PlayerStore

internal suspend fun saveEpisodeAndReload(
    videoId: VideoId,
    playerStore: PlayerStore,
    episode: DanDanPlayEpisode,
) {
    DanmakuApi.saveDanDanPlayEpisode(videoId, playerStore.episodeIndex, episode).onSuccess {
        EventCenter.showToast("正在更新弹幕…")
        playerStore.danmakuPlayer.reloadDanmaku()
    }
}
