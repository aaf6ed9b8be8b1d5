/*
 * Prepares the episode-editing dialog: searches DanDanPlay by anime title, records the anime whose
 * id matches, then ends loading and opens the dialog whether or not the search succeeded.
 */
package cyc.feature.player.component

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import cyc.data.api.DanmakuApi
import app.data.domain.DanDanPlayAnime
import app.data.domain.DanDanPlayEpisode

internal suspend fun matchEpisodeAnime(
    currentEpisode: DanDanPlayEpisode,
    selectedAnimeForEpisode: MutableState<DanDanPlayAnime?>,
    currentMatchedAnime: MutableState<DanDanPlayAnime?>,
    isLoadingCurrentAnime: MutableIntState,
    isEditEpisodeDialogVisible: MutableIntState,
) {
    DanmakuApi
        .searchDanDanPlayAnime(currentEpisode.animeTitle)
        .onSuccess { animeList ->
            val found = animeList.find { it.animeId == currentEpisode.animeId }
            selectedAnimeForEpisode.value = found
            currentMatchedAnime.value = found
            isLoadingCurrentAnime.intValue = 0
            isEditEpisodeDialogVisible.intValue = 1
        }.onFailure {
            // On failure the anime states keep their old values, yet loading still ends (0) and
            // the dialog opens (1).
            isLoadingCurrentAnime.intValue = 0
            isEditEpisodeDialogVisible.intValue = 1
        }
}
