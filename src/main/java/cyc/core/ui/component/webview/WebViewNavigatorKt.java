package cyc.core.ui.component.webview;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.EffectsKt;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.CoroutineScope;

public abstract class WebViewNavigatorKt {
    /**
     * Bit 1 of i2 means the caller left out the scope. The navigator is rebuilt only when a
     * different scope instance arrives.
     */
    public static final WebViewNavigator rememberWebViewNavigator(CoroutineScope coroutineScope, Composer composer, int i, int i2) {
        // Default argument: a scope bound to the composition
        if ((i2 & 1) != 0) {
            // The default scope gets its own remembered slot so the same scope comes back on every
            // recomposition.
            Object value2 = composer.rememberedValue();
            if (value2 == Composer.Companion.getEmpty()) {
                value2 = EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composer);
                composer.updateRememberedValue(value2);
            }
            coroutineScope = (CoroutineScope) value2;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1652561135, i, -1, "cyc.core.ui.component.webview.rememberWebViewNavigator (WebViewNavigator.kt:40)");
        }
        // A new scope makes a new navigator, so the old navigator's scope is not reused.
        boolean changed = composer.changed(coroutineScope);
        Object rememberedValue = composer.rememberedValue();
        if (changed || rememberedValue == Composer.Companion.getEmpty()) {
            rememberedValue = new WebViewNavigator(coroutineScope);
            composer.updateRememberedValue(rememberedValue);
        }
        WebViewNavigator webViewNavigator = (WebViewNavigator) rememberedValue;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return webViewNavigator;
    }
}
