package ui.shape;

import androidx.compose.foundation.shape.CornerSizeKt;

import sv.lib.squircleshape.SquircleShape;

public abstract class SquircleShapeFactory {
    /**
     * Each corner value is wrapped with CornerSize before the SquircleShape is built.
     */
    public static final SquircleShape createSquircleShape(float topLeft, float topRight, float bottomLeft, float bottomRight, float cornerSmoothing) {
        return new SquircleShape(CornerSizeKt.CornerSize_0680j_4(topLeft), CornerSizeKt.CornerSize_0680j_4(topRight), CornerSizeKt.CornerSize_0680j_4(bottomLeft), CornerSizeKt.CornerSize_0680j_4(bottomRight), cornerSmoothing);
    }
}
