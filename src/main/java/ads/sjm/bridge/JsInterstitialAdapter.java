/*
 * Drives an InterstitialAd2 for the JS bridge, registering itself as its AdSlot2 listener and
 * turning each listener callback into a named event through notifyCallback. load and show forward
 * to the interstitial.
 */
package ads.sjm.bridge;

import android.app.Activity;
import android.util.Log;

import ad.common.AdError2;
import ad.common.AdSlot2;
import ad.adapter4.InterstitialAd2;

public class JsInterstitialAdapter extends JsBaseAdapter implements AdSlot2 {
    public InterstitialAd2 interstitial;

    public JsInterstitialAdapter(Activity activity, String sourceId, JsAdCallback callback) {
        super(activity, sourceId, callback);
        interstitial = new InterstitialAd2(activity, sourceId, this);
    }

    @Override
    public void onAdError(AdError2 error) {
        // Only the error message is forwarded; success events carry an empty string.
        notifyCallback("onSjmAdError", error.getMessage());
    }

    @Override
    public void onAdShow() {
        notifyCallback("onSjmAdShow", "");
    }

    @Override
    public void onAdClick() {
        notifyCallback("onSjmAdClicked", "");
    }

    @Override
    public void onAdLoaded() {
        notifyCallback("onSjmAdLoaded", "");
    }

    @Override
    public void onAdClose() {
        Log.i("SjmJSAdInterstitial", "onSjmAdClosed");
        // JS listeners see onSjmAdClosed for this ad type, whereas the reward video adapter sends
        // onSjmAdClose.
        notifyCallback("onSjmAdClosed", "");
    }

    @Override
    public void load() {
        // Exceptions from loading are logged and reported to the JS callback as an error.
        try {
            if (interstitial != null) interstitial.load();
        } catch (Exception e) {
            // String.valueOf turns a null message into the text "null", so the log call and the
            // callback always get a non-null string.
            String message = String.valueOf(e.getMessage());
            Log.i("SjmJSAdInterstitial", message);
            notifyCallback("onSjmAdError", message);
        }
    }

    @Override
    public void show() {
        if (interstitial != null) interstitial.show();
    }
}
