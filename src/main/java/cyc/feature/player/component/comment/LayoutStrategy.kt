/*
 * Chooses a single-row or multi-line layout for a comment. Pinned comments, replies, and calls
 * with allowInline false always get MultiLine. Otherwise the content is measured at one line in
 * the headline style, and Inline is chosen only if it neither wraps nor overflows and fits beside
 * the reply label.
 */
package cyc.feature.player.component.comment

import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.unit.Density
import cyc.core.ui.TypographyHolder
import app.data.domain.Comment

enum class LayoutStrategy {
    Inline, MultiLine;

    companion object {
        // Inline only when the content fits on one line together with the reply action
        fun chooseLayout(
            density: Density,
            comment: Comment,
            availableWidth: Int,
            textMeasurer: TextMeasurer,
            isReply: Boolean,
            allowInline: Boolean,
        ): LayoutStrategy = if (!comment.isPinned && !isReply && allowInline) {
            val typography = TypographyHolder.typography
            val lyxRes = textMeasurer.measure(
                comment.content,
                style = typography.headlineSmall,
                maxLines = 1,
                density = density,
            )
            if (lyxRes.lineCount > 1 || lyxRes.hasVisualOverflow) MultiLine
            else {
                with(density) {
                    // For example, 200px of text, two 8px gaps, a 4px gap and a 30px label give
                    // 250px, which fits an availableWidth of 250.
                    if (lyxRes.size.width + smallSpacing.roundToPx() * 2 +
                        tinySpacing.roundToPx() +
                        textMeasurer.measure("回复", style = typography.captionSmall)
                            .size.width <= availableWidth
                    ) Inline else MultiLine
                }
            }
        } else MultiLine
    }
}
