/*
 * Abstract class with no members, so it contributes no behavior.
 */
package cyc.core.network;

public abstract class NetworkSupport {
}
