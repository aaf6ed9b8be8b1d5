package ad.common;

/**
 * Listener of a NewsPage slot, handed to its adapter base (and to the news wrapper, which tells it
 * when the slot has no ad).
 */
public interface AdSlotNewsPage {
    void onSjmAdError(AdError2 error);
}
