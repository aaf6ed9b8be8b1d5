/*
 * Covers VideoApi and its neighbours after StandIn.connect(): video detail with and without a
 * session, episodes and play URL resolution, search, comments, watch history sync and favourites.
 * Tests that write for a user first register and log in a new one. The lists read back therefore
 * hold only what that test wrote.
 */
package cyc.data.api

import app.data.domain.CollectionStatus
import app.data.domain.Episode
import app.data.domain.VideoId
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlin.time.Duration.Companion.seconds
import testsupport.StandIn

@RunWith(RobolectricTestRunner::class)
class VideoApiTest {
    @Before
    fun setUp() = StandIn.connect()

    @Test
    fun detailEpisodesAndPlayUrl() = runBlocking {
        logInNewUser()
        val detail = VideoApi.getVideoDetail(VideoId(1)).getOrThrow()
        assertEquals("星海旅人", detail.name)
        val source = detail.playSources.first { it.sourceCode == "parse" }
        val episodes = VideoApi.getEpisodes(VideoId(1), source).getOrThrow()
        // The cast assumes the first episode of the parse source is a ResolvableUrl; any other
        // kind throws here.
        val ticket = (episodes.first().urlReference as Episode.UrlReference.ResolvableUrl).ticketUrl
        // The resolved address lies under StandIn.baseUrl.
        assertTrue(VideoApi.resolvePlayUrl(ticket).getOrThrow().startsWith(StandIn.baseUrl))
    }

    @Test
    fun detailOpensWithNoOneLoggedIn() = runBlocking {
        assertEquals("星海旅人", VideoApi.getVideoDetail(VideoId(1)).getOrThrow().name)
    }

    @Test
    fun searchFindsTheVideo() = runBlocking {
        assertTrue(SearchApi.search("星海").getOrThrow().results.isNotEmpty())
    }

    @Test
    fun postedCommentIsListed() = runBlocking {
        logInNewUser()
        CommentApi.postComment(1, "好看", null).getOrThrow()
        assertTrue(CommentApi.getComments(1, 1, 20).getOrThrow().comments.any { (it as app.data.domain.Comment).content == "好看" })
    }

    @Test
    fun syncedWatchRecordIsInTheHistoryList() = runBlocking {
        logInNewUser()
        val source = VideoApi.getVideoDetail(VideoId(2)).getOrThrow().playSources.first()
        VideoApi.syncWatchHistory(VideoId(2), 0, "第01集", source, 90.seconds, 1440.seconds).getOrThrow()
        val history = UserApi.getHistoryList(1, 20).getOrThrow()
        // The 90 s synced for episode 0 comes back as watchTime 90 000, in milliseconds.
        assertEquals(listOf(2 to 90_000L), history.data.map { it.videoId to it.watchTime })
    }

    @Test
    fun changedFavouriteIsInTheCollectionList() = runBlocking {
        logInNewUser()
        VideoApi.changeCollectionStatus(VideoId(1), CollectionStatus.Watching).getOrThrow()
        val list = UserApi.getCollectionList(subType = 0).getOrThrow()
        // Favourites set to CollectionStatus.Watching are listed under subType 0.
        assertEquals(listOf(1), list.data.map { it.vodId })
    }
}
