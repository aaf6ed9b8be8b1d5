/*
 * Marker interface with no members; implementing it adds only the type.
 */
package cyc.core.foundation.event;

public interface EventTag {
}
