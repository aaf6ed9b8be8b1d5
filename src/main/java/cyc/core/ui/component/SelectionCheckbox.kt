/*
 * Renders a round selection mark with no state of its own, so its look follows only the checked
 * argument. The outer Box draws the circle's fill and border, and AnimatedContent inside it adds
 * or removes the check icon. The caller owns toggling and sizes the circle through modifier.
 */
package cyc.core.ui.component

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import cyc.core.ui.ThemeColors
import cyc.core.ui.ShapeTokensHolder.shapeTokens
import cyc.core.ui.componentTokens
import app.icons2.check18

/**
 * Clip comes before background so the fill is cut to the circle, and the border uses the same
 * circle shape so edge and fill line up. When unchecked, the background is Unspecified and the
 * border uses outline.
 */
@Composable
fun SelectionCheckbox(
    checked: Boolean,
    colorScheme: ThemeColors,
    modifier: Modifier = Modifier,
) = Box(
    modifier = modifier.clip(shapeTokens.circleShape)
        .background(if (checked) colorScheme.primaryContainer else Color.Unspecified)
        .border(
            width = (1.dp),
            color = if (checked) colorScheme.primary else colorScheme.outline,
            shape = shapeTokens.circleShape
        ),
    contentAlignment = Alignment.Center
) {
    // On each change of checked, the old content scales and fades out while the new content scales
    // and fades in. The false state draws nothing, so unchecking shrinks the check away.
    AnimatedContent(
        targetState = checked,
        transitionSpec = { (scaleIn() + fadeIn()) togetherWith (scaleOut() + fadeOut()) },
        contentAlignment = Alignment.Center
    ) { targetState ->
        if (targetState) {
            // The icon stays 12dp and centered, whatever size the caller gives the circle.
            IconFromVector(
                imageVector = componentTokens.disabled.check18,
                modifier = Modifier.size(12.dp),
                tint = colorScheme.accent
            )
        }
    }
}
