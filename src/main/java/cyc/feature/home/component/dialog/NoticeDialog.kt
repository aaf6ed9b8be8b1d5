/*
 * Shows a notice dialog over a blurred backdrop, with a title header, a markdown body capped in
 * height, and one confirm button in the footer. NoticeDialog passes visibility and dismissal to
 * the shared Dialog. NoticeDialogContent stacks the header, body and footer in a column of bounded
 * width. Link taps in the body go to onUrlClicked. It copies the text query parameter of a copy
 * link to the clipboard, or opens an online player route for a bangumi link and then closes the
 * dialog. It returns false for any other URL. The footer button and a bangumi link both close the
 * dialog through the same onDismissRequest callback.
 */
package cyc.feature.home.component.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import cyc.core.ui.component.Button
import cyc.core.ui.component.ButtonColors
import cyc.core.ui.component.Dialog
import cyc.core.ui.component.Text
import cyc.core.ui.component.markdown.MarkdownWebContent
import cyc.core.ui.component.markdown.MarkdownWebContentState
import cyc.core.ui.modifier.drawBottomBorder
import cyc.core.ui.modifier.drawTopBorder
import cyc.core.ui.modifier.padding
import cyc.core.ui.navigation.BackStackNavigator
import cyc.core.ui.LocalColorScheme
import cyc.core.ui.LocalContentColor
import cyc.core.ui.ShapeTokensHolder
import cyc.core.ui.ThemeColors
import cyc.core.ui.typography
import app.core.ui.util.hazeBackground
import app.data.domain.VideoId
import cyc.data.navigation.Route
import dev.chrisbanes.haze.HazeState
import dev.chrisbanes.haze.HazeTint
import dev.chrisbanes.haze.HazeInputScale

private val bangumiUrlRegex = Regex("^cyc://bangumi/(\\d+)$", RegexOption.IGNORE_CASE)

/**
 * The caller owns the visible flag and the markdown state, and must flip visible to false when
 * onDismissRequest fires. The 44dp horizontal padding is fixed here. The modifier goes to the
 * inner content box, not to the Dialog.
 */
@Composable
fun NoticeDialog(
    visible: Boolean,
    onDismissRequest: () -> Unit,
    markdownState: MarkdownWebContentState,
    title: String,
    hazeState: HazeState,
    navigator: BackStackNavigator,
    modifier: Modifier = Modifier,
    colors: ThemeColors = LocalColorScheme.current
) {
    Dialog(
        visible = visible,
        onDismissRequest = onDismissRequest,
        horizontalPadding = 44.dp
    ) { _ ->
        NoticeDialogContent(
            title = title,
            onDismiss = onDismissRequest,
            hazeState = hazeState,
            navigator = navigator,
            colors = colors,
            markdownState = markdownState,
            modifier = modifier
        )
    }
}

@Composable
private fun NoticeDialogContent(
    title: String,
    onDismiss: () -> Unit,
    hazeState: HazeState,
    navigator: BackStackNavigator,
    colors: ThemeColors,
    markdownState: MarkdownWebContentState,
    modifier: Modifier = Modifier,
) {
    val shapes = ShapeTokensHolder.shapeTokens
    val clipboardManager = LocalClipboardManager.current
    // The box is clipped before the border and haze are drawn, so the blur and the one-dp border
    // both stay inside the 20-radius rounded corners. The haze is tinted with the theme
    // background, and the same color is passed as its backing color.
    Box(
        modifier = modifier
            .clip(shapes.radius20)
            .border(1.dp, colors.border, shapes.radius20)
            .hazeBackground(
                hazeState,
                tints = listOf(HazeTint(colors.background)),
                backgroundColor = colors.background,
                blurRadius = 70.dp,
                inputScale = HazeInputScale.Default
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        // The column is clipped again and painted with the opaque background over the haze. Its
        // width stays between 320dp and 500dp whatever the dialog padding leaves.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .clip(shapes.radius20)
                .background(colors.background)
                .widthIn(min = 320.dp, max = 500.dp)
        ) {
            DialogHeader(
                title = title,
                colors = colors,
                modifier = Modifier.drawBottomBorder(colors.divider, 1.dp)
            )
            // The body never grows taller than 400dp. The click lambda is remembered with the
            // clipboard, navigator and dismiss callback as keys, so a new lambda is built only
            // when one of them changes. The Boolean it returns tells MarkdownWebContent whether
            // the link was handled.
            MarkdownWebContent(
                state = markdownState,
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(max = 400.dp),
                onUrlClick = remember(clipboardManager, navigator, onDismiss) {
                    { url: String ->
                        onUrlClicked(clipboardManager, navigator, onDismiss, url)
                    }
                }
            )
            DialogFooter(onDismiss, colors = colors)
        }
    }
}

