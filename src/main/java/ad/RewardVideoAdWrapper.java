/*
 * Chooses an interstitial or full-screen video source from configuration, builds the adapter for
 * its platform, and forwards load, show and setClickable to it. Failures return through
 * onAdSourceError. The first failure from a platform records that platform, asks the config for
 * another source and calls load on the new adapter. A repeat failure from the same platform goes
 * to onError2. When a retry finds nothing, reportNoAdapter passes on the failed source's error,
 * and fallbackUsed stops the reload.
 */
package ad;

import android.app.Activity;
import android.text.TextUtils;

import com.torrino.sjmsdk.adSdk.core.SjmRewardVideoAdAdapter;

import java.util.HashSet;

import ad.adapter.SjmInterstitialAdBase;
import ad.adapter.SjmPushLogListener;
import ad.config.AdConfigManager;
import ads.express.ExpressFeedAd;
import ads.express.FullScreenVideoAdapter;
import ads.express.TtConfigChecker;
import ads.oneway.InterstitialAdapter;
import ads.oneway.InterstitialImageAdapter;
import ads.sigmob.SigmobInterstitial;
import ads.sjm.adapter.RewardVideoAdapter;
import ad.adapter2.BaiduFeedAd;
import ad.adapter2.BaiduInterstitialAd;
import ad.adapter2.BaiduVideoInterstitialAd;
import ad.adapter2.BaiduVerityFeedAd;
import ad.vlion.adapter.VlionInterstitialAdapter;
import adapter.windmill.WindMillInterstitialAdapter;
import app.ad.BaiduNativeAd;
import app.ad.mbridge.InterstitialVideoAdapter;
import app.ks.KsInterstitialAdapter;
import app.sdk.ResponseCache;
import ad.yky.YkyInterstitialAdapter;
import ad.yx.YxInterstitialAdapter;
import ad.gdt.GdtInterstitialAdapter;
import ad.gdt.GdtSdkInitializer;
import ad.common.AdError2;
import ad.common.AdSlot2;

public class RewardVideoAdWrapper extends SjmInterstitialAdBase implements SjmRewardVideoAdAdapter.AdSourceErrorListener {

    public SjmInterstitialAdBase adapter;
    /**
     * Set when a retry ends without a new adapter; it keeps retryLoad from calling load, and
     * nothing in this class clears it.
     */
    public boolean fallbackUsed;

    /**
     * Platforms that have already failed once. getAvailableAd receives it on every retry, and
     * onAdSourceError uses it to allow only one retry per platform.
     */
    public HashSet requestedKeys;

    public RewardVideoAdWrapper(Activity activity, String codeId, AdSlot2 params) {
        super(activity, codeId, params);
        if (requestedKeys == null){
            requestedKeys = new HashSet();
        }
        ResponseCache.getInstance().clearKey(codeId);
        AdConfigManager.AdItem adItem = AdConfigManager.getInstance().pickAd(posId, this.codeId);
        loadAdWithConfig(adItem, null);
    }

