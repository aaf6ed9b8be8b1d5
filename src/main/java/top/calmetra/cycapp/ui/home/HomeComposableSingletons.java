/*
 * Keeps two Compose lambdas in static fields that are built once when the class loads, so every
 * caller reuses the same instances through the getters on INSTANCE. Each lambda forwards to a
 * static body method: emptyContent draws nothing, and historyIcon draws the ic_history drawable
 * tinted with the current appearance's icon tint. Both bodies follow the same steps. They use the
 * changed flags to decide whether to run or skip, wrap the work in trace start and end events when
 * tracing is on, and return Unit.
 */
package top.calmetra.cycapp.ui.home;

import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;

import theme2.ColorThemeKt;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

import top.calmetra.cycapp.R;

public final class HomeComposableSingletons {
    public static final HomeComposableSingletons INSTANCE = new HomeComposableSingletons();
    /**
     * The integer key given here is the same one emptyContent passes to traceEventStart, so change
     * both together.
     */
    public static Function2 emptyLambda = ComposableLambdaKt.composableLambdaInstance(1969922937, false, (Function2<Composer, Integer, Unit>) (composer, changed) -> HomeComposableSingletons.emptyContent(composer, changed));
    /**
     * This key matches the one historyIcon passes to traceEventStart and must stay in step with
     * it.
     */
    public static Function2 historyIconLambda = ComposableLambdaKt.composableLambdaInstance(-1295972447, false, (Function2<Composer, Integer, Unit>) (composer, changed) -> HomeComposableSingletons.historyIcon(composer, changed));

    public final Function2 getEmptyLambda() {
        return emptyLambda;
    }

    public final Function2 getHistoryIconLambda() {
        return historyIconLambda;
    }

    public static final Unit emptyContent(Composer composer, int $changed) {
        // With changed = 2, 2 & 3 is 2, so the first argument is false and the composer may skip.
        // With changed = 0, 0 & 3 is 0, the argument is true, and the body runs.
        if (composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            // Start and end events are both guarded by the same tracing check, so they stay
            // paired.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1969922937, $changed, -1, "top.calmetra.cycapp.ui.home.ComposableSingletons$HomeKt.lambda$1969922937.<anonymous> (Home.kt:250)");
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping leaves the output of the previous composition in place.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static final Unit historyIcon(Composer composer, int $changed) {
        // The same skip rule as emptyContent applies: the body runs when (changed & 3) is not 2,
        // or when the composer does not allow skipping.
        if (composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1295972447, $changed, -1, "top.calmetra.cycapp.ui.home.ComposableSingletons$HomeKt.lambda$-1295972447.<anonymous> (Home.kt:179)");
            }
            // The drawable is resolved through the composer, so it is read within the current
            // composition.
            Painter painter = PainterResources_androidKt.painterResource(R.drawable.ic_history, composer, 0);
            // The content description is null, and the tint is read from the current appearance on
            // each run, not stored.
            IconKt.Icon_ww6aTOc_3(painter, (String) null, (Modifier) null, ColorThemeKt.getCurrentAppearance(composer, 0).getIconTint(), composer, 48, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
