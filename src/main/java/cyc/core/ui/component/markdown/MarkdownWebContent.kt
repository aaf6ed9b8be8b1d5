/*
 * Turns GitHub-flavoured Markdown into a complete, theme-styled HTML page and shows it in a
 * WebView composable. A MarkdownWebContentState, usually filled through
 * rememberMarkdownWebContentState, calls renderMarkdown or emptyContentHtml, and both wrap their
 * body with wrapHtmlDocument, which inlines CSS built from ThemeColors through colorToCss.
 * MarkdownWebContent watches the state's content and ready flag and pushes new HTML into the
 * WebView state. Link taps go through an interceptor: the caller's onUrlClick is asked first, then
 * the platform UriHandler.
 */
package cyc.core.ui.component.markdown

import android.webkit.WebView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.UriHandler
import cyc.core.ui.ThemeColors
import cyc.core.ui.component.webview.WebView
import cyc.core.ui.component.webview.WebContent
import cyc.core.ui.component.webview.rememberAccompanistWebChromeClient
import cyc.core.ui.component.webview.rememberWebViewStateWithHTMLData
import cyc.core.ui.component.webview.rememberWebViewInterceptor
import org.intellij.markdown.flavours.gfm.GFMFlavourDescriptor
import org.intellij.markdown.html.HtmlGenerator
import org.intellij.markdown.parser.MarkdownParser
import kotlin.math.roundToInt

/**
 * One descriptor shared by the parser and by HtmlGenerator in renderMarkdown, so both agree on the
 * node types; HTTPS autolinking turns bare https URLs into links.
 */
private val flavour = GFMFlavourDescriptor(makeHttpsAutoLinks = true)

/**
 * Built on the first render and reused for every later document.
 */
private val parser by lazy {
    MarkdownParser(flavour)
}

@Composable
fun MarkdownWebContent(
    state: MarkdownWebContentState,
    modifier: Modifier = Modifier,
    onUrlClick: ((String) -> Boolean)? = null
) {
    // Seeds the WebView with whatever content the state holds at first composition; later changes
    // arrive through the LaunchedEffect below, not through this call.
    val webViewState = rememberWebViewStateWithHTMLData(state.content, null, "utf-8", "text/html")
    val uriHandler = LocalUriHandler.current
    // The interceptor lambda is remembered once, so it reads the callback through this State to
    // always call the latest onUrlClick instead of the one from the first composition.
    val currentOnUrlClick = rememberUpdatedState(onUrlClick)
    val webViewInterceptor = rememberWebViewInterceptor { url ->
        handleUrlLoading(currentOnUrlClick, uriHandler, url)
    }
    val chromeClient = rememberAccompanistWebChromeClient()

    // Restarts whenever content or ready changes and only replaces the page once ready is true, so
    // a state that has not rendered yet never overwrites the page with its initial empty string.
    LaunchedEffect(state.content, state.ready) {
        if (state.ready) {
            webViewState.content = WebContent.Data(state.content)
        }
    }

    // Back presses are left to the host rather than used for WebView history.
    WebView(
        webViewState,
        modifier,
        captureBackPresses = false,
        onCreated = { it.webViewHelperAttach() },
        onDispose = { it.webViewHelperDetach() },
        interceptor = webViewInterceptor,
        chromeClient = chromeClient
    )
}

// The document's background is transparent, so the view's own is cleared to let the dialog show
// through.
private fun WebView.webViewHelperAttach() {
    setBackgroundColor(android.graphics.Color.TRANSPARENT)
}

private fun WebView.webViewHelperDetach() {
    // Halts any page load still in flight when the view leaves composition.
    stopLoading()
}

private fun handleUrlLoading(
    onUrlClick: State<((String) -> Boolean)?>,
    uriHandler: UriHandler,
    url: String
): Boolean = when {
    // A callback returning true consumes the URL. With no callback, null == true is false, so the
    // URI handler is tried; the result is true if openUri returned normally and false if it threw.
    onUrlClick.value?.invoke(url) == true -> true
    else -> runCatching { uriHandler.openUri(url) }.isSuccess
}

internal fun emptyContentHtml(colorScheme: ThemeColors): String {
    // Uses the same document shell and CSS as rendered Markdown, so the centered placeholder
    // paragraph matches the theme.
    return wrapHtmlDocument("<p style=\"text-align:center;\">暂无内容</p>", colorScheme)
}

internal fun renderMarkdown(markdown: String, colorScheme: ThemeColors): String {
    // The tree holds offsets into the source rather than text, which is why HtmlGenerator receives
    // the original markdown string as well.
    val tree = parser.buildMarkdownTreeFromString(markdown)
    val body = HtmlGenerator(markdown, tree, flavour).generateHtml()
    return wrapHtmlDocument(body, colorScheme)
}

/**
 * Every theme-dependent color is interpolated through colorToCss, so the CSS must be rebuilt
 * whenever ThemeColors changes. List items are flex rows whose ::before marker is a counter for
 * ordered lists (reset per list) or a small round dot for unordered ones; links with one
 * particular URL prefix get an inline icon before their text.
 */
