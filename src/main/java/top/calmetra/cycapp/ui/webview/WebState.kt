/*
 * Holds the web screen's title, page content and URL-or-HTML flag.
 */
package top.calmetra.cycapp.ui.webview

data class WebState(
    val title: String = "",
    val content: String = "",
    val url: Boolean = false
)
