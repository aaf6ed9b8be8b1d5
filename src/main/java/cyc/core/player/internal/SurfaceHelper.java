/*
 * Static prepare has an empty body and returns without any effect.
 */
package cyc.core.player.internal;

public abstract class SurfaceHelper {
    public static void prepare() {
    }
}
