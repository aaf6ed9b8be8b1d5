package cyc.core.ui.retained;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

public abstract class RetainedCompositionLocalsKt {
    /**
     * This local is static and has no required provider. Reading it with nothing provided gives
     * null.
     */
    public static final ProvidableCompositionLocal LocalRetainedOwner = CompositionLocalKt.staticCompositionLocalOf(() -> defaultRetainedOwner());

    public static final RetainedStateOwner defaultRetainedOwner() {
        return null;
    }

    public static final ProvidableCompositionLocal getLocalRetainedOwner() {
        return LocalRetainedOwner;
    }
}
