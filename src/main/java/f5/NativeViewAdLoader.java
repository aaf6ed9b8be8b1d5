package f5;

/**
 * A native ad drawn into the caller's container (app.ads2.BannerAdLoader): loadAd loads it and,
 * once loaded, draws it.
 */
public interface NativeViewAdLoader {
    void loadAd();
}
