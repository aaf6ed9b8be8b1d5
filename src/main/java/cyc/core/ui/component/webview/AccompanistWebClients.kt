@file:JvmName("AccompanistWebClientsKt")

package cyc.core.ui.component.webview

import android.graphics.Bitmap
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState

/**
 * The web view client: it reports page loads to the [WebViewState] of the WebView it is given to.
 */
open class WebViewInterceptor : WebViewClient() {
    internal var state: WebViewState? = null

    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        state?.isLoading = true
        state?.lastLoadedUrl = url
    }

    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        state?.isLoading = false
    }
}

/**
 * The chrome client: it reports the page title to the [WebViewState] of the WebView it is given to.
 */
open class WebViewMaskFlags : WebChromeClient() {
    internal var state: WebViewState? = null

    override fun onReceivedTitle(view: WebView, title: String?) {
        super.onReceivedTitle(view, title)
        state?.pageTitle = title
    }
}

/**
 * Both helpers keep one instance per call site for as long as that site stays in the composition.
 */
@Composable
fun rememberAccompanistWebChromeClient(): WebViewMaskFlags = remember { WebViewMaskFlags() }

@Composable
fun rememberAccompanistWebViewClient(): WebViewInterceptor = remember { WebViewInterceptor() }

/** A web view client that hands each link the page opens to [onUrl]; true means it was handled. */
@Composable
fun rememberWebViewInterceptor(onUrl: (String) -> Boolean): WebViewInterceptor {
    val currentOnUrl = rememberUpdatedState(onUrl)
    return remember {
        object : WebViewInterceptor() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
                currentOnUrl.value(request.url.toString())
        }
    }
}
