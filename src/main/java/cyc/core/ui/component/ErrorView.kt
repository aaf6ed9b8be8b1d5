/*
 * Shows an error state as a column: a looping Lottie animation, then an optional centered title,
 * then an optional pill-shaped button with an icon and the subtitle as its label. Colors come from
 * ColorLocals, and text styles, shapes and icons come from the holder objects. The caller's
 * modifier, alignment and arrangement apply only to the outer column.
 */
package cyc.core.ui.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.isSpecified
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import cyc.core.ui.ColorLocals
import cyc.core.ui.ComponentTokenHolder
import cyc.core.ui.LocalDefaultContentColor
import cyc.core.ui.ShapeTokensHolder
import cyc.core.ui.TypographyHolder
import cyc.core.ui.modifier.paddingValues
import io.github.alexzhirkevich.compottie.LottieCompositionSpec
import io.github.alexzhirkevich.compottie.animateLottieCompositionAsState
import io.github.alexzhirkevich.compottie.rememberLottieComposition
import io.github.alexzhirkevich.compottie.rememberLottiePainter
import resources.Res
import app.icons.cycle

@Composable
fun ErrorView(
    modifier: Modifier = Modifier,
    title: String? = null,
    subtitle: String? = null,
    onClick: (() -> Unit)? = null,
    horizontalAlignment: Alignment.Horizontal = Alignment.CenterHorizontally,
    verticalArrangement: Arrangement.Vertical = Arrangement.Center,
) {
    val colors = ColorLocals.current

    Column(
        modifier = modifier,
        verticalArrangement = verticalArrangement,
        horizontalAlignment = horizontalAlignment,
    ) {
        // The animation JSON is read from bundled resources and decoded as text.
        // rememberLottieComposition keeps the loaded composition across recompositions, so the
        // file is not reread each frame.
        val errorComp by rememberLottieComposition {
            LottieCompositionSpec.JsonString(Res.readBytes("files/error_animation.json").decodeToString())
        }
        // Int.MAX_VALUE iterations make the animation loop for as long as the view is shown. A
        // speed of 1.25 plays it a quarter faster than authored.
        val progress by animateLottieCompositionAsState(
            composition = errorComp,
            speed = 1.25f,
            iterations = Int.MAX_VALUE,
        )

        // Progress is passed as a lambda, so the painter reads the current frame when it draws.
        // The image is faded to 80% opacity and nudged 10dp down toward the text.
        Image(
            painter = rememberLottiePainter(
                composition = errorComp,
                progress = { progress }
            ),
            contentDescription = "Empty animation",
            modifier = Modifier
                .size(166.dp)
                .alpha(0.8f)
                .offset(y = 10.dp)
        )
        // With a null title no text is drawn, leaving only the animation and possibly the button.
        if (title != null) {
            Text(
                text = title,
                style = TypographyHolder.titleMedium,
                color = colors.textColor,
                textAlign = TextAlign.Center
            )
        }
        // The subtitle is used only as the button label, so a subtitle without onClick is not
        // shown at all.
        if (subtitle != null && onClick != null) {
            ColumnGap(18.dp)
            val containerColor = colors.accent
            val contentColor = colors.onAccent
            val disabledContainerColor = colors.disabledContainer
            val disabledContentColor = colors.disabledContent
            // Without an explicit content color, pick the one paired with the container color
            val resolvedContentColor = if (contentColor.isSpecified) {
                contentColor
            } else {
                // Branches are matched by color equality and the first match wins, so if two
                // tokens share a value, the earlier branch decides.
                when (containerColor) {
                    colors.accent -> colors.onAccent
                    colors.surface -> colors.onSurface
                    colors.surfaceVariant -> colors.onSurface
                    colors.disabledContainer -> colors.onSurface
                    colors.background -> colors.onSurface
                    else -> LocalDefaultContentColor.current
                }
            }
            // The ButtonColors object is rebuilt only when one of the four keyed token colors
            // changes.
            val buttonColors = remember(containerColor, contentColor, disabledContainerColor, disabledContentColor) {
                ButtonColors(containerColor, resolvedContentColor, disabledContainerColor, disabledContentColor)
            }
            Button(
                onClick = onClick,
                shape = ShapeTokensHolder.shapeTokens.pillShape,
                colors = buttonColors,
                contentPadding = paddingValues(vertical = 6.dp, start = 13.dp, end = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(
                    space = 6.dp,
                    alignment = Alignment.CenterHorizontally
                )
            ) {
                // The 13dp icon sits 6dp from the label, and the pair is centered within the
                // button.
                TintedIcon(
                    imageVector = ComponentTokenHolder.componentTokens.primary.cycle,
                    modifier = Modifier.size(13.dp)
                )
                Text(
                    text = subtitle,
                    style = TypographyHolder.buttonSmall,
                )
            }
        }
    }
}
