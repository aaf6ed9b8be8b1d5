package ad.common;

/**
 * Listener of a ContentPage slot, handed to its adapter base.
 */
public interface AdSlotContentPage {
}
