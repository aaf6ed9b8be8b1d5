/*
 * Static initialize has an empty body and returns without any effect.
 */
package cyc.core.player.internal;

public abstract class LifecycleHelper {
    public static void initialize() {
    }
}
