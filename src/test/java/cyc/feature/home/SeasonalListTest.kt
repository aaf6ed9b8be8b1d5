package cyc.feature.home

import cyc.data.api.IndexApi
import kotlinx.coroutines.runBlocking
import org.jetbrains.compose.resources.getString
import org.jetbrains.compose.resources.setResourceReaderAndroidContext
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import resources.Res
import resources.more
import testsupport.AppScreen
import testsupport.StandIn

// The seasonal list as a user reaches it: the "more" of a home feed group that shows all its
// videos, in the app's navigation host on the backend stand-in.
@RunWith(RobolectricTestRunner::class)
class SeasonalListTest {

    @Test
    fun aGroupsMoreOpensItsSeasonalList() {
        StandIn.connect()
        setResourceReaderAndroidContext(RuntimeEnvironment.getApplication())
        val groups = runBlocking { IndexApi.getHomepageVideoGroups().getOrThrow() }
        val group = groups.first { it.viewMoreType.isShowAll && it.videoList.isNotEmpty() }
        val (more, homeTab) = runBlocking { getString(Res.string.more) to getString(BottomTabItem.Main.label) }
        val screen = AppScreen()
        try {
            screen.waitFor { homeTab in it && groups.first().categoryName in it }
            screen.scrollTo(group.categoryName)
            with(screen) { tap(nodes().dropWhile { !it.hasText(group.categoryName) }.first { it.hasText(more) }.let(::tapTarget)) }
            // The list under the group's name, its videos in order with their actors; the feed and
            // its tab bar gone.
            val first = group.videoList.first()
            screen.waitFor { texts ->
                group.categoryName in texts && homeTab !in texts && more !in texts &&
                    texts.indexOf(first.title) in 0 until texts.indexOf(first.actors)
            }
            screen.scrollTo(group.videoList.last().title)
        } finally {
            screen.close()
        }
    }
}
