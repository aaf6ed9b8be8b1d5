/*
 * Shows a full-screen dialog whose WebView renders an inline HTML page that loads the Chatwoot
 * chat widget script. The HTML is passed as data with a base URL on the chat host. The web view
 * state, navigator and clients are remembered only while the dialog is shown.
 */
package cyc.feature.home.sponsor

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import cyc.core.ui.ThemeColors
import cyc.core.ui.component.webview.WebView
import cyc.core.ui.component.webview.rememberAccompanistWebChromeClient
import cyc.core.ui.component.webview.rememberAccompanistWebViewClient
import cyc.core.ui.component.webview.rememberWebViewNavigator
import cyc.core.ui.component.webview.rememberWebViewStateWithHTMLData

// Support page that loads the Chatwoot chat widget.
val supportHtml: String = """
    <!DOCTYPE html>
    <html lang="zh-CN">

    <head>
        <meta charset="UTF-8">
        <meta content="width=device-width, initial-scale=1.0" name="viewport">
        <style>
            html, body {
                height: 100%;
                margin: 0;
                padding: 0;
                overflow-y: auto;
                box-sizing: border-box;
            }
        </style>
        <title>Example客服页</title>
    </head>
    <p style="text-align: center;">
        <span style="font-size: 36pt;"><strong>耐心等待数秒后，点击右下角的客服按钮与我们联系</strong></span><br/>
    <script>
        (function (d, t) {
            const BASE_URL = "https://app.chatwoot.com";
            const g = d.createElement(t), s = d.getElementsByTagName(t)[0];
            g.src = BASE_URL + "/packs/js/sdk.js";
            g.defer = true;
            g.async = true;
            s.parentNode.insertBefore(g, s);
            g.onload = function () {
                window.chatwootSDK.run({
                    websiteToken: 'YOUR_WEBSITE_TOKEN',
                    baseUrl: BASE_URL
                })
            }
        })(document, "script");
    </script>
    </html>
""".trimIndent()

/**
 * The Dialog calls onDismissRequest on back presses or outside taps. The dialog stays visible
 * until the caller sets show to false.
 */
@Composable
fun SponsorSupportDialog(
    show: Boolean,
    onDismissRequest: () -> Unit,
    colorScheme: ThemeColors,
) {
    // Returning before any remember call drops the web view state while the dialog is hidden.
    // Reopening it therefore builds a fresh page and loads the widget again.
    if (!show) return

    // The base URL gives the inline page the chat host as its origin. The encoding matches the
    // UTF-8 charset declared in the HTML.
    val state =
        rememberWebViewStateWithHTMLData(
            supportHtml,
            baseUrl = "https://app.chatwoot.com/",
            encoding = "utf-8",
            mimeType = "text/html",
        )

    val navigator = rememberWebViewNavigator()
    val interceptor = rememberAccompanistWebViewClient()
    val maskFlags = rememberAccompanistWebChromeClient()

    // The platform default width is turned off so the Box below can fill the whole screen instead
    // of a narrower dialog width.
    Dialog(
        onDismissRequest = onDismissRequest,
        properties =
            DialogProperties(
                usePlatformDefaultWidth = false,
            ),
    ) {
        // imePadding shrinks the box when the keyboard opens, which keeps the bottom of the page
        // above it. The theme background fills behind the WebView.
        Box(
            modifier =
                Modifier
                    .fillMaxSize()
                    .imePadding()
                    .background(colorScheme.background),
            contentAlignment = Alignment.TopStart,
        ) {
            // With back capture off, back presses are not used for web history. They go to the
            // Dialog instead, which dismisses on back by default.
            WebView(
                state = state,
                modifier = Modifier.fillMaxSize(),
                captureBackPresses = false,
                navigator = navigator,
                interceptor = interceptor,
                chromeClient = maskFlags,
            )
        }
    }
}
