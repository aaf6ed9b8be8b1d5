package ad.common;

/**
 * One loaded express ad of a list.
 */
public interface ExpressAdItem {
    void onAdShow();

    void onAdClick();

    void release();
}
