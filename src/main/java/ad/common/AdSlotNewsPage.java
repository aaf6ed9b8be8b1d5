package ad.common;

/**
 * Listener of a NewsPage slot, handed to its adapter base.
 */
public interface AdSlotNewsPage {
}