    /**
     * Maps the item's platform string to an adapter built with the item's adId and adListener2,
     * then applies the shared setup. An invalid item or an unknown platform ends in
     * reportNoAdapter and skips that setup.
     */
    private void loadAdWithConfig(AdConfigManager.AdItem adItem, AdError2 warn) {
        if (adItem != null && adItem.isValid()) {
            // The "gdt" and "GDT2" keys take the same path: init the SDK with the app id and key,
            // then build the same interstitial adapter.
            if (adItem.platform.equals("gdt")) {
                GdtSdkInitializer.init(getActivity(),"YOUR_APP_ID","YOUR_APP_KEY");
                adapter = new GdtInterstitialAdapter(getActivity(), adItem.adId, adListener2);
            } else if (adItem.platform.equals("GDT2")) {
                GdtSdkInitializer.init(getActivity(),"YOUR_APP_ID","YOUR_APP_KEY");
                adapter = new GdtInterstitialAdapter(getActivity(), adItem.adId, adListener2);
            } else if (adItem.platform.equals("TT")) {
                TtConfigChecker.checkTtConfig(getActivity(),"YOUR_APP_ID","YOUR_APP_KEY");
                // is_chapin 0, which is also the result when params is null or the key is missing,
                // selects the full-screen video adapter; any other value selects ExpressFeedAd.
                int isChapin=0;
                try {
                    if (adItem.params!=null)
                        isChapin=adItem.params.getInt("is_chapin");
                }catch (Exception e){}
                if(isChapin==0){
                    adapter = new FullScreenVideoAdapter(getActivity(), adItem.adId, adListener2);
                }else{
                    adapter = new ExpressFeedAd(getActivity(), adItem.adId, adListener2);
                }
            } else if (adItem.platform.equals("csjbd")){
                adapter = new FullScreenVideoAdapter(getActivity(), adItem.adId, adListener2);
            } else if (adItem.platform.equals("Sjm")) {
                adapter = new RewardVideoAdapter(getActivity(), adItem.adId, adListener2);
                // For this platform, the adapter's adId is replaced by posId after construction.
                adapter.adId= posId;
            } else if (adItem.platform.equals("BD")) {
                // The default here is 4, not the TT branch's 0. For example, {"is_chapin":2}
                // builds the feed adapter, while a missing key keeps 4 and builds the video
                // interstitial adapter, as does any value outside 1 to 4.
                int isChapin=4;
                try {
                    if (adItem.params!=null)
                        isChapin=adItem.params.getInt("is_chapin");
                }catch (Exception e){}

                if (isChapin==1){
                    adapter = new BaiduInterstitialAd(getActivity(), adItem.adId, adListener2);
                }else if (isChapin==2){
                    adapter = new BaiduFeedAd(getActivity(), adItem.adId, adListener2);
                }else if(isChapin==3){
                    adapter = new BaiduVerityFeedAd(getActivity(), adItem.adId, adListener2);
                }else if (isChapin==4){
                    adapter = new BaiduVideoInterstitialAd(getActivity(), adItem.adId, adListener2);
                }else{
                    adapter = new BaiduVideoInterstitialAd(getActivity(), adItem.adId, adListener2);
                }
            } else if (adItem.platform.equals("yx")) {
                adapter = new YxInterstitialAdapter(getActivity(), adItem.adId, adListener2);
            } else if (adItem.platform.equals("ks")) {
                // Init runs only when initSwitch is 1, and an empty or unreadable pm_appid falls
                // back to the init without an app id. The adapter is built whatever initSwitch is.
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

                adapter = new KsInterstitialAdapter(getActivity(),  adItem.adId, adListener2);
            } else if (adItem.platform.equals("ww")) {
                // videoimg 1 selects the image interstitial; 0, a missing key or any other value
                // selects the default interstitial adapter.
                int isChapin=0;
                try {
                    if (adItem.params!=null)
                        isChapin=adItem.params.getInt("videoimg");
                }catch (Exception e){}
                if (isChapin==1){
                    adapter = new InterstitialImageAdapter(getActivity(), adItem.adId, adListener2);
                }else{
                    adapter = new InterstitialAdapter(getActivity(), adItem.adId, adListener2);
                }
            } else if (adItem.platform.equals("sig")) {
                // Platform init is gated on initSwitch being 1; the adapter is created regardless.
                if (adItem.initSwitch==1) {
                    AdPlatformLoader.initSigPlatform(getActivity().getApplicationContext());
                }
                adapter = new SigmobInterstitial(getActivity(),  adItem.adId, adListener2);
            } else if (adItem.platform.equals("sigbd")) {
                adapter = new WindMillInterstitialAdapter(getActivity(),  adItem.adId, adListener2);
            } else if (adItem.platform.equals("xfly")) {
                adapter = new BaiduNativeAd(getActivity(),  adItem.adId, adListener2);
            } else if (adItem.platform.equals("rs")) {
                adapter = new VlionInterstitialAdapter(getActivity(), adItem.adId, adListener2);
            } else if (adItem.platform.equals("yky")) {
                if(adItem.initSwitch==1) {
                    AdPlatformLoader.initYkyPlatform(getActivity().getApplicationContext());
                }
                adapter = new YkyInterstitialAdapter(getActivity(),  adItem.adId, adListener2);
            } else if (adItem.platform.equals("MTG")) {
                String unitID = "";
                try {
                    if (adItem.params != null) {
                        // Read with optString, so unitID stays empty when params is null. The unit
                        // id goes to the adapter beside adId.
                        unitID = adItem.params.optString("unitID");
                    }
                } catch (Exception e) {
                }
                adapter = new InterstitialVideoAdapter(getActivity(), adItem.adId, unitID, adListener2);
            } else {
                // Returning here skips the shared setup below, which would otherwise run again on
                // the adapter left from an earlier pick.
                reportNoAdapter(warn);
                return;
            }
            // Adapters implementing SjmPushLogListener get the item's params; isAssignableFrom on
            // the runtime class acts like an instanceof test.
            if (adapter != null && SjmPushLogListener.class.isAssignableFrom(adapter.getClass())) {
                ((SjmPushLogListener) adapter).onLog(adItem.params);
            }
            if (adapter != null) {
                // Applies the item's settings. This wrapper goes in through setRewardListener, and
                // bidding is enabled only when confirmDialog is 1.
                adapter.setSourceType(adItem.needUp);
                adapter.onAdStart(adItem.platform, posId);
                adapter.setAdState(adItem.showCount);
                adapter.setRewardListener(this);
                adapter.setClosed(true);
                adapter.setBiddingEnabled(adItem.confirmDialog==1);
                // The item's params are forwarded as extra JSON; any throwable from this is
                // swallowed so it cannot abort the pick.
                try {
                    if (adItem.params!=null)
                        adapter.setExtraJson(adItem.params);
                }catch (Throwable e){}
            }
        } else {
            reportNoAdapter(warn);
        }
    }

