package top.calmetra.cycapp.utils;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.core.ui.util.AdaptiveColumnCount;

public abstract class SizeUtilsKt {
    /**
     * Composable function that must run inside a composition. $changed only reaches the trace
     * call, and the answer is the large-screen check.
     */
    public static final boolean isPadMode(Composer $composer, int $changed) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(942848824, $changed, -1, "top.calmetra.cycapp.utils.isPadMode (SizeUtils.kt:6)");
        }
        // The trace start and end calls must stay paired around this call.
        boolean isPad = AdaptiveColumnCount.isLargeScreen($composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return isPad;
    }
}
