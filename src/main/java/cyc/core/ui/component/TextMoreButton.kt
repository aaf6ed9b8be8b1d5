/*
 * Builds a fill-less text button with a dimmed trailing chevron on top of the shared Button. It
 * first resolves a text color and then caches ButtonColors from it. The checked flag picks a
 * matching set of gap, text style and chevron size, and clicks go straight to onClick.
 */
package cyc.core.ui.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import cyc.core.ui.LocalColorScheme
import cyc.core.ui.LocalContentColor
import cyc.core.ui.util.indication.defaultTransformIndication
import cyc.core.ui.componentTokens
import cyc.core.ui.TypographyHolder
import app.resources.vectors.getChevronRight12
import app.resources.vectors.getChevronRight14

/**
 * A transparent button designed to display only text, with a trailing chevron indicating further action
 */
@Composable
fun TextMoreButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    checked: Boolean = false,
    color: Color = LocalContentColor.current
) {
    val themeColor = LocalColorScheme.current
    // Without an explicit color, the text color follows the theme color that matches the (unspecified) container
    val textColor = when {
        // Branches are tried in order and the first match wins, so an explicit color always wins.
        // If color and accent are both Unspecified, the result is onAccent even when the surface
        // colors are also Unspecified.
        color != Color.Unspecified -> color
        themeColor.accent == Color.Unspecified -> themeColor.onAccent
        themeColor.surfaceContainer == Color.Unspecified -> themeColor.onSurfaceContainer
        themeColor.surfaceContainerHigh == Color.Unspecified -> themeColor.onSurfaceContainer
        themeColor.surfaceContainerLow == Color.Unspecified -> themeColor.onSurfaceContainer
        themeColor.surfaceVariant == Color.Unspecified -> themeColor.onSurfaceContainer
        else -> LocalContentColor.current
    }
    // These colors are rebuilt only when the text color or one of the two disabled colors changes.
    // The container stays Unspecified, so the button has no fill.
    val buttonColors = remember(textColor, themeColor.fillTertiary, themeColor.outline) {
        ButtonColors(
            containerColor = Color.Unspecified,
            contentColor = textColor,
            disabledContainerColor = themeColor.fillTertiary,
            disabledContentColor = themeColor.outline
        )
    }
    // No interaction source is passed, and defaultTransformIndication supplies the press feedback.
    // Checked narrows the gap between text and chevron from 3dp to 2.5dp.
    Button(
        onClick = onClick,
        modifier = modifier,
        interactionSource = null,
        colors = buttonColors,
        indication = defaultTransformIndication,
        horizontalArrangement = Arrangement.spacedBy(if (checked) 2.5.dp else 3.dp)
    ) {
        // Checked pairs textSmall with the 12dp chevron, and unchecked pairs textXSmall with the
        // 14dp one.
        Text(
            text = text,
            style = when (checked) {
                true -> TypographyHolder.textSmall
                false -> TypographyHolder.textXSmall
            }
        )
        // The size matches the chosen vector, and alpha 0.5 draws the chevron at half opacity.
        IconFromVector(
            imageVector = when (checked) {
                true -> componentTokens.secondary.getChevronRight12
                false -> componentTokens.secondary.getChevronRight14
            },
            modifier = Modifier
                .size(
                    if (checked) 12.dp else 14.dp
                )
                .alpha(0.5f)
        )
    }
}
