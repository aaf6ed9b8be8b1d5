/*
 * Keeps the rendered HTML for MarkdownWebContent as Compose state and re-renders only when the
 * markdown or the theme changes.
 */
package cyc.core.ui.component.markdown

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import cyc.core.ui.ThemeColors

class MarkdownWebContentState {
    private var markdown: String? = null
    private var colorScheme: ThemeColors? = null

    var content by mutableStateOf("")
        private set

    var ready by mutableStateOf(false)
        private set

    fun update(markdown: String, colorScheme: ThemeColors) {
        // Skips work when the inputs match the last completed render; ready stays false until
        // content and both stored inputs agree again.
        if (markdown == this.markdown && colorScheme == this.colorScheme && ready) return

        ready = false
        content = if (markdown.isBlank()) emptyContentHtml(colorScheme) else renderMarkdown(markdown, colorScheme)
        this.markdown = markdown
        this.colorScheme = colorScheme
        ready = true
    }
}
