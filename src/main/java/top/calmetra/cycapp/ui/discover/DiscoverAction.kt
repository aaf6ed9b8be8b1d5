/*
 * These are side effects for the discover screen; the only one asks the WebView to reload.
 */
package top.calmetra.cycapp.ui.discover

sealed class DiscoverAction {
    data object RefreshWebView : DiscoverAction()
}
