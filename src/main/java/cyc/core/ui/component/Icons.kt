package cyc.core.ui.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import cyc.core.ui.LocalCycContentColor

/** An icon drawn from a vector, tinted with the content colour unless a tint is given. */
@Composable
fun IconFromVector(
    imageVector: ImageVector,
    modifier: Modifier = Modifier,
    tint: Color = LocalCycContentColor.current,
    contentDescription: String? = null,
) = Icon(imageVector, modifier, contentDescription, tint)

/** An icon drawn from a painter, tinted with the content colour unless a tint is given. */
@Composable
fun IconFromPainter(
    painter: Painter,
    modifier: Modifier = Modifier,
    tint: Color = LocalCycContentColor.current,
    contentDescription: String? = null,
) = Icon(painter, modifier, contentDescription, tint)
