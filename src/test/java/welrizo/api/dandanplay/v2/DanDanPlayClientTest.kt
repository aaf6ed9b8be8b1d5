package welrizo.api.dandanplay.v2

import dandanplay.DanDanPlayApi
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.StandIn

@RunWith(RobolectricTestRunner::class)
class DanDanPlayClientTest {
    @Before
    fun setUp() {
        StandIn.baseUrl
    }

    @Test
    fun matchedEpisodeGivesItsComments() = runBlocking {
        val source = DanDanPlayApi.DanDanPlaySource
        val anime = source.searchEpisode("星海旅人", "1").animes.single()
        val episode = anime.episodes.single()
        assertEquals("星海旅人", anime.animeTitle)
        val comments = source.getComments(episode.episodeId, withRelated = true, convert = 1)
        assertTrue(comments.data.isNotEmpty() && comments.data.all { it.p.split(",").size >= 3 })
        assertTrue(source.searchAnime("星海").animes.isNotEmpty())
    }
}
