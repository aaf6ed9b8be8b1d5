/*
 * Shows an Android WebView in Compose, driven by a WebViewState. On each composition the
 * composable hands the state to the navigator and both clients, whose callbacks write loading, URL
 * and title back into it. AndroidView creates the view and stores it in the state. A
 * LaunchedEffect keyed on that view and the content loads the page once the view exists, and again
 * whenever either changes.
 */
package cyc.core.ui.component.webview

import android.webkit.WebView
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

/** What a WebView shows. */
sealed class WebContent {
    data class Url(val url: String, val additionalHttpHeaders: Map<String, String> = emptyMap()) : WebContent()

    data class Data(
        val data: String,
        val baseUrl: String? = null,
        val encoding: String = "utf-8",
        val mimeType: String? = null,
        val historyUrl: String? = null,
    ) : WebContent()

    /** Loads nothing itself; the navigator drives the page. */
    data object NavigatorOnly : WebContent()
}

/** A WebView's content and what it reports back: loading, title, last URL. */
class WebViewState(webContent: WebContent) {
    /**
     * Content is snapshot state compared by equality, so assigning an equal data class does not
     * reload, while a changed field restarts the load effect.
     */
    var content: WebContent by mutableStateOf(webContent)
    var lastLoadedUrl: String? by mutableStateOf(null)
        internal set
    var isLoading: Boolean by mutableStateOf(false)
        internal set
    var pageTitle: String? by mutableStateOf(null)
        internal set
    var webView: WebView? by mutableStateOf(null)
        internal set
}

/** A state that shows [data] as a page; new arguments replace the content. */
@Composable
fun rememberWebViewStateWithHTMLData(
    data: String,
    baseUrl: String? = null,
    encoding: String = "utf-8",
    mimeType: String? = null,
    historyUrl: String? = null,
): WebViewState {
    val content = WebContent.Data(data, baseUrl, encoding, mimeType, historyUrl)
    // The state is remembered without keys and only its content is replaced; for example, a new
    // baseUrl with the same data still reloads.
    return remember { WebViewState(content) }.apply { this.content = content }
}

/**
 * An Android WebView showing [state]'s content. With [captureBackPresses] a back press goes back in
 * the page history while there is one.
 */
@Composable
fun WebView(
    state: WebViewState,
    modifier: Modifier = Modifier,
    captureBackPresses: Boolean = true,
    navigator: WebViewNavigator = rememberWebViewNavigator(),
    onCreated: (WebView) -> Unit = {},
    onDispose: (WebView) -> Unit = {},
    interceptor: WebViewInterceptor = rememberAccompanistWebViewClient(),
    chromeClient: WebViewMaskFlags = rememberAccompanistWebChromeClient(),
) {
    // This is null on the first composition. The factory's write to state.webView makes this
    // recompose and starts the effect with the view.
    val webView = state.webView
    // These are assigned on every composition so the navigator and clients report to whichever
    // state was passed last.
    navigator.state = state
    interceptor.state = state
    chromeClient.state = state

    BackHandler(captureBackPresses && navigator.canGoBack) { navigator.navigateBack() }

    LaunchedEffect(webView, state.content) {
        val view = webView ?: return@LaunchedEffect
        when (val content = state.content) {
            is WebContent.Url -> view.loadUrl(content.url, content.additionalHttpHeaders)
            is WebContent.Data ->
                view.loadDataWithBaseURL(content.baseUrl, content.data, content.mimeType, content.encoding, content.historyUrl)
            WebContent.NavigatorOnly -> Unit
        }
    }

    AndroidView(
        factory = { context ->
            WebView(context).apply {
                // onCreated runs before the clients are attached, so any client set there is
                // replaced by the next two lines.
                onCreated(this)
                webViewClient = interceptor
                webChromeClient = chromeClient
            }.also { state.webView = it }
        },
        modifier = modifier,
        onRelease = {
            onDispose(it)
            state.webView = null
        },
    )
}
