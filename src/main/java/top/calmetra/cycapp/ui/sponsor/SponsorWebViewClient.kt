/*
 * Reports each finished page load's URL to a caller-supplied lambda and does nothing else on that
 * event.
 */
package top.calmetra.cycapp.ui.sponsor

import android.webkit.WebView
import androidx.webkit.WebViewClientCompat

class SponsorWebViewClient(
    private val onPageFinished: (url: String) -> Unit,
) : WebViewClientCompat() {
    override fun onPageFinished(
        view: WebView,
        url: String
    ) {
        onPageFinished.invoke(url)
    }
}
