package ad.beizi;

import android.app.Activity;
import android.view.ViewGroup;

import ad.adapter.SjmNativeExpressAdBase;
import ad.common.AdError2;
import ad.common.FeedParams;

/**
 * Native express adapter of the "beizi" network. The app carries no beizi SDK, so a load reports the
 * network's absence and the dispatcher goes on to the slot's next network.
 */
public class BeiziNativeExpressAdapter extends SjmNativeExpressAdBase {
    public BeiziNativeExpressAdapter(Activity activity, String posId, FeedParams params, ViewGroup container) {
        super(activity, posId, params, container);
    }

    @Override
    public void load() {
        onError2(new AdError2(999990, "beizi: no native express ad in this app"));
    }
}
