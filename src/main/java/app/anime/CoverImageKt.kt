/*
 * Shows a cover image in a rounded, bordered box with a fixed width-to-height ratio, and overlays
 * a text label when loading fails. AsyncImage reports each load state through onState into
 * painterState, and that write recomposes the Box, so the label appears only while the latest
 * state is Error.
 */
package app.anime

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import coil3.compose.AsyncImage
import coil3.compose.AsyncImagePainter

import cyc.core.ui.LocalColorScheme
import cyc.core.ui.ShapeTokensHolder
import cyc.core.ui.ThemeColors
import cyc.core.ui.TypographyHolder
import cyc.core.ui.component.Text

@Composable
fun AnimeCoverImage(
    model: Any?,
    videoTitle: String,
    modifier: Modifier = Modifier,
    backgroundColor: Color = Color.Unspecified,
    aspectRatio: Float = 0.75f,
    fillWidth: Boolean = true,
    colors: ThemeColors = LocalColorScheme.current,
) {
    val shapes = ShapeTokensHolder.shapeTokens
    // Starts as Empty and survives recomposition through remember; a later successful load
    // replaces Error and removes the label again.
    var painterState by remember { mutableStateOf<AsyncImagePainter.State>(AsyncImagePainter.State.Empty) }
    val containerModifier =
        if (fillWidth) {
            // aspectRatio then derives the height from this width, so with the default 0.75 a 200
            // dp wide box is about 267 dp tall (200 / 0.75); without fillWidth the caller's
            // modifier must supply the size.
            modifier.fillMaxWidth()
        } else {
            modifier
        }
    // clip comes before background so the fill stays inside the rounded shape, and the border
    // reuses radius10 so its outline matches the clip.
    Box(
        modifier =
            containerModifier
                .aspectRatio(aspectRatio)
                .clip(shapes.radius10)
                .background(
                    if (backgroundColor != Color.Unspecified) {
                        // Color.Unspecified is the default, so only an explicit colour overrides
                        // the theme background.
                        backgroundColor
                    } else {
                        colors.background
                    },
                ).border(
                    width = 0.7.dp,
                    color = colors.border,
                    shape = shapes.radius10,
                ),
        contentAlignment = Alignment.Center,
    ) {
        AsyncImage(
            model = model,
            contentDescription = videoTitle,
            modifier = Modifier.matchParentSize(),
            contentScale = androidx.compose.ui.layout.ContentScale.Crop,
            onState = { state -> painterState = state },
        )
        // Placeholder label when the cover could not be loaded
        if (painterState is AsyncImagePainter.State.Error) {
            Text(
                text = "暂无封面",
                color = colors.textColor,
                style = TypographyHolder.typography.captionSmall,
            )
        }
    }
}
