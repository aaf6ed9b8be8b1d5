@file:JvmName("WebViewNavigatorKt")

package cyc.core.ui.component.webview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import kotlinx.coroutines.CoroutineScope

/** Steers a WebView's history from outside it. */
class WebViewNavigator(private val coroutineScope: CoroutineScope) {
    internal var state: WebViewState? = null

    val canGoBack: Boolean get() = state?.webView?.canGoBack() == true

    fun navigateBack() {
        state?.webView?.goBack()
    }

    fun reload() {
        state?.webView?.reload()
    }
}

/**
 * The navigator is rebuilt only when a different scope instance arrives.
 */
@Composable
fun rememberWebViewNavigator(coroutineScope: CoroutineScope = rememberCoroutineScope()): WebViewNavigator =
    remember(coroutineScope) { WebViewNavigator(coroutineScope) }
