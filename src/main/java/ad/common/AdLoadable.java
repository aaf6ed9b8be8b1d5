package ad.common;

/**
 * A list of native ads as the app holds it (ad.InterstitialAdWrapper): setting the count loads
 * that many.
 */
public interface AdLoadable {
    void setShowCount(int count);
}
