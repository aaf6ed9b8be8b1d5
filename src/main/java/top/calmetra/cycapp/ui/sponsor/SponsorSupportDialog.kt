/*
 * Shows a full-width dialog that hosts a WebView of a customer-support chat page and keeps that
 * page's cookies across launches. The WebView first restores cookies saved in a DataStore and only
 * then loads the page. Its web client writes the current cookies back for each URL it reports. Its
 * chrome client routes file-upload requests to a system document picker through a shared callback
 * state.
 */
package top.calmetra.cycapp.ui.sponsor

import android.annotation.SuppressLint
import android.net.Uri
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.webkit.WebView
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

@Composable
fun SponsorSupportDialog(
    visible: Boolean, onDismissRequest: () -> Unit
) {
    // The dialog and its WebView are composed only while visible is true, so hiding it discards
    // the WebView, and showing it again rebuilds it and restores cookies afresh.
    if (visible) {
        // usePlatformDefaultWidth = false lets the WebView fill the screen width instead of the
        // platform's narrower default dialog width.
        Dialog(
            onDismissRequest = onDismissRequest,
            properties = DialogProperties(
                usePlatformDefaultWidth = false
            ),
            content = { SponsorSupportWebView() }
        )
    }
}

@SuppressLint("SetJavaScriptEnabled")
@Composable
fun SponsorSupportWebView(
    modifier: Modifier = Modifier
) {
    // Holds the WebView's pending file-chooser callback between launching the picker and receiving
    // its result, because the launcher's result lambda is created before any chooser request
    // exists.
    var filePathCallback by remember { mutableStateOf<ValueCallback<Array<Uri>>?>(null) }
    // OpenDocument returns a single Uri or null on cancel; it is wrapped as a one-element array,
    // or passed as null so the page sees the upload as cancelled.
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.OpenDocument()
    ) { uri ->
        filePathCallback?.onReceiveValue(uri?.let { arrayOf(it) })
    }

    val scope = rememberCoroutineScope()
    AndroidView(factory = { context ->
        WebView(context).apply {
            // MATCH_PARENT in both directions makes the WebView fill the dialog.
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.useWideViewPort = true
            val dataStore = context.sponsorSupportWebViewCookieDataStore
            val cookieManager = CookieManager.getInstance()
            // Third-party cookies are accepted for this WebView so the chat script loaded from
            // another origin can keep its session.
            cookieManager.setAcceptCookie(true)
            cookieManager.setAcceptThirdPartyCookies(this, true)

            // load cookies
            val cookieRestore = scope.launch {
                val sponsorSupportWebViewCookie = dataStore.data.first()
                if (sponsorSupportWebViewCookie != null) {
                    // A stored header such as "a=1; b=2" becomes "a=1" and "b=2", each set
                    // separately on the saved URL, and blank pieces are dropped.
                    sponsorSupportWebViewCookie.cookie.split(";")
                        .map { it.trim() }
                        .filter { it.isNotEmpty() }
                        .forEach { cookie ->
                            cookieManager.setCookie(
                                sponsorSupportWebViewCookie.url,
                                cookie
                            )
                        }
                }
            }

            // store the cookies of each visited page
            webViewClient = SponsorWebViewClient { url ->
                scope.launch {
                    // Only one URL and cookie string are kept, so each report overwrites the
                    // previous one; a URL with no cookies is stored as an empty string.
                    dataStore.updateData {
                        it.copy(
                            url = url,
                            cookie = cookieManager.getCookie(url) ?: ""
                        )
                    }
                }
            }

            webChromeClient = SponsorFileChooserClient { callback, _ ->
                launcher.launch(arrayOf("image/*", "video/*", "audio/*"))
                filePathCallback = callback
                true
            }

            // Waiting on cookieRestore ensures saved cookies are in CookieManager before the
            // page's script starts and reads them.
            scope.launch {
                cookieRestore.join()
                loadDataWithBaseURL(
                    "https://app.chatwoot.com/",
                    supportHtml,
                    "text/html",
                    "utf-8",
                    null
                )
            }
        }
    }, modifier = modifier)
}

/**
 * The page is loaded with the chat service's origin as its base URL; its script inserts the SDK
 * script before the first script tag and starts the widget once that script has loaded.
 */
val supportHtml = """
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
    <span style="font-size: 36pt;"><strong>点击左下角的悬浮按钮，与我们的客户服务专员联络</strong></span><br/>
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
                websiteToken: 'YOUR_CHATWOOT_WEBSITE_TOKEN',
                baseUrl: BASE_URL
            })
        }
    })(document, "script");
</script>
</html>
""".trimIndent()
