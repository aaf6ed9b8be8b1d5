/*
 * Builds a bare ComponentActivity and composes only the Route.Tool.WebView entry from
 * registerWebViewEntry. The entry sits inside a LocalNavigator whose back stack holds
 * Route.Home.Main under the route. The test polls until the WebView in the view tree reports the
 * route's URL as its last loaded URL through Robolectric's shadow. It then checks that JavaScript
 * and DOM storage are enabled.
 */
package top.calmetra.cycapp.ui.webview

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.compose.runtime.CompositionLocalProvider
import androidx.navigation3.runtime.NavKey
import androidx.navigation3.runtime.entryProvider
import androidx.navigation3.runtime.rememberNavBackStack
import cyc.core.ui.navigation.BackStackNavigator
import cyc.core.ui.navigation.LocalNavigator
import cyc.core.ui.setAppContent
import cyc.data.navigation.Route
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.StandIn

// The web page an advert opens: the Route.Tool.WebView entry AppNav registers shows the route's
// page in the web page screen.
@RunWith(RobolectricTestRunner::class)
class WebPageEntryTest {
    /**
     * Depth-first search over the view tree, the root included, returning the first WebView found,
     * or null when there is none.
     */
    private fun findWebView(v: View): WebView? {
        if (v is WebView) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) findWebView(v.getChildAt(i))?.let { return it }
        return null
    }

    @Test
    fun entryLoadsTheRoutesPage() {
        val page = StandIn.baseUrl + "page/contact"
        val route = Route.Tool.WebView(id = "联系我们", url = true, text = page)
        val entries = entryProvider<NavKey> { registerWebViewEntry() }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setAppContent {
            // Route.Home.Main sits beneath the route, so the stack has an entry below the web
            // page.
            val navigator = BackStackNavigator(rememberNavBackStack(Route.Home.Main, route))
            CompositionLocalProvider(LocalNavigator provides navigator) { entries(route).Content() }
        }

        // Loops until the WebView's last loaded URL equals the page or 10 s pass; on timeout the
        // assertions below fail and report what is missing.
        val end = System.currentTimeMillis() + 10_000
        while (findWebView(activity.window.decorView)?.let { shadowOf(it).lastLoadedUrl } != page && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val webView = findWebView(activity.window.decorView)
        assertTrue("no web view", webView != null)
        assertEquals(page, shadowOf(webView).lastLoadedUrl)
        // A page from a URL runs its scripts and keeps its DOM storage.
        assertTrue(webView!!.settings.javaScriptEnabled && webView.settings.domStorageEnabled)
    }
}
