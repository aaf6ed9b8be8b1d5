package f5;

/**
 * A list of native ads (app.ads2.SizedRewardAdLoader): a new count loads that many.
 */
public interface NativeAdStatusHandler {
    void onStatusChanged(int count);
}
