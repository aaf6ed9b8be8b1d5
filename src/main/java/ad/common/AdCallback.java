package ad.common;

/**
 * The events every ad slot reports: shown, clicked, closed.
 */
public interface AdCallback {
    void onAdShow();

    void onAdClick();

    void onAdClose();
}
