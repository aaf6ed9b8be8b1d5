package cyc.core.danmaku

import app.data.domain.DanDanPlayEpisode
import app.data.domain.VideoId
import cyc.data.DataStores
import cyc.data.api.DanmakuApi
import cyc.feature.player.component.findAnime
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.StandIn

// The danmaku match dialog's job on the DanDanPlay stand-in: the matched episode's anime is found
// again by search, a picked episode is saved for the playing episode, and the source turns off.
@RunWith(RobolectricTestRunner::class)
class DanDanPlayMatchTest {
    @Test
    fun aPickedEpisodeIsSavedAndTheSourceTurnsOff() = runBlocking {
        StandIn.connect()
        val anime = DanmakuApi.searchDanDanPlayAnime("放学后").getOrThrow().first()
        val episode = anime.episodes.filterIsInstance<DanDanPlayEpisode>()[1]
        assertEquals(anime.animeId, DataStores.danDanPlayStore.findAnime(episode)?.animeId)

        val video = VideoId(5)
        val player = AndroidDanmakuPlayer()
        player.selectEpisode(video, episode)
        assertEquals(episode.episodeId, DataStores.danDanPlayStore.getEpisodeInfo(video, 0)?.episodeId)

        player.setDanDanPlayEnabled(video, false)
        assertFalse(DataStores.danDanPlayStore.observeEnabled(video).first())
    }
}
