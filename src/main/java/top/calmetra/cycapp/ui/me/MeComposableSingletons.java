/*
 * Holds one Compose lambda that is built once when the class loads and returned by
 * getSettingsIconLambda. The lambda draws the ic_setting drawable as a 30 dp icon. Its body runs
 * only when the changed flags or the composer call for it; otherwise the composer skips to the end
 * of its group. Trace events wrap the drawing when tracing is on.
 */
package top.calmetra.cycapp.ui.me;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.unit.Dp;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

import top.calmetra.cycapp.R;

public final class MeComposableSingletons {
    public static final MeComposableSingletons INSTANCE = new MeComposableSingletons();
    /**
     * The integer key here is the same one settingsIcon passes to traceEventStart, so keep both in
     * step.
     */
    public static Function2 settingsIconLambda = ComposableLambdaKt.composableLambdaInstance(-242447748, false, (Function2<Composer, Integer, Unit>) (composer, changed) -> MeComposableSingletons.settingsIcon(composer, changed));

    public final Function2 getSettingsIconLambda() {
        return settingsIconLambda;
    }

    public static final Unit settingsIcon(Composer composer, int $changed) {
        // With changed = 2, (2 & 3) is 2, so the first argument is false and the composer may skip
        // to the group end instead.
        if (composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-242447748, $changed, -1, "top.calmetra.cycapp.ui.me.ComposableSingletons$MeScreenKt.lambda$-242447748.<anonymous> (MeScreen.kt:176)");
            }
            // The 30 dp size gives the icon a fixed square size and does not depend on the
            // drawable's own size.
            Modifier modifier = SizeKt.size_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl(30));
            Painter painter = PainterResources_androidKt.painterResource(R.drawable.ic_setting, composer, 0);
            IconKt.Icon_ww6aTOc_3(painter, (String) null, modifier, 0L, composer, 432, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
