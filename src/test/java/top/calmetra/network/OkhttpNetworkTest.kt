/*
 * Calls each Okhttp network class over one CycNetwork built in setUp, against the server at
 * StandIn.baseUrl. The user tests register a fresh name, log in, and read the user back with the
 * returned token and id. The wrong-password case checks that the server's error message becomes
 * the exception's message. The other tests check that the index, rank lists, app config, a video's
 * details, play URL, comments and search decode with content.
 */
package top.calmetra.network

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.StandIn
import top.calmetra.network.net.CycNetwork
import top.calmetra.network.okhttp.OkhttpAppNetwork
import top.calmetra.network.okhttp.OkhttpIndexNetwork
import top.calmetra.network.okhttp.OkhttpRankNetwork
import top.calmetra.network.okhttp.OkhttpUserNetwork
import top.calmetra.network.okhttp.OkhttpVideoNetwork
import top.calmetra.model.SortType
import top.calmetra.model.VideoQuery

@RunWith(RobolectricTestRunner::class)
class OkhttpNetworkTest {
    private lateinit var network: CycNetwork

    @Before
    fun setUp() {
        // Read before CycNetwork is constructed, so the side effects of its first access are in
        // place; the value is dropped.
        StandIn.baseUrl
        network = CycNetwork()
    }

    @Test
    fun registeredUserLogsInWithToken() = runBlocking {
        val user = OkhttpUserNetwork(network)
        // The nanoTime remainder lies between 0 and 99999, so repeated runs against the same
        // server mostly register new names.
        val name = "okuser${System.nanoTime() % 100000}"
        assertTrue(user.userRegister(name, "secret1"))
        val login = user.userLogin(name, "secret1")
        assertTrue(login.token.isNotEmpty())
        assertEquals(StandIn.baseUrl, network.getCurrentBaseUrl().value)
        assertEquals(name, user.userInfo(login.token, login.userId).name)
    }

    @Test
    fun wrongPasswordComesBackAsTheServersError() = runBlocking {
        val user = OkhttpUserNetwork(network)
        val name = "okbad${System.nanoTime() % 100000}"
        user.userRegister(name, "secret1")
        // runCatching turns the failed login into its exception; if the login succeeds the result
        // is null and the assertion fails.
        val error = runCatching { user.userLogin(name, "other") }.exceptionOrNull()
        assertEquals("账号或密码错误", error?.message)
    }

    @Test
    fun homeIndexDecodes() = runBlocking {
        val index = OkhttpIndexNetwork(network)
        assertTrue(index.indexNav().first().typeExtend.filters.isNotEmpty())
        assertTrue(index.indexVideo().first().videoList.isNotEmpty())
        assertTrue(index.topNotice().isNotEmpty())
    }

    @Test
    fun rankListsCarryTheirVideos() = runBlocking {
        val ranks = OkhttpRankNetwork(network).videoWeekdayList()
        assertTrue(ranks.isNotEmpty() && ranks.all { it.videoList.isNotEmpty() })
    }

    @Test
    fun appConfigCarriesPayItems() = runBlocking {
        assertTrue(OkhttpAppNetwork(network).getConfig().payItems.isNotEmpty())
    }

    @Test
    fun videoDetailsPlayUrlsCommentsAndSearch() = runBlocking {
        val video = OkhttpVideoNetwork(network)
        // The first video of this query drives every later call in the test.
        val first = video.videoQuery(VideoQuery(tid = 0)).videoList.first()
        val info = video.videoInfo(null, null, first.vodId)
        assertEquals(first.name, info.name)
        assertEquals(false, info.collection)
        assertTrue(video.playUrl(first.vodId, info.playFrom.first(), 0).isNotEmpty())
        val user = OkhttpUserNetwork(network)
        val name = "okvid${System.nanoTime() % 100000}"
        user.userRegister(name, "secret1")
        val login = user.userLogin(name, "secret1")
        // The comment is sent with surrounding spaces but looked up below as "hello", so the test
        // expects it to be stored trimmed.
        assertTrue(video.addComment(login.token, login.userId, first.vodId, 0, "  hello  "))
        val comments = video.getComment(first.vodId, 0, 1, 20, SortType.TIME, true)
        assertTrue(comments.data.any { it.content == "hello" })
        assertTrue(video.search(first.name, 1, 20, 0).data.isNotEmpty())
    }
}
