/*
 * Shows a page whose toolbar title and web address come from the view model's state, with a
 * progress bar shown while a page loads. The toolbar's refresh icon posts a RefreshWebView side
 * effect to the view model. The WebView composable collects that side effect and reloads the page.
 * WebView keeps one platform WebView across recompositions and loads a new address only when it
 * changes. It passes loading progress up to Discover, sends back presses into the page history and
 * destroys the view when it leaves composition.
 */
package top.calmetra.cycapp.ui.discover

import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.LinearLayout
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import org.orbitmvi.orbit.compose.collectAsState
import org.orbitmvi.orbit.compose.collectSideEffect
import cyc.core.ui.LocalColorScheme
import cyc.core.ui.component.webview.WebViewInterceptor
import top.calmetra.cycapp.R
import top.calmetra.cycapp.ui.common.AppToolBar
import top.calmetra.cycapp.ui.common.rememberMutableStateOf

@Composable
fun Discover(vm: DiscoverVM = hiltViewModel()) {
    val state by vm.collectAsState()
    // This is null while info is missing or has no url, and then no WebView is created at all.
    val url = state.info?.url
    // This is set by WebView's progress callback, so the progress bar shows only while a page is
    // loading.
    var loading by rememberMutableStateOf { false }

    Column(
        modifier = Modifier
            .fillMaxSize()
    ) {
        // The refresh action goes through a side effect because only the WebView composable holds
        // the platform view.
        AppToolBar(
            title = state.info?.title ?: "发现页面",
            textStyle = TextStyle(
                fontSize = 20.sp,
                color = LocalColorScheme.current.titleColor
            ),
            actionIcon = R.drawable.ic_refresh,
            onActionClick = { vm.postSideEffectNotSuspend(DiscoverAction.RefreshWebView) }
        )

        if (loading) {
            LinearProgressIndicator(
                modifier = Modifier.fillMaxWidth()
            )
        }

        if (url != null) {
            WebView(
                url = url,
                modifier = Modifier
                    .fillMaxSize(),
                onProgress = { loading = it }
            )
        }
    }
}

@Composable
fun WebView(
    url: String,
    modifier: Modifier = Modifier,
    onProgress: (Boolean) -> Unit = { },
) {
    val vm = hiltViewModel<DiscoverVM>()
    var canGoBack by rememberMutableStateOf { false }
    val context = LocalContext.current

    // remember keeps the same platform WebView, with its page and history, across recompositions.
    // Because url is not a key, a new address reaches it only through update.
    val webView = remember {
        android.webkit.WebView(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            webChromeClient = object : WebChromeClient() {
                // Loading is reported until the page reaches 100 %
                override fun onProgressChanged(view: WebView, newProgress: Int) {
                    onProgress(newProgress != 100)
                }
            }
            webViewClient = object : WebViewInterceptor() {
                override fun doUpdateVisitedHistory(
                    view: WebView,
                    url: String,
                    isReload: Boolean
                ) {
                    // History changes on each navigation, so canGoBack is cached here in Compose
                    // state to turn BackHandler on and off.
                    canGoBack = view.canGoBack()
                }
            }
        }
    }

    AndroidView(
        factory = { ctx ->
            LinearLayout(ctx).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                // The remembered WebView is hosted inside a full-size LinearLayout.
                addView(webView)
            }
        },
        modifier = modifier.fillMaxWidth(),
        update = {
            if (webView.tag != url) {
                // update runs on every recomposition, for example each time loading flips.
                // Comparing with the tag means loadUrl is called only when the address really
                // changes.
                webView.tag = url
                webView.loadUrl(url)
            }
        }
    )

    DisposableEffect(webView) {
        // The view is removed from its parent before destroy() when this composable leaves
        // composition.
        onDispose {
            (webView.parent as? ViewGroup)?.removeView(webView)
            webView.destroy()
        }
    }

    // Back presses step through the page history only while there is history. Otherwise they fall
    // through to normal back handling.
    BackHandler(enabled = canGoBack) {
        webView.goBack()
    }

    // A refresh posted from the toolbar reloads the page that is currently shown.
    vm.collectSideEffect {
        when (it) {
            is DiscoverAction.RefreshWebView -> {
                webView.reload()
            }
        }
    }
}