private fun cssStyles(colorScheme: ThemeColors): String = """
    * {
      margin: 0;
      padding: 0;
      box-sizing: border-box;
    }

    body {
      width: 100%;
      font-family: -apple-system, BlinkMacSystemFont, 'Segoe UI', 'Roboto', sans-serif;
      background: transparent;
      overflow-x: hidden;
    }

    .markdown-body {
      position: relative;
      padding: 14px;
      color: ${colorToCss(colorScheme.textPrimary)};
      background: transparent;
    }

    /* 段落样式 */
    .markdown-body p {
      font-weight: 500;
      font-size: 13px;
      letter-spacing: 0.01em;
      line-height: 19px;
      color: ${colorToCss(colorScheme.textPrimary)};
      margin: 0 0 12px 0;
    }

    /* 标题样式 */
    .markdown-body h1,
    .markdown-body h2,
    .markdown-body h3,
    .markdown-body h4,
    .markdown-body h5,
    .markdown-body h6 {
      font-weight: 520;
      font-size: 14px;
      line-height: 22px;
      color: ${colorToCss(colorScheme.textPrimary)};
      margin: 6px 0 12px 0;
    }

    /* 列表样式 */
    .markdown-body ol,
    .markdown-body ul {
      padding-left: 0;
      margin: 0 0 12px 0;
      position: relative;
    }

    .markdown-body ol {
      counter-reset: list-counter;
    }

    .markdown-body li {
      display: flex;
      align-items: flex-start;
      margin-bottom: 10px;
      font-weight: 500;
      font-size: 13px;
      letter-spacing: 0.01em;
      line-height: 19px;
      color: ${colorToCss(colorScheme.textSecondary)};
      word-wrap: break-word;
      white-space: normal;
      flex-wrap: wrap;
    }

    .markdown-body li > * {
      flex: 1;
      min-width: 0;
    }

    .markdown-body ol li::before {
      content: counter(list-counter) ". ";
      counter-increment: list-counter;
      font-weight: 500;
      font-size: 13px;
      color: ${colorToCss(colorScheme.textSecondary)};
      flex-shrink: 0;
    }

    .markdown-body ul li::before {
      content: "";
      width: 6px;
      height: 6px;
      background: ${colorToCss(colorScheme.textSecondary)};
      border-radius: 50%;
      margin-top: 6px;
      margin-right: 8px;
      flex-shrink: 0;
    }

    /* 链接样式 */
    .markdown-body a {
      color: ${colorToCss(colorScheme.link)};
      text-decoration: none;
    }

    .markdown-body a:active {
      color: ${colorToCss(colorScheme.linkPressed)};
    }

    .markdown-body a[href^="https://t.me/"] {
      color: #25A3E1;
      display: inline-flex;
      align-items: center;
      gap: 4px;
    }

    .markdown-body a[href^="https://t.me/"]::before {
      content: "";
      width: 14px;
      height: 15px;
      background-image: url("data:image/svg+xml,%3Csvg%20xmlns%3D%27http%3A%2F%2Fwww.w3.org%2F2000%2Fsvg%27%20width%3D%2714%27%20height%3D%2715%27%20viewBox%3D%270%200%2014%2015%27%20fill%3D%27none%27%3E%0A%20%20%3Crect%20y%3D%270.5%27%20width%3D%2714%27%20height%3D%2714%27%20rx%3D%277%27%20fill%3D%27url%28%23paint0_linear_112_12046%29%27%2F%3E%0A%20%20%3Cpath%20d%3D%27M3.07255%207.40588C5.11348%206.45338%206.47411%205.82538%207.15442%205.52198C9.09911%204.65561%209.5027%204.50514%209.7663%204.50004C9.82427%204.49905%209.95333%204.5144%2010.0375%204.58735C10.1075%204.64887%2010.1272%204.73208%2010.1371%204.79049C10.1458%204.84885%2010.1579%204.98186%2010.148%205.08569C10.043%206.27163%209.58692%209.14952%209.35505%2010.4778C9.2577%2011.0399%209.06411%2011.2283%208.87708%2011.2467C8.4702%2011.2868%208.16177%2010.9589%207.76802%2010.6824C7.15223%2010.2497%206.80442%209.98038%206.20614%209.55815C5.51489%209.07018%205.96333%208.80194%206.35708%208.36366C6.45989%208.24893%208.25145%206.50342%208.28536%206.3451C8.28973%206.3253%208.29411%206.25147%208.25255%206.21256C8.21208%206.17354%208.15192%206.1869%208.10817%206.19745C8.04583%206.21245%207.06255%206.90948%205.15505%208.28842C4.87614%208.49397%204.62348%208.59416%204.39598%208.58889C4.14661%208.58315%203.66536%208.43749%203.3077%208.31303C2.8702%208.16034%202.5213%208.0796%202.55192%207.82026C2.56723%207.68526%202.74114%207.5471%203.07255%207.40588Z%27%20fill%3D%27white%27%2F%3E%0A%20%20%3Cdefs%3E%0A%20%20%20%20%3ClinearGradient%20id%3D%27paint0_linear_112_12046%27%20x1%3D%270%27%20y1%3D%270.5%27%20x2%3D%2714%27%20y2%3D%2714.5%27%20gradientUnits%3D%27userSpaceOnUse%27%3E%0A%20%20%20%20%20%20%3Cstop%20stop-color%3D%27%232AABEE%27%2F%3E%0A%20%20%20%20%20%20%3Cstop%20offset%3D%271%27%20stop-color%3D%27%23229ED9%27%2F%3E%0A%20%20%20%20%3C%2FlinearGradient%3E%0A%20%20%3C%2Fdefs%3E%0A%3C%2Fsvg%3E");
      background-size: 14px 15px;
      background-repeat: no-repeat;
      flex-shrink: 0;
    }

    /* 强调文本样式 */
    .markdown-body strong,
    .markdown-body b {
      font-weight: 600;
      color: #ED5D64;
    }

    /* 分隔线样式 */
    .markdown-body hr {
      border: none;
      height: 1px;
      background: ${colorToCss(colorScheme.divider)};
      margin: 20px 0;
    }

    /* 代码样式 */
    .markdown-body code {
      font-family: 'SF Mono', Monaco, 'Cascadia Code', 'Roboto Mono', Consolas, 'Courier New', monospace;
      font-size: 12px;
      color: ${colorToCss(colorScheme.textPrimary)};
      background: ${colorToCss(colorScheme.codeBackground)};
      padding: 2px 4px;
      border-radius: 4px;
    }

    .markdown-body pre {
      background: ${colorToCss(colorScheme.codeBackground)};
      padding: 12px;
      border-radius: 8px;
      overflow-x: auto;
      margin: 12px 0;
    }

    .markdown-body pre code {
      background: transparent;
      padding: 0;
    }

    /* 表格样式 */
    .markdown-body table {
      border-collapse: collapse;
      width: 100%;
      margin: 12px 0;
    }

    .markdown-body th,
    .markdown-body td {
      border: 1px solid ${colorToCss(colorScheme.divider)};
      padding: 8px 12px;
      text-align: left;
      font-size: 13px;
      line-height: 19px;
      word-wrap: break-word;
      white-space: normal;
      max-width: 200px;
    }

    .markdown-body th {
      background: ${colorToCss(colorScheme.codeBackground)};
      font-weight: 600;
    }

    /* 图片样式 */
    .markdown-body img {
      max-width: 100%;
      height: auto;
      border-radius: 8px;
      margin: 8px 0;
    }

    /* 引用块样式 */
    .markdown-body blockquote {
      border-left: 3px solid #babdc7;
      padding-left: 14px;
      margin: 12px 0;
      color: ${colorToCss(colorScheme.textSecondary)};
    }
  """.trimIndent()


