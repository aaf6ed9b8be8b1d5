/*
 * Marker interface with no members to implement.
 */
package cyc.core.ui.retained;

public interface Retained {
}
