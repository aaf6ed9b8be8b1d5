/*
 * createBuilder returns a fresh, unconfigured SurfaceControl.Builder on every call.
 */
package cyc.core.player.internal;

import android.view.SurfaceControl;

public abstract class SurfaceBuilderFactory {
    public static SurfaceControl.Builder createBuilder() {
        return new SurfaceControl.Builder();
    }
}
