/*
 * Abstract class with no members, so it contributes no behavior.
 */
package cyc.core.player;

public abstract class PlayerSupport {
}
