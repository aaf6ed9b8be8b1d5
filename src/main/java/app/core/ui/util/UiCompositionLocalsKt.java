package app.core.ui.util;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

import dev.chrisbanes.haze.c2_2;

/**
 * Both locals are static, and reading either without a provider throws.
 */
public abstract class UiCompositionLocalsKt {
    public static final ProvidableCompositionLocal LocalPaddingValues = CompositionLocalKt.staticCompositionLocalOf(() -> defaultPaddingValues());
    public static final ProvidableCompositionLocal LocalHazeState = CompositionLocalKt.staticCompositionLocalOf(() -> defaultHazeState());

    /**
     * The error message reads "CompositionLocal PaddingValues not present".
     */
    public static final PaddingValues defaultPaddingValues() {
        throw new IllegalStateException(("CompositionLocal " + PaddingValues.class.getSimpleName() + " not present").toString());
    }

    public static final c2_2 defaultHazeState() {
        throw new IllegalStateException(("CompositionLocal " + c2_2.class.getSimpleName() + " not present").toString());
    }

    public static final ProvidableCompositionLocal getLocalPaddingValues() {
        return LocalPaddingValues;
    }

    public static final ProvidableCompositionLocal getLocalHazeState() {
        return LocalHazeState;
    }
}
