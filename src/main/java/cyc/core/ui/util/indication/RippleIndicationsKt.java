package cyc.core.ui.util.indication;

import androidx.compose.ui.graphics.Color;

public abstract class RippleIndicationsKt {
    public static final long rippleColor = Color.Companion.getWhite_0d7_KjU();
    /**
     * The two ripples differ only in whether they are bounded. Both are shared static instances.
     */
    public static final RippleIndication boundedRipple = new RippleIndication(true, 0.0f, 0.0f, 0, 14, null);
    public static final RippleIndication unboundedRipple = new RippleIndication(false, 0.0f, 0.0f, 0, 14, null);

    public static final RippleIndication getBoundedRipple() {
        return boundedRipple;
    }

    public static final long getRippleColor() {
        return rippleColor;
    }

    public static final RippleIndication getUnboundedRipple() {
        return unboundedRipple;
    }
}
