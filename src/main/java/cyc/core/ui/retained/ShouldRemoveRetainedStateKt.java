package cyc.core.ui.retained;

import android.app.Activity;

import androidx.activity.compose.LocalActivityKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function0;

/**
 * Decides whether retained state should be dropped when its owner goes away.
 */
public abstract class ShouldRemoveRetainedStateKt {
    public static final Function0 defaultShouldRemoveRetainedState(Composer composer, int i) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(896733294, i, -1, "cyc.core.ui.retained.defaultShouldRemoveRetainedState (ShouldRemoveRetainedState.android.kt:11)");
        }
        Activity activity = (Activity) composer.consume(LocalActivityKt.getLocalActivity());
        // The lambda is rebuilt only when the activity instance changes.
        boolean changedInstance = composer.changedInstance(activity);
        Object rememberedValue = composer.rememberedValue();
        if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
            // isChangingConfigurations is read when the lambda is called, not during composition.
            // A null activity gives true, and a rotating activity gives false.
            rememberedValue = (Function0<Boolean>) () -> shouldRemove(activity);
            composer.updateRememberedValue(rememberedValue);
        }
        Function0 function0 = (Function0) rememberedValue;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return function0;
    }

    // Retained state survives only while the activity is being recreated for a configuration change
    public static final boolean shouldRemove(Activity activity) {
        return !(activity != null && activity.isChangingConfigurations());
    }
}
