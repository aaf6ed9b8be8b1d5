/*
 * Builds a closed Compose Path around a rectangle of the packed size, with its own radius for each
 * corner. It draws the edges clockwise from the top-left and turns each corner with one cubic
 * curve.
 */
package ui.shape;

import androidx.compose.ui.geometry.Size;
import androidx.compose.ui.graphics.AndroidPath_androidKt;
import androidx.compose.ui.graphics.Path;

public abstract class SquirclePathFactory {
    public static final Path createSquirclePath(long size, float topLeft, float topRight, float bottomLeft, float bottomRight, float cornerSmoothing) {
        Path path = AndroidPath_androidKt.Path();
        float width = Size.getWidth_impl(size);
        float height = Size.getHeight_impl(size);
        path.moveTo(topLeft, 0.0f);
        path.lineTo(width - topRight, 0.0f);
        // Control points sit radius times (1 - smoothing) from the corner: radius 10 and smoothing
        // 0.5 put them 5 in. Smoothing 0 puts them on the curve ends, giving a straight cut, and
        // smoothing 1 puts both on the corner.
        float smoothingFactor = 1 - cornerSmoothing;
        float correctedTopRight = topRight * smoothingFactor;
        path.cubicTo(width - correctedTopRight, 0.0f, width, correctedTopRight, width, topRight);
        path.lineTo(width, height - bottomRight);
        float correctedBottomRight = bottomRight * smoothingFactor;
        path.cubicTo(width, height - correctedBottomRight, width - correctedBottomRight, height, width - bottomRight, height);
        path.lineTo(bottomLeft, height);
        float correctedBottomLeft = bottomLeft * smoothingFactor;
        path.cubicTo(correctedBottomLeft, height, 0.0f, height - correctedBottomLeft, 0.0f, height - bottomLeft);
        path.lineTo(0.0f, topLeft);
        float correctedTopLeft = smoothingFactor * topLeft;
        path.cubicTo(0.0f, correctedTopLeft, correctedTopLeft, 0.0f, topLeft, 0.0f);
        path.close();
        return path;
    }
}
