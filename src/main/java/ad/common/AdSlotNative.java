package ad.common;

/**
 * Listener of a Native slot, handed to its adapter base.
 */
public interface AdSlotNative {
}
