/*
 * Looks up the bidding list for a full-screen video placement and keeps the activity and placement
 * id. It also builds a main-looper handler for event codes 1 to 7. Each listed code ends in a
 * NullPointerException from throw null, while any other code returns false.
 */
package ad.adapter4;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.List;

import ad.common.AdError2;
import ad.common.FullScreenAdSlot;
import ad.config.AdConfigManager;
import ad.controller.FullScreenVideoController;

public class FullScreenVideoAd2 implements FullScreenVideoController {
    public Activity activity;
    public String placementId;
    public List adList;
    public final Handler handler;

    public FullScreenVideoAd2(Activity activity, final String placementId, final FullScreenAdSlot listener) {
        // May be null when the config has no bidding entries for this placement.
        this.adList = AdConfigManager.getInstance().getBiddingAds(placementId,"FullScreenVideoAd");
        this.activity = activity;
        this.placementId = placementId;
        this.handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                // No callback is held for these events, so each of them throws.
                switch (message.what) {
                    case 1: {
                        throw null;
                    }
                    case 2: {
                        // The cast runs before the throw, so a payload that is not an AdError2
                        // fails with ClassCastException instead.
                        AdError2 error = (AdError2) message.obj;

                        throw null;
                    }
                    case 3: {
                        throw null;
                    }
                    case 4: {
                        throw null;
                    }
                    case 5: {
                        throw null;
                    }
                    case 6: {
                        throw null;
                    }
                    case 7: {
                        throw null;
                    }
                }
                // Reached only for codes outside 1 to 7.
                return false;
            }
        });
    }
}
