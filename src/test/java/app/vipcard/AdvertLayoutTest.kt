/*
 * A Robolectric test that checks the home banner's adverts. It fetches the adverts through AppApi
 * from the StandIn server and composes one AdvertLayout for each inside a BackStackNavigator. It
 * then triggers every clickable semantics node and compares the back stack with the routes
 * expected for each advert, in click order.
 */
package app.vipcard

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.unit.dp
import androidx.navigation3.runtime.NavKey
import androidx.navigation3.runtime.rememberNavBackStack
import app.data.domain.VideoId
import cyc.core.ui.getLocalColorScheme
import cyc.core.ui.navigation.BackStackNavigator
import cyc.core.ui.navigation.LocalNavigator
import cyc.core.ui.setAppContent
import cyc.data.api.AppApi
import cyc.data.navigation.Route
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.StandIn
import testsupport.composeRoot

// The home banner's adverts (app/advert, position 2) from the backend stand-in: a tap opens each
// one's target as its action type says, a video's player route or a web view of its page.
@RunWith(RobolectricTestRunner::class)
class AdvertLayoutTest {
    @Test
    fun aTappedAdvertOpensItsTarget() {
        StandIn.connect()
        // runBlocking fetches the adverts before composition, and getOrThrow fails the test if the
        // call fails.
        val adverts = runBlocking { AppApi.getAdvertisements(2).getOrThrow() }
        var navigator: BackStackNavigator? = null
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setAppContent {
            // The navigator is captured out of the composition so the test can read its back stack
            // afterwards.
            val nav = BackStackNavigator(rememberNavBackStack(Route.Home.Main)).also { navigator = it }
            CompositionLocalProvider(LocalNavigator provides nav) {
                // Each advert gets a fixed 100 dp size, so every one is laid out and has a node in
                // the semantics tree.
                Column { adverts.forEach { AdvertLayout(it, getLocalColorScheme().current, Modifier.size(100.dp)) } }
            }
        }
        shadowOf(Looper.getMainLooper()).idle()

        val clickable = ArrayList<SemanticsNode>()
        // Walks the unmerged tree, so clickable nodes nested inside other nodes are also
        // collected, in tree order.
        fun walk(node: SemanticsNode) {
            if (node.config.getOrNull(SemanticsActions.OnClick) != null) clickable += node
            node.children.forEach(::walk)
        }
        walk(composeRoot(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode)
        // The click actions are invoked directly, in the order collected, and the idle afterwards
        // lets the navigation settle.
        clickable.forEach { it.config[SemanticsActions.OnClick].action!!.invoke() }
        shadowOf(Looper.getMainLooper()).idle()

        // Home.Main stays at the bottom of the stack, and each tapped advert pushes one route in
        // the order of the clicks.
        assertEquals(
            listOf<NavKey>(
                Route.Home.Main,
                Route.Player.Online(VideoId(3)),
                Route.Tool.WebView(id = "首页横幅二", text = "<p>本周新番一览</p>"),
            ),
            navigator!!.backStack.toList(),
        )
    }
}
