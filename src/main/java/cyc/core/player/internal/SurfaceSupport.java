/*
 * Abstract class with no members, so it contributes no behavior.
 */
package cyc.core.player.internal;

public abstract class SurfaceSupport {
}
