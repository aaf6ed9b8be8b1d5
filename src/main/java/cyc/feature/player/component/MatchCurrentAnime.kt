/*
 * Searches DanDanPlay by the episode's anime title and, if the search succeeds, stores the entry
 * whose animeId equals the episode's.
 */
package cyc.feature.player.component

import androidx.compose.runtime.MutableState
import cyc.data.api.DanmakuApi
import app.data.domain.DanDanPlayAnime
import app.data.domain.DanDanPlayEpisode

internal suspend fun matchCurrentAnime(
    currentEpisode: DanDanPlayEpisode,
    currentMatchedAnime: MutableState<DanDanPlayAnime?>,
) {
    val result = DanmakuApi.searchDanDanPlayAnime(currentEpisode.animeTitle)
    if (result.isSuccess) {
        // With no id match, even among similar titles, null is stored; a failed search writes
        // nothing.
        val anime = result.getOrThrow().find { it.animeId == currentEpisode.animeId }
        currentMatchedAnime.value = anime
    }
}
