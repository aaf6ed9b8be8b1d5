package cyc.feature.player.component

import app.data.domain.DanDanPlayAnime
import app.data.domain.DanDanPlayEpisode
import cyc.data.api.DanmakuApi
import cyc.data.datastore.DanDanPlayDataStore

/**
 * The anime of a matched [episode]: a search by its title, keeping only the result with the same
 * anime id; null when the search fails or nothing matches.
 */
suspend fun DanDanPlayDataStore.findAnime(episode: DanDanPlayEpisode): DanDanPlayAnime? =
    DanmakuApi.searchDanDanPlayAnime(episode.animeTitle).getOrNull()?.find { it.animeId == episode.animeId }