    // No adapter for this slot: a retry reports the failed source's error through the previous
    // adapter's listener, a first pick reports error 999999.
    private void reportNoAdapter(AdError2 warn) {
        if (warn != null) {
            // This path runs only when no branch built a new adapter, so adapter still refers to
            // the one whose source failed.
            fallbackUsed = true;
            adapter.adListener2.onAdError(warn);
        } else {
            onError2(new AdError2(999999, "未找到广告位"));
        }
    }


    private void retryLoad(String platform, String codeKey, AdError2 warn) {

        AdConfigManager.AdItem adItem = AdConfigManager.getInstance().getAvailableAd(posId, codeId, requestedKeys, codeKey);

        loadAdWithConfig(adItem, warn);
        // Loads the adapter just picked. When fallbackUsed was set, the error has already been
        // reported and no load follows.
        if (!fallbackUsed){
            load();
        }
    }


    @Override
    public void setClickable(boolean isClickable) {
        super.setClickable(isClickable);
        if (adapter != null) {
            adapter.setClickable(isClickable);
        }
    }

    @Override
    public void load(){
        // load and show do nothing while no adapter exists, for example after a first pick that
        // found no source.
        if (adapter != null) {
            adapter.load();
        }
    }

    @Override
    public void show() {
        if (adapter != null) {
            adapter.show();
        }
    }

    @Override
    public void onAdSourceError(String platform, String codeKey, AdError2 error) {
        // Example: the first error from "ks" adds "ks" and retries with another source; a second
        // "ks" error goes to onError2 with no further retry.
        if (!requestedKeys.contains(platform)) {
            requestedKeys.add(platform);
            retryLoad(platform, codeKey, error);
        } else {
            onError2(error);
        }
    }

}
