package cyc.core.ui.component.webview;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

/**
 * Both helpers keep one instance per call site for as long as that site stays in the composition.
 */
public abstract class AccompanistWebClientsKt {
    /**
     * The instance is created on the first composition and then reused, since nothing keys it. The
     * int argument is only passed on to tracing.
     */
    public static final WebViewMaskFlags rememberAccompanistWebChromeClient(Composer composer, int i) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1125235013, i, -1, "cyc.core.ui.component.webview.rememberAccompanistWebChromeClient (AccompanistWebClients.kt:22)");
        }
        Object value = composer.rememberedValue();
        if (value == Composer.Companion.getEmpty()) {
            value = new WebViewMaskFlags();
            composer.updateRememberedValue(value);
        }
        WebViewMaskFlags webViewMaskFlags = (WebViewMaskFlags) value;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return webViewMaskFlags;
    }

    /**
     * Like the chrome-client helper, this keeps one WebViewInterceptor per call site and never
     * recreates it.
     */
    public static final WebViewInterceptor rememberAccompanistWebViewClient(Composer composer, int i) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1482196015, i, -1, "cyc.core.ui.component.webview.rememberAccompanistWebViewClient (AccompanistWebClients.kt:19)");
        }
        Object value = composer.rememberedValue();
        if (value == Composer.Companion.getEmpty()) {
            value = new WebViewInterceptor();
            composer.updateRememberedValue(value);
        }
        WebViewInterceptor webViewInterceptor = (WebViewInterceptor) value;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return webViewInterceptor;
    }
}
