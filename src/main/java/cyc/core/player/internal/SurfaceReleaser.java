/*
 * Static release has an empty body and returns without any effect.
 */
package cyc.core.player.internal;

public abstract class SurfaceReleaser {
    public static void release() {
    }
}
