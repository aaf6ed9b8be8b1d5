/*
 * Abstract class with no members, so it contributes no behavior.
 */
package cyc.core.foundation.extensions;

public abstract class StateExtensions {
}