/**
 * Centers the title on the surface color. NoticeDialogContent passes a modifier that draws the
 * divider under it.
 */
@Composable
private fun DialogHeader(
    title: String,
    colors: ThemeColors,
    modifier: Modifier = Modifier,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier
            .fillMaxWidth()
            .background(colors.surface)
            .padding(horizontal = 16.dp, top = 16.dp, bottom = 14.dp)
    ) {
        Text(
            text = title,
            color = colors.onSurface,
            style = typography.titleMedium
        )
    }
}

/**
 * Draws a divider above a full-width, 44dp-tall confirm button that runs onClick, which is the
 * dialog's dismiss callback.
 */
@Composable
private fun DialogFooter(
    onClick: () -> Unit,
    colors: ThemeColors,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .drawTopBorder(colors.divider, 1.dp)
            .padding(12.dp)
    ) {
        val containerColor = colors.primary
        var contentColor = Color.White
        val disabledContainerColor = LocalColorScheme.current.surface
        val disabledContentColor = LocalColorScheme.current.onSurfaceVariant
        // Derive the content color from the theme when it is unspecified
        if (contentColor == Color.Unspecified) {
            val current = LocalColorScheme.current
            contentColor = when (containerColor) {
                current.primary -> current.onPrimary
                current.surfaceVariant -> current.onSurface
                current.surfaceContainer -> current.onSurface
                current.surface -> current.onSurface
                current.surfaceContainerHigh -> current.onSurface
                else -> LocalContentColor.current
            }
        }
        // Keeps one ButtonColors instance across recompositions as long as the container and
        // disabled colors stay the same.
        val buttonColors = remember(containerColor, disabledContainerColor, disabledContentColor) {
            ButtonColors(containerColor, contentColor, disabledContainerColor, disabledContentColor)
        }
        Button(
            onClick = onClick,
            modifier = Modifier
                .fillMaxWidth()
                .height(44.dp),
            shape = ShapeTokensHolder.shapeTokens.radius12,
            colors = buttonColors
        ) {
            Text("了解", style = typography.labelLarge)
        }
    }
}

/**
 * Returns true when the URL is consumed and false otherwise. The copy prefix is checked before the
 * bangumi pattern, so a URL is handled by at most one branch.
 */
private fun onUrlClicked(
    clipboardManager: ClipboardManager,
    navigator: BackStackNavigator,
    onDismiss: () -> Unit,
    url: String
): Boolean {
    // Bangumi 格式（cyc://bangumi/{id}）
    val bangumiMatch = bangumiUrlRegex.matchEntire(url)
    if (url.startsWith("cyc://copy_to_clipboard", ignoreCase = true)) {
        val text = extractText(url)?.takeIf { it.isNotBlank() }.orEmpty()
        clipboardManager.setText(AnnotatedString(text))
        return true
    }
    if (bangumiMatch != null) {
        val videoId = bangumiMatch.groupValues[1].toInt()
        navigator.push(Route.Player.Online(VideoId(videoId)))
        onDismiss()
        return true
    }
    // 不是已知的 scheme，返回 false
    return false
}

/**
 * Returns null when parsing throws or when there is no text parameter. Android's getQueryParameter
 * decodes percent-escapes, so "text=a%20b" yields "a b".
 */
private fun extractText(url: String): String? {
    val parse = runCatching { android.net.Uri.parse(url) }.getOrNull()
    return parse?.getQueryParameter("text")
}
