package cyc.core.ui;

import androidx.compose.foundation.shape.CornerBasedShape;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.ui.unit.Dp;

import ui.shape.SquircleShapeFactory;

public final class ShapeTokens {
    public final CornerBasedShape circleShape;
    public final CornerBasedShape pillShape;
    public final CornerBasedShape defaultShape;
    public final CornerBasedShape radius6;
    public final CornerBasedShape radius8;
    public final CornerBasedShape radius10;
    public final CornerBasedShape radius11;
    public final CornerBasedShape radius12;
    public final CornerBasedShape radius14;
    public final CornerBasedShape radius16;
    public final CornerBasedShape radius18;
    public final CornerBasedShape radius20;
    public final CornerBasedShape radius22;
    public final CornerBasedShape radius32;

    /**
     * All shapes are built eagerly, so each ShapeTokens gets its own squircle objects.
     */
    public ShapeTokens() {
        // Compose's circle shape uses 50 percent corners, so it renders like pillShape.
        this.circleShape = RoundedCornerShapeKt.getCircleShape();
        // 50 percent corners
        this.pillShape = RoundedCornerShapeKt.RoundedCornerShape(50);
        // This is the same instance as pillShape, not a copy.
        this.defaultShape = pillShape;
        // All four Dp arguments are equal, so corner order does not matter, and 0.6F is passed
        // unchanged to every squircle.
        this.radius6 = SquircleShapeFactory.createSquircleShape(Dp.constructor_impl((float) 6), Dp.constructor_impl((float) 6), Dp.constructor_impl((float) 6), Dp.constructor_impl((float) 6), 0.6F);
        this.radius8 = SquircleShapeFactory.createSquircleShape(Dp.constructor_impl((float) 8), Dp.constructor_impl((float) 8), Dp.constructor_impl((float) 8), Dp.constructor_impl((float) 8), 0.6F);
        this.radius10 = SquircleShapeFactory.createSquircleShape(Dp.constructor_impl((float) 10), Dp.constructor_impl((float) 10), Dp.constructor_impl((float) 10), Dp.constructor_impl((float) 10), 0.6F);
        this.radius11 = SquircleShapeFactory.createSquircleShape(Dp.constructor_impl((float) 11), Dp.constructor_impl((float) 11), Dp.constructor_impl((float) 11), Dp.constructor_impl((float) 11), 0.6F);
        this.radius12 = SquircleShapeFactory.createSquircleShape(Dp.constructor_impl((float) 12), Dp.constructor_impl((float) 12), Dp.constructor_impl((float) 12), Dp.constructor_impl((float) 12), 0.6F);
        this.radius14 = SquircleShapeFactory.createSquircleShape(Dp.constructor_impl((float) 14), Dp.constructor_impl((float) 14), Dp.constructor_impl((float) 14), Dp.constructor_impl((float) 14), 0.6F);
        // Each int is cast to float before becoming a Dp, so 16 becomes 16.0 dp.
        this.radius16 = SquircleShapeFactory.createSquircleShape(Dp.constructor_impl((float) 16), Dp.constructor_impl((float) 16), Dp.constructor_impl((float) 16), Dp.constructor_impl((float) 16), 0.6F);
        this.radius18 = SquircleShapeFactory.createSquircleShape(Dp.constructor_impl((float) 18), Dp.constructor_impl((float) 18), Dp.constructor_impl((float) 18), Dp.constructor_impl((float) 18), 0.6F);
        this.radius20 = SquircleShapeFactory.createSquircleShape(Dp.constructor_impl((float) 20), Dp.constructor_impl((float) 20), Dp.constructor_impl((float) 20), Dp.constructor_impl((float) 20), 0.6F);
        this.radius22 = SquircleShapeFactory.createSquircleShape(Dp.constructor_impl((float) 22), Dp.constructor_impl((float) 22), Dp.constructor_impl((float) 22), Dp.constructor_impl((float) 22), 0.6F);
        // Only radii 6, 8, 10, 11, 12, 14, 16, 18, 20, 22 and 32 exist; any other size needs a new
        // field and getter.
        this.radius32 = SquircleShapeFactory.createSquircleShape(Dp.constructor_impl((float) 32), Dp.constructor_impl((float) 32), Dp.constructor_impl((float) 32), Dp.constructor_impl((float) 32), 0.6F);
    }

    public final CornerBasedShape getDefaultShape() {
        return defaultShape;
    }

    public final CornerBasedShape getCircleShape() {
        return circleShape;
    }

    public final CornerBasedShape getPillShape() {
        return pillShape;
    }

    public final CornerBasedShape getRadius10() {
        return radius10;
    }

    public final CornerBasedShape getRadius11() {
        return radius11;
    }

    public final CornerBasedShape getRadius12() {
        return radius12;
    }

    public final CornerBasedShape getRadius14() {
        return radius14;
    }

    public final CornerBasedShape getRadius16() {
        return radius16;
    }

    public final CornerBasedShape getRadius18() {
        return radius18;
    }

    public final CornerBasedShape getRadius20() {
        return radius20;
    }

    public final CornerBasedShape getRadius22() {
        return radius22;
    }

    public final CornerBasedShape getRadius6() {
        return radius6;
    }

    public final CornerBasedShape getRadius8() {
        return radius8;
    }
}
