/*
 * Provides a 24-by-24 vector icon on ComponentTokens.DisabledTokens whose colors come from the
 * current LocalColorScheme. Unlike the icons with a file-level variable, each call site remembers
 * its own ImageVector, and that vector is rebuilt when the scheme value changes. A stroked outline
 * path is added first and a filled circle second, so the circle paints over it.
 */
package app.icons2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp
import cyc.core.ui.ComponentTokens
import cyc.core.ui.LocalColorScheme

val ComponentTokens.DisabledTokens.bellActive24: ImageVector
    /**
     * Required because the getter reads a CompositionLocal and calls remember. Reading it from
     * non-composable code does not compile.
     */
    @Composable
    get() {
        // Read outside remember so that a new scheme value changes the remember key and produces a
        // new vector.
        val colorScheme = LocalColorScheme.current
        // Rebuilt only when the color scheme changes.
        return remember(colorScheme) {
            ImageVector.Builder(
                name = "BellActive24",
                defaultWidth = 24.dp,
                defaultHeight = 24.dp,
                viewportWidth = 24f,
                viewportHeight = 24f
            ).apply {
                addPath(
                    pathData = PathBuilder().apply {
                        // The first subpath is open and dips from (9, 16.75) to y 19.25 and back
                        // up to (15, 16.75). The second starts at (17.25, 12) and is closed.
                        moveTo(9f, 16.75f)
                        curveTo(9f, 16.75f, 9f, 19.25f, 12f, 19.25f)
                        curveTo(15f, 19.25f, 15f, 16.75f, 15f, 16.75f)
                        moveTo(17.25f, 12f)
                        verticalLineTo(10f)
                        curveTo(17.25f, 7.1005f, 14.8995f, 4.75f, 12f, 4.75f)
                        curveTo(9.10051f, 4.75f, 6.75f, 7.10051f, 6.75f, 10f)
                        verticalLineTo(12f)
                        lineTo(4.75f, 16.25f)
                        horizontalLineTo(19.25f)
                        lineTo(17.25f, 12f)
                        close()
                    }.nodes,
                    stroke = SolidColor(colorScheme.strokeColor()),
                    strokeLineWidth = 1.5f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                )
                addPath(
                    pathData = PathBuilder().apply {
                        // A single arc cannot draw a full circle because its start and end would
                        // coincide. Four quarter arcs of radius 2.5 are used instead, giving a
                        // circle centered at (19.5, 4.5).
                        moveTo(17f, 4.5f)
                        arcTo(2.5f, 2.5f, 0f, false, true, 19.5f, 2f)
                        arcTo(2.5f, 2.5f, 0f, false, true, 22f, 4.5f)
                        arcTo(2.5f, 2.5f, 0f, false, true, 19.5f, 7f)
                        arcTo(2.5f, 2.5f, 0f, false, true, 17f, 4.5f)
                        close()
                    }.nodes,
                    fill = SolidColor(colorScheme.fillColor()),
                )
            }.build()
        }
    }
