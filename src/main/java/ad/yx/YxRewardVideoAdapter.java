package ad.yx;

import android.app.Activity;

import com.torrino.sjmsdk.adSdk.core.SjmRewardVideoAdAdapter;

import ad.common.AdConfig;
import ad.common.AdError2;

/**
 * Reward video adapter of the "yx" network. The app carries no yx reward SDK, so a load reports
 * the network's absence and the dispatcher goes on to the slot's next network.
 */
public class YxRewardVideoAdapter extends SjmRewardVideoAdAdapter {
    public YxRewardVideoAdapter(Activity activity, String posId, AdConfig listener, boolean render) {
        super(activity, posId, listener, render);
    }

    @Override
    public void loadAd() {
        onSjmAdError(new AdError2(999990, "yx: no SDK in this app"));
    }

    @Override
    public void showAD() {
        onSjmAdError(new AdError2(999001, "yx: no ad loaded"));
    }
}
