package ad.common;

/**
 * Events of a native express (feed) slot.
 */
public interface FeedParams extends AdCallback {
}
