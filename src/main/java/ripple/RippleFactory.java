/*
 * Supplies Compose ripple pieces: fixed default alpha values, a static composition local whose
 * default value comes from defaultRippleTheme(), and the createRipple() factory. createRipple()
 * returns a new RippleIndication when the radius or the color is specified, and otherwise returns
 * one of two shared instances chosen by `bounded`. createRipple$default() fills any omitted
 * argument from a bitmask and then delegates to it.
 */
package ripple;

import androidx.compose.foundation.IndicationNodeFactory;
import androidx.compose.material.ripple.RippleAlpha;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.unit.Dp;

public abstract class RippleFactory {
    public static final RippleAlpha rippleAlpha = new RippleAlpha(0.08F, 0.12F, 0.04F, 0.1F);
    public static final ProvidableCompositionLocal localRippleTheme = CompositionLocalKt.staticCompositionLocalOf(RippleFactory::defaultRippleTheme);

    // shared instances for the default radius and color
    public static final RippleIndication boundedIndication = new RippleIndication(true, Dp.Companion.getUnspecified_D9Ej5fM(), Color.Companion.getUnspecified_0d7_KjU(), null);
    public static final RippleIndication unboundedIndication = new RippleIndication(false, Dp.Companion.getUnspecified_D9Ej5fM(), Color.Companion.getUnspecified_0d7_KjU(), null);

    public static final RippleSettings defaultRippleTheme() {
        return new RippleSettings(0L, null, 3, null);
    }

    public static final RippleAlpha getDefaultRippleAlpha() {
        return rippleAlpha;
    }

    public static final ProvidableCompositionLocal getLocalRippleTheme() {
        return localRippleTheme;
    }

    public static final IndicationNodeFactory createRipple(boolean bounded, float radius, long color) {
        // Dp and Color are inline value classes, so equals_impl0 compares their raw values. For
        // example, createRipple(true, Unspecified, Unspecified) returns the same boundedIndication
        // every time, while a radius of 4 dp creates a new object.
        if (!Dp.equals_impl0(radius, Dp.Companion.getUnspecified_D9Ej5fM()) || !Color.equals_impl0(color, Color.Companion.getUnspecified_0d7_KjU())) {
            return new RippleIndication(bounded, radius, color, null);
        }
        if (bounded) {
            return boundedIndication;
        }
        return unboundedIndication;
    }

    public static IndicationNodeFactory createRipple$default(boolean z, float f, long j, int i, Object obj) {
        // Bit 1 defaults bounded to true, bit 2 defaults the radius to unspecified and bit 4
        // defaults the color to unspecified. A mask of 6 keeps the given bounded value and
        // defaults the other two.
        if ((i & 1) != 0) {
            z = true;
        }
        if ((i & 2) != 0) {
            f = Dp.Companion.getUnspecified_D9Ej5fM();
        }
        if ((i & 4) != 0) {
            j = Color.Companion.getUnspecified_0d7_KjU();
        }
        return createRipple(z, f, j);
    }
}
