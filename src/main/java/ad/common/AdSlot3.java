package ad.common;

/**
 * Load events of a native express slot, set on its adapter apart from the slot's own listener.
 */
public interface AdSlot3 {
}
