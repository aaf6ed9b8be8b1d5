package cyc.core.ui.util.indication;

import androidx.compose.foundation.IndicationNodeFactory;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

public abstract class FadeIndicationKt {
    /**
     * Alpha 0.42 here is the same fallback used when an alpha is given.
     */
    public static final TransformIndication defaultTransformIndication = new TransformIndication(0.42F, 0.0F, 0.0F, 0L, 14, null);

    /**
     * Bit 1 of defaults means alpha was left out. That maps to NaN and to the shared static
     * indication, so nothing gets remembered.
     */
    public static final IndicationNodeFactory rememberFadeIndication(float alpha, Composer composer, int changed, int defaults) {
        if ((defaults & 1) != 0) {
            alpha = Float.NaN;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1247271235, changed, -1, "cyc.core.ui.util.indication.rememberFadeIndication (Fade.kt:21)");
        }
        IndicationNodeFactory indication;
        // An unspecified alpha shares the static default instance
        if (Float.isNaN(alpha)) {
            // Each branch uses its own group key, so switching between branches does not mix up
            // remembered slots.
            composer.startReplaceGroup(1695390304);
            composer.endReplaceGroup();
            indication = defaultTransformIndication;
        } else {
            composer.startReplaceGroup(1695428589);
            indication = TransformIndicationKt.rememberTransformIndication(Float.isNaN(alpha) ? 0.42F : alpha, 0.0F, 0.0F, 0L, composer, 0, 14);
            composer.endReplaceGroup();
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return indication;
    }
}
