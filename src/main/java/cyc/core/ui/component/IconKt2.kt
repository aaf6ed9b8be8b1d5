/*
 * Draws an icon at a fixed 24dp by painting a Painter into a Box, with an optional tint applied as
 * a color filter. Image semantics are added only when a description is given. The ImageVector
 * overloads turn the vector into a painter with rememberVectorPainter and pass it to the Painter
 * version. TintedIcon reads its tint from LocalTintColor where it is composed.
 */
package cyc.core.ui.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import cyc.core.ui.LocalTintColor

/**
 * Every Icon box is sized to this value, applied after the caller's modifier.
 */
val iconSize: Dp = 24.dp

@Composable
fun Icon(
    painter: Painter,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    tint: Color = Color.Unspecified
) {
    // Color.Unspecified means no filter, so the painter keeps its own colors. Keying remember on
    // tint rebuilds the filter only when the color changes.
    val colorFilter = if (tint != Color.Unspecified) {
        remember(tint) { ColorFilter.tint(color = tint) }
    } else {
        null
    }

    Box(
        modifier =
            modifier
                .size(iconSize)
                .paint(
                    painter = painter,
                    contentScale = ContentScale.Fit,
                    colorFilter = colorFilter
                )
                .then(
                    if (contentDescription != null) {
                        // With no description, no semantics node is added and the icon carries no
                        // accessibility label.
                        Modifier.semantics(mergeDescendants = false) {
                            this.contentDescriptionSemantics(contentDescription)
                        }
                    } else {
                        Modifier
                    }
                )
    )
}

@Composable
fun Icon(
    imageVector: ImageVector,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    tint: Color = Color.Unspecified
) {
    Icon(rememberVectorPainter(imageVector), modifier, contentDescription, tint)
}

/** Set content description and the image role for a semantics node */
private fun SemanticsPropertyReceiver.contentDescriptionSemantics(contentDescription: String) {
    this.contentDescription = contentDescription
    this.role = Role.Image
}

@Composable
fun TintedIcon(
    imageVector: ImageVector,
    modifier: Modifier = Modifier,
    contentDescription: String? = null
) {
    // If LocalTintColor provides Color.Unspecified, the icon is drawn untinted through the check
    // in the Painter overload.
    Icon(
        rememberVectorPainter(imageVector),
        modifier,
        contentDescription,
        LocalTintColor.current
    )
}
