package cyc.core.ui.util.indication;

import androidx.compose.foundation.IndicationNodeFactory;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.TransformOrigin;

public abstract class TransformIndicationKt {
    /**
     * defaults marks omitted arguments with 1 for alpha, 2 for scaleX, 4 for scaleY and 8 for
     * origin. For example, 14 keeps alpha and defaults the rest: NaN scales and a centred origin.
     */
    public static final IndicationNodeFactory rememberTransformIndication(float alpha, float scaleX, float scaleY, long transformOrigin, Composer composer, int changed, int defaults) {
        if ((defaults & 1) != 0) {
            alpha = Float.NaN;
        }
        if ((defaults & 2) != 0) {
            scaleX = Float.NaN;
        }
        if ((defaults & 4) != 0) {
            scaleY = Float.NaN;
        }
        if ((defaults & 8) != 0) {
            transformOrigin = TransformOrigin.Companion.getCenter_SzJe1aQ();
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-456116509, changed, -1, "cyc.core.ui.util.indication.rememberTransformIndication (Transform.kt:47)");
        }
        // Non-zero when any argument differs from the remembered one
        int invalid = ((changed & 0xe ^ 6) > 4 && composer.changed(alpha) || (changed & 6) == 4 ? 1 : 0)
                | ((changed & 0x70 ^ 0x30) > 32 && composer.changed(scaleX) || (changed & 0x30) == 32 ? 1 : 0)
                | ((changed & 0x380 ^ 0x180) > 256 && composer.changed(scaleY) || (changed & 0x180) == 256 ? 1 : 0)
                | ((changed & 0x1c00 ^ 0xc00) > 2048 && composer.changed(transformOrigin) || (changed & 0xc00) == 2048 ? 1 : 0);
        // Each argument has a 3-bit slot in changed, with alpha masked by 0xe. A slot value of 4
        // forces a rebuild, 0 or 8 falls back to composer.changed, and 2 or 6 skip the comparison.
        Object rememberedValue = composer.rememberedValue();
        if (invalid != 0 || rememberedValue == Composer.Companion.getEmpty()) {
            TransformIndication indication = new TransformIndication(alpha, scaleX, scaleY, transformOrigin, null);
            composer.updateRememberedValue(indication);
            rememberedValue = indication;
        }
        TransformIndication indication = (TransformIndication) rememberedValue;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return indication;
    }
}
