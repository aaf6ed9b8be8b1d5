/*
 * Wraps the given SurfaceControl in a new Surface, creating a separate instance per call.
 */
package cyc.core.player.internal;

import android.view.Surface;
import android.view.SurfaceControl;

public abstract class SurfaceFactory {
    public static Surface createSurface(SurfaceControl surfaceControl) {
        return new Surface(surfaceControl);
    }
}
