package cyc.feature.home.component.dialog;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import cyc.core.foundation.extensions.AndroidPackageKt;

import kotlin.text.StringsKt;

public abstract class UpdateDialogStateKt {
    /**
     * Bit 0 of $default set means no context was passed, so the composition's LocalContext is
     * used.
     */
    public static final UpdateDialogState rememberUpdateDialogState(Context context, Composer composer, int $changed, int $default) {
        if (($default & 1) != 0) {
            context = composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(72828289, $changed, -1, "cyc.feature.home.component.dialog.rememberUpdateDialogState (UpdateDialog.android.kt:12)");
        }
        // Both values are remembered across recompositions and recomputed only when the context
        // instance changes.
        boolean changed = composer.changed(context);
        Object rememberedVersionName = composer.rememberedValue();
        if (changed || rememberedVersionName == Composer.Companion.getEmpty()) {
            String version = AndroidPackageKt.getVersionName(context);
            // A null version name is first turned into an empty string so the blank check below
            // also covers it.
            if (version == null) {
                version = "";
            }
            // Blank version names fall back to a placeholder
            rememberedVersionName = StringsKt.isBlank(version) ? "0.0.0" : version;
            composer.updateRememberedValue(rememberedVersionName);
        }
        String versionName = (String) rememberedVersionName;
        boolean changed2 = composer.changed(context);
        Object versionCode = composer.rememberedValue();
        if (changed2 || versionCode == Composer.Companion.getEmpty()) {
            // The version code is stored boxed and unboxed through Number when handed on.
            versionCode = AndroidPackageKt.getVersionCode(context);
            composer.updateRememberedValue(versionCode);
        }
        UpdateDialogState state = UpdateDialogKt.rememberUpdateDialogState(((Number) versionCode).longValue(), versionName, "android", false, composer, 384, 8);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return state;
    }
}