/**
 * One state per call site, kept across recompositions; nothing is rendered until update is called
 * on it.
 */
@Composable
fun rememberMarkdownWebContentState(): MarkdownWebContentState = remember {
    MarkdownWebContentState()
}

/**
 * Re-runs update whenever markdown, colorScheme or the state instance changes; update itself
 * returns early when both inputs equal the last render.
 */
@Composable
fun rememberMarkdownWebContentState(
    markdown: String,
    colorScheme: ThemeColors,
): MarkdownWebContentState = rememberMarkdownWebContentState().also { state ->
    LaunchedEffect(markdown, colorScheme, state) {
        state.update(markdown, colorScheme)
    }
}

// CSS hex color; the alpha byte is appended only when the color is not fully opaque.
private fun colorToCss(color: Color): String {
    // Channels go from 0..1 floats to 0..255 bytes. For example alpha 0.502 gives 128 (0x80), so
    // opaque red with that alpha becomes "#FF000080", while alpha 1.0 gives "#FF0000".
    val alpha = (color.alpha * 255).roundToInt().coerceIn(0, 255)
    val red = (color.red * 255).roundToInt().coerceIn(0, 255)
    val green = (color.green * 255).roundToInt().coerceIn(0, 255)
    val blue = (color.blue * 255).roundToInt().coerceIn(0, 255)

    // Opaque colors use the six-digit form; any lower alpha adds a trailing alpha byte, making
    // eight digits in RRGGBBAA order.
    return if (alpha >= 255) {
        "#%02X%02X%02X".format(red, green, blue)
    } else {
        "#%02X%02X%02X%02X".format(red, green, blue, alpha)
    }
}

/**
 * The viewport locks the scale to 1 and disables zooming, and the body sits inside the
 * markdown-body article so every selector in cssStyles applies to it.
 */
private fun wrapHtmlDocument(
    content: String,
    colorScheme: ThemeColors,
): String = """
    <!DOCTYPE html>
    <html>
      <head>
        <meta charset="utf-8" />
        <meta name="viewport" content="width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no" />
        <style>
        ${cssStyles(colorScheme)}
        </style>
      </head>
    <body>
        <article class="markdown-body">$content</article>
      </body>
    </html>
  """.trimIndent()
