/*
 * Shows a page inside a platform WebView, beneath a toolbar titled from the state, loading the
 * content as a URL or as an HTML string. WebViewScreen collects WebVM's state and hands title,
 * content and URL flag down. The WebView composable keeps one view for its whole composition and
 * reloads it from update. Leaving the screen destroys that view, shows the status bar again and
 * resets the screen orientation. registerWebViewEntry builds a view model per route from the
 * route's fields.
 */
package top.calmetra.cycapp.ui.webview

import android.content.pm.ActivityInfo
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.LinearLayout
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation3.runtime.EntryProviderScope
import androidx.navigation3.runtime.NavKey
import org.orbitmvi.orbit.compose.collectAsState
import theme2.getCurrentAppearance
import top.calmetra.cycapp.R
import top.calmetra.cycapp.ui.common.AppToolBar
import top.calmetra.cycapp.ui.common.currentActivity
import cyc.core.ui.component.webview.WebViewInterceptor
import cyc.core.ui.navigation.LocalNavigator
import cyc.data.navigation.Route

/**
 * Loads content into one remembered WebView, as a URL when url is true and as inline HTML
 * otherwise.
 */
@Composable
fun WebView(
    content: String,
    url: Boolean,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    
    // remember has no key: the one view is set up for a URL page in update, once url is true.
    val webView = remember {
        WebView(context).apply {
            this.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }

    // The factory wraps the remembered view in a full-size LinearLayout. update runs once the view
    // is made and again on recomposition, so each run issues a fresh load of the current content.
    AndroidView(
        factory = {
            LinearLayout(it).apply {
                this.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                this.addView(webView)
            }
        },
        modifier = modifier.fillMaxWidth(),
        update = {
            if (url) {
                // Script, DOM storage and the client apply only to URL pages; HTML strings load
                // with default settings. getWebViewClient needs API 26 (minSdk 24), so the script
                // flag marks a view already set up.
                if (!webView.settings.javaScriptEnabled) {
                    webView.settings.javaScriptEnabled = true
                    webView.settings.domStorageEnabled = true
                    webView.webViewClient = WebViewInterceptor()
                }
                webView.loadUrl(content) // 加载 URL
            } else {
                // With null base and history URLs, the string itself is shown as a UTF-8 HTML
                // document, not fetched from anywhere.
                webView.loadDataWithBaseURL(
                    null,
                    content,
                    "text/html",
                    "utf-8",
                    null
                ) // 加载 HTML
            }
        }
    )
    // Keyed on the remembered view, which never changes, so the cleanup runs only when this
    // composable leaves composition.
    DisposableEffect(webView) {
        onDispose {
            (webView.parent as? ViewGroup)?.removeView(webView)
            webView.destroy()
        }
    }
}

@Composable
fun WebViewScreen(viewModel: WebVM = hiltViewModel()) {
    val state by viewModel.collectAsState()
    val navigator = LocalNavigator.current
    // Captured during composition so the onDispose cleanup below can reach the window and
    // orientation after the screen is gone.
    val activity = currentActivity
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = getCurrentAppearance().backgroundColor),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Title is blank until WebVM has found all three keys.
        AppToolBar(
            title = state.title,
            textStyle = TextStyle(
                color = getCurrentAppearance().textColor,
                fontSize = 20.sp
            ),
            navigationIcon = R.drawable.ic_back,
            onNavigationClick = {
                navigator.pop()
            }
        )
        // The flag and content arrive 400 ms apart, so update first runs with the flag set and an
        // empty content string.
        WebView(
            content = state.content,
            url = state.url,
            modifier = Modifier
                .fillMaxSize()
        )
    }
    // The Unit key means this runs only when the screen leaves composition; it shows the status
    // bar and clears any fixed orientation, whatever set them.
    DisposableEffect(Unit) {
        onDispose {
            // 恢复状态栏显示
            val controller =
                WindowCompat.getInsetsController(activity.window, activity.window.decorView)
            controller.show(WindowInsetsCompat.Type.statusBars())

            // 恢复默认屏幕方向
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
    }
}

/**
 * Maps Route.Tool.WebView to this screen for navigation3: its view model reads the route's page
 * under the keys it reads.
 */
fun EntryProviderScope<NavKey>.registerWebViewEntry() {
    entry<Route.Tool.WebView> { route ->
        WebViewScreen(viewModel(key = route.toString()) {
            // Keying on route.toString() gives each distinct route its own view model. The factory
            // passes the route's id, url and text to WebVM through a new SavedStateHandle under
            // the three keys initData reads.
            WebVM(SavedStateHandle(mapOf(WebVM.TITLE_CODE to route.id, WebVM.URL_CODE to route.url, WebVM.TEXT_CODE to route.text)))
        })
    }
}
