package cyc.core.ui;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

public abstract class ColorSchemeLocalKt {
    public static final ProvidableCompositionLocal<ThemeColors> LocalColorScheme;

    static {
        // Reading this local without a provider calls defaultColorScheme, which always throws.
        LocalColorScheme = CompositionLocalKt.staticCompositionLocalOf(() -> {
            return defaultColorScheme();
        });
    }

    /**
     * Always throws, so every reader must sit under a provider.
     */
    public static final ThemeColors defaultColorScheme() {
        throw new IllegalStateException("No LocalColorScheme provided");
    }

    public static final ProvidableCompositionLocal<ThemeColors> getLocalColorScheme() {
        return LocalColorScheme;
    }
}
