/*
 * Forwards a page's file-chooser request, with its callback and parameters, to a lambda supplied
 * by the caller.
 */
package top.calmetra.cycapp.ui.sponsor

import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

class SponsorFileChooserClient(
    private val onShowFileChooser: (
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: FileChooserParams
    ) -> Unit,
) : WebChromeClient() {
    override fun onShowFileChooser(
        webView: WebView,
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: FileChooserParams,
    ): Boolean {
        onShowFileChooser.invoke(
            filePathCallback,
            fileChooserParams
        )
        // True tells WebView the chooser is handled here, so the callback must later receive a
        // result or null.
        return true
    }
}
