/*
 * Lays out a 46dp full-width row with a 1dp divider along its bottom: the title, then an optional
 * 20dp action icon button, then a stretch gap and a 50dp close icon button. Both buttons build
 * their ButtonColors the same way: a tint from LocalColorScheme, an unspecified container, and the
 * scheme's disabled container and muted color for the disabled state. The icon content comes from
 * smallIconLambda and largeIconLambda. The close button reuses the file-level closeIndication,
 * while the action button asks rememberFadeIndication for its own. The action button is composed
 * only when showAction is true and onAction is non-null.
 */
package cyc.feature.player.component

import androidx.compose.foundation.IndicationNodeFactory
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.unit.dp
import cyc.core.ui.LocalColorScheme
import cyc.core.ui.LocalDefaultContentColor
import cyc.core.ui.TypographyHolder
import cyc.core.ui.component.ButtonColors
import cyc.core.ui.component.IconButton
import cyc.core.ui.component.RowGapStretch
import cyc.core.ui.component.Text
import cyc.core.ui.modifier.drawBottomBorder
import cyc.core.ui.util.indication.rememberFadeIndication
import androidx.compose.material3.ripple

/**
 * Header for secondary pages in the expanded player.
 *
 * Layout:
 * - Left: title label, followed by an optional action button
 * - Right: close / back icon button
 */
@Composable
fun SecondaryPageHeader(
    title: String,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
    titleColor: Color = Color.Unspecified,
    showAction: Boolean = false,
    actionFilled: Boolean = false,
    onAction: (() -> Unit)? = null,
) {
    // Read once and shared by the border, the title fallback and both tint choices; the title uses
    // colors.titleColor only when titleColor is left as Color.Unspecified.
    val colors = LocalColorScheme.current
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(46.dp)
            .drawBottomBorder(
                colors.dividerColor,
                1.dp,
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // Left: title
        Text(
            text = title,
            modifier = Modifier.padding(start = 20.dp),
            color = titleColor.takeOrElse { colors.titleColor },
            style = TypographyHolder.titleSmall,
        )

        // Optional action button (20dp) next to the title
        if (showAction && onAction != null) {
            // Filled uses the primary color, otherwise the secondary text color; since both come
            // from the scheme, the takeOrElse fallback below runs only if that scheme entry is
            // itself Color.Unspecified.
            val actionTint = if (actionFilled) {
                colors.primary
            } else {
                colors.textSecondary
            }
            val actionContainer = Color.Unspecified
            val actionDisabledContainer = LocalColorScheme.current.disabledContainer
            val actionDisabledContent = LocalColorScheme.current.mutedColor
            // Unspecified tint falls back to the content color matching the container
            val actionContent = actionTint.takeOrElse {
                val scheme = LocalColorScheme.current
                // With the container fixed at Color.Unspecified, a branch matches only when the
                // scheme color it is compared against is also Color.Unspecified; otherwise the
                // else branch yields LocalDefaultContentColor.
                when (actionContainer) {
                    scheme.primary -> scheme.onPrimary
                    scheme.secondaryColor -> scheme.onSurfaceColor
                    scheme.tertiaryColor -> scheme.onSurfaceColor
                    scheme.disabledContainer -> scheme.onSurfaceColor
                    scheme.backgroundColor -> scheme.onSurfaceColor
                    else -> LocalDefaultContentColor.current
                }
            }
            // remember keeps one ButtonColors instance across recompositions while these four keys
            // stay equal, so IconButton is handed the same object each time.
            val actionColors = remember(actionContainer, actionTint, actionDisabledContainer, actionDisabledContent) {
                ButtonColors(
                    actionContainer,
                    actionContent,
                    actionDisabledContainer,
                    actionDisabledContent,
                )
            }
            // A 20dp button holding the 16dp chevron, set 4dp after the title.
            IconButton(
                size = 20.dp,
                onClick = onAction,
                modifier = Modifier.padding(start = 4.dp),
                colors = actionColors,
                indication = rememberFadeIndication(),
                content = smallIconLambda,
            )
        }

        RowGapStretch()

        // The close button repeats the action button's color setup with a fixed muted tint, so its
        // content fallback likewise runs only if mutedColor is Color.Unspecified.
        val closeTint = colors.mutedColor
        val closeContainer = Color.Unspecified
        val closeDisabledContainer = LocalColorScheme.current.disabledContainer
        val closeDisabledContent = LocalColorScheme.current.mutedColor
        // Unspecified tint falls back to the content color matching the container
        val closeContent = closeTint.takeOrElse {
            val scheme = LocalColorScheme.current
            when (closeContainer) {
                scheme.primary -> scheme.onPrimary
                scheme.secondaryColor -> scheme.onSurfaceColor
                scheme.tertiaryColor -> scheme.onSurfaceColor
                scheme.disabledContainer -> scheme.onSurfaceColor
                scheme.backgroundColor -> scheme.onSurfaceColor
                else -> LocalDefaultContentColor.current
            }
        }
        val closeColors = remember(closeContainer, closeTint, closeDisabledContainer, closeDisabledContent) {
            ButtonColors(
                closeContainer,
                closeContent,
                closeDisabledContainer,
                closeDisabledContent,
            )
        }
        // The 50dp button wraps the 18dp close icon with 18dp before and 6dp after it; its
        // unbounded 14dp ripple is a top-level value created once and shared by every header.
        IconButton(
            size = 50.dp,
            onClick = onClose,
            modifier = Modifier.padding(start = 18.dp, end = 6.dp),
            colors = closeColors,
            indication = closeIndication,
            content = largeIconLambda,
        )
    }
}

// ---- Cached indications ----

private val closeIndication: IndicationNodeFactory = ripple(bounded = false, radius = 14.dp)
