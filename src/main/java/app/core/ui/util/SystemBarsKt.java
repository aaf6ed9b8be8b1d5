package app.core.ui.util;

import androidx.activity.ComponentActivity;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

/**
 * Returns a SystemBars bound to the current ComponentActivity.
 */
public abstract class SystemBarsKt {
    public static final SystemBarsController rememberSystemBarsController(Composer composer, int i) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-604631303, i, -1, "cyc.core.ui.util.rememberSystemBarsController (SystemBars.android.kt:100)");
        }
        ComponentActivity componentActivity = (ComponentActivity) composer.consume(WindowLocals.getLocalComponentActivity());
        // Nothing keys this value, so a later change to the local activity is not picked up.
        Object rememberedValue = composer.rememberedValue();
        if (rememberedValue == Composer.Companion.getEmpty()) {
            rememberedValue = new SystemBars(componentActivity);
            composer.updateRememberedValue(rememberedValue);
        }
        SystemBars systemBars = (SystemBars) rememberedValue;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return systemBars;
    }
}
