package app.core.ui.util;

import androidx.activity.ComponentActivity;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

/**
 * Returns a ScreenOrientation typed as BarsVisibility.
 */
public abstract class ScreenOrientationKt {
    public static final BarsVisibility rememberScreenOrientation(Composer composer, int i) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1928896044, i, -1, "cyc.core.ui.util.rememberScreenOrientation (Orientation.android.kt:45)");
        }
        ComponentActivity componentActivity = (ComponentActivity) composer.consume(WindowLocals.getLocalComponentActivity());
        // Nothing keys this value, so the activity seen on the first composition stays bound to
        // it.
        Object rememberedValue = composer.rememberedValue();
        if (rememberedValue == Composer.Companion.getEmpty()) {
            rememberedValue = new ScreenOrientation(componentActivity);
            composer.updateRememberedValue(rememberedValue);
        }
        ScreenOrientation screenOrientation = (ScreenOrientation) rememberedValue;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return screenOrientation;
    }
}
