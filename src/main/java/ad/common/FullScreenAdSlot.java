package ad.common;

/**
 * Listener of a FullScreenVideo slot, handed to FullScreenVideoAd2 (which calls none of its
 * members).
 */
public interface FullScreenAdSlot {
}
