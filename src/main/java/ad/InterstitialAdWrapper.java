/*
 * Wraps one native-ad source chosen from configuration and falls back to another source when it
 * fails. The constructor picks a source for posId and codeId and hands it to loadAdWithConfig,
 * which builds the platform adapter and gives it the item's settings. Source errors arrive in
 * onAdSourceError. The first error from a platform records that platform, asks for another source
 * and replays the last count on the new adapter through setShowCount. A repeat error from the same
 * platform, or a retry that finds no source, goes to onError2.
 */
package ad;

import android.app.Activity;
import android.text.TextUtils;

import com.torrino.sjmsdk.adSdk.core.SjmRewardVideoAdAdapter;

import java.util.HashSet;

import ad.adapter.SjmNativeAdBase;
import ad.adapter.SjmPushLogListener;
import ad.config.AdConfigManager;
import ads.express.NativeExpressListAd;
import ads.express.TtConfigChecker;
import app.ks.KsFeedListAdapter;
import app.sdk.ResponseCache;
import adapter.windmill.WindMillFeedAdapter;
import ad.yky.YkyNativeAdapter;
import app.ads.nativead.GdtNativeFeedAdapter;
import ad.common.AdLoadable;
import ad.common.AdError2;
import ad.common.AdSlotNative;

public class InterstitialAdWrapper extends SjmNativeAdBase implements SjmRewardVideoAdAdapter.AdSourceErrorListener, AdLoadable {

    public SjmNativeAdBase adapter;
    /**
     * Cleared when a retry finds no valid source, so retryLoad skips replaying the count; nothing
     * in this class sets it back to true.
     */
    public boolean retryOnFail = true;

    /**
     * Platform strings whose source has already failed once. It is passed to getAvailableAd on
     * each retry and limits each platform to one retry.
     */
    public HashSet requestedKeys;

    /**
     * Holds the last count given to setShowCount(int). The default of 1 applies if a retry happens before
     * any load call.
     */
    public int loadType=1;

    public InterstitialAdWrapper(Activity activity, String codeId, AdSlotNative params) {
        super(activity, codeId, params);
        if (requestedKeys == null){
            requestedKeys = new HashSet();
        }
        ResponseCache.getInstance().clearKey(codeId);
        AdConfigManager.AdItem adItem = AdConfigManager.getInstance().pickAd(posId, this.codeId);
        loadAdWithConfig(adItem, null);
    }

    /**
     * A null warn marks the first pick, where a missing source is error 999999; a non-null warn
     * marks a retry, where the failed source's own error is reported. When the item is valid but
     * no branch matches its platform, adapter keeps its previous value, which is null on the first
     * pick.
     */
    private void loadAdWithConfig(AdConfigManager.AdItem adItem, AdError2 warn) {
        if (adItem != null && adItem.isValid()) {
            // For "gdt" and "GDT2" an interfaceType of 2 builds no adapter.
            if (adItem.platform.equals("gdt") && adItem.interfaceType != 2) {
                adapter = new GdtNativeFeedAdapter(getActivity(), adItem.adId, null);
            }
            if (adItem.platform.equals("GDT2")) {
                if (adItem.interfaceType != 2) {
                    adapter = new GdtNativeFeedAdapter(getActivity(), adItem.adId, null);
                }
            }else if (adItem.platform.equals("ks")) {
                // Platform init runs only when initSwitch is 1, but the adapter is built either
                // way. Null params or a missing "pm_appid" leaves the id empty, so the init
                // without an app id is used.
                if(adItem.initSwitch==1) {
                    String ppappid="";
                    try{
                        ppappid=adItem.params.getString("pm_appid");
                    }catch (Throwable e){}

                    if(TextUtils.isEmpty(ppappid)) {
                        AdPlatformLoader.initKsPlatform(getActivity().getApplicationContext());
                    }else {
                        AdPlatformLoader.initKsPlatformWithAppId(getActivity().getApplicationContext(),ppappid);
                    }
                }
                adapter = new KsFeedListAdapter(getActivity(), adItem.adId, null);
            } else if (adItem.platform.equals("sigbd")) {
                adapter = new WindMillFeedAdapter(getActivity(),  adItem.adId, null);
            } else if (adItem.platform.equals("yky")) {
                if(adItem.initSwitch==1) {
                    AdPlatformLoader.initYkyPlatform(getActivity().getApplicationContext());
                }
                adapter = new YkyNativeAdapter(getActivity(),  adItem.adId, null);
            } else if (adItem.platform.equals("TT")) {
                TtConfigChecker.checkTtConfig(getActivity(),"YOUR_APP_ID","YOUR_APP_KEY");
                adapter = new NativeExpressListAd(getActivity(), adItem.adId, null);
            }
            // Adapters that also implement SjmPushLogListener receive the raw params of the pick.
            if (adapter != null && SjmPushLogListener.class.isAssignableFrom(adapter.getClass())) {
                ((SjmPushLogListener) adapter).onLog(adItem.params);
            }
            if (adapter != null) {
                // Copies the item's settings into the adapter. This wrapper, which implements
                // AdSourceErrorListener, is handed to setRewardListener, and bidding is on only
                // when confirmDialog is 1.
                adapter.setSourceType(adItem.needUp);
                adapter.onAdStart(adItem.platform, posId);
                adapter.setAdState(adItem.showCount);
                adapter.setRewardListener(this);
                adapter.setClosed(true);
                adapter.setBiddingEnabled(adItem.confirmDialog==1);
            }
        } else {
            if (warn != null) {
                retryOnFail = false;
                // the source error is passed on to the listener here
                onError2(warn);
            } else {
                onError2(new AdError2(999999, "未找到广告位"));
            }
        }
    }

    private void retryLoad(String platform, String codeKey, AdError2 warn) {

        AdConfigManager.AdItem adItem = AdConfigManager.getInstance().getAvailableAd(posId, codeId, requestedKeys, codeKey);

        loadAdWithConfig(adItem, warn);
        if (retryOnFail){
            // Replays the last requested count on the adapter now in place. For example, after
            // setShowCount(3) and a failure, the fallback adapter also gets 3.
            setShowCount(loadType);
        }
    }



    @Override
    public void setShowCount(int count) {
        // Stored before forwarding, so a later retry can replay the count even if adapter was
        // still null at this point.
        loadType=count;
        if (adapter != null) {
            adapter.setShowCount(count);
        }
    }

    @Override
    public void onAdSourceError(String platform, String codeKey, AdError2 error) {
        // Example: the first error from "ks" adds "ks" and retries with another source; a second
        // "ks" error goes straight to onError2.
        if (!requestedKeys.contains(platform)) {
            requestedKeys.add(platform);
            retryLoad(platform, codeKey, error);
        } else {
            onError2(error);
        }
    }

}
