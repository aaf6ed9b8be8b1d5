/*
 * Loads video data by delegating to the screen store with the player store.
 */
package cyc.feature.player

import app.data.domain.VideoId

internal suspend fun loadVideoData(
    screenStore: PlayerScreenStore,
    playerStore: PlayerStore,
    videoId: VideoId,
) {
    screenStore.loadData(playerStore, videoId)
}
