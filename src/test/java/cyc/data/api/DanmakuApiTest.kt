/*
 * Checks DanmakuApi, with StandIn.connect() run before each test. A danmaku sent by a logged-in
 * user comes back in the same page as the DanDanPlay comments, and anime search returns episodes.
 */
package cyc.data.api

import androidx.compose.ui.graphics.Color
import app.data.domain.DanDanPlayMatchStatus
import app.data.domain.VideoId
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.StandIn
import kotlin.time.Duration.Companion.seconds

@RunWith(RobolectricTestRunner::class)
class DanmakuApiTest {
    @Before
    fun setUp() = StandIn.connect()

    @Test
    fun sentDanmakuAndDanDanPlayCommentsLoadTogether() = runBlocking {
        // Sending needs a session, so a new user is registered and logged in first. That user's
        // danmaku is the one flagged isOwn.
        logInNewUser()
        DanmakuApi.sendDanmaku(VideoId(1), 0, "你好", Color.White, 12.seconds).getOrThrow()
        val page = DanmakuApi.loadDanmaku(VideoId(1), 0, "星海旅人").getOrThrow()
        assertTrue(page.serverItems.any { it.content == "你好" && it.isOwn })
        // The title passed to loadDanmaku leads to a Matched DanDanPlay status with items of its
        // own.
        assertEquals(DanDanPlayMatchStatus.Matched, page.dandanPlayStatus)
        assertTrue(page.dandanPlayItems.isNotEmpty())
    }

    @Test
    fun animeSearchGivesEpisodes() = runBlocking {
        val anime = DanmakuApi.searchDanDanPlayAnime("星海").getOrThrow()
        assertTrue(anime.isNotEmpty() && anime.first().episodes.isNotEmpty())
    }
}
