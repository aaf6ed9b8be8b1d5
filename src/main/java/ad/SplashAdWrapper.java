/*
 * Wraps a native express ad drawn into a given container, choosing its source from configuration
 * and building the matching adapter. loadAdWithConfig maps the platform string to an adapter
 * created with that container and applies the shared setup. load, setExpanded and setAdListener
 * forward to whichever adapter is current. On the first failure from a platform, onAdSourceError
 * records it, and retryLoad picks another source, re-attaches the stored listener and loads again.
 * A repeat failure from the same platform, or a retry that finds no source, is reported through
 * onError2.
 */
package ad;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.torrino.sjmsdk.adSdk.core.SjmRewardVideoAdAdapter;

import java.util.ArrayList;
import java.util.HashSet;

import ad.adapter.SjmNativeExpressAdBase;
import ad.adapter.SjmPushLogListener;
import ad.config.AdConfigManager;
import ads.express.ExpressBannerAd;
import ads.express.TtConfigChecker;
import ads.oneway.FeedAdapter;
import ads.sjm.adapter.ExpressAdapter;
import adapter.windmill.WindMillNativeAdapter;
import app.ad.IflyFeedAd;
import app.ad.mbridge.NativeAdvancedAdapter;
import app.ks.KsFeedViewAdapter;
import ad.adapter2.BaiduFeedAdContainer;
import ad.vlion.adapter.VlionFeedAdapter;
import app.sdk.ResponseCache;
import ad.yky.YkyNativeExpressAdapter;
import ad.yx.YxNativeExpressAdapter;
import ad.gdt.GdtNativeExpressAdapter;
import ad.gdt.GdtSdkInitializer;
import ad.common.AdError2;
import ad.common.AdSlot3;
import ad.common.FeedParams;
import ad.beizi.BeiziNativeExpressAdapter;

public class SplashAdWrapper extends SjmNativeExpressAdBase implements SjmRewardVideoAdAdapter.AdSourceErrorListener {

    public SjmNativeExpressAdBase adapter;

    /**
     * Reset to true at the start of each retry and cleared when the retry finds no valid item;
     * retryLoad calls load only while it is true.
     */
    public boolean loading=true;

    /**
     * Platform strings already retried once. It is passed, with the failing codeKey, to
     * getAvailableAd on each retry.
     */
    public HashSet requestedKeys;

    /**
     * Last listener given to setAdListener, kept so a retry can attach it to the newly built
     * adapter.
     */
    public AdSlot3 listener;

    public SplashAdWrapper(Activity activity, String codeId, FeedParams feedParams, ViewGroup container) {
        super(activity, codeId, feedParams,container);
        if (requestedKeys == null){
            requestedKeys = new HashSet();
        }
        ResponseCache.getInstance().clearKey(codeId);
        AdConfigManager.AdItem adItem = AdConfigManager.getInstance().pickAd(posId, this.codeId);
        loadAdWithConfig(adItem, null);
    }

    /**
     * A null warn marks the first pick, where a missing source is error 999999; a non-null warn
     * marks a retry, where the failed source's error is reported. A valid item whose platform
     * matches no branch, or "gdt"/"GDT2" with interfaceType 2, builds nothing, and adapter keeps
     * its previous value.
     */
    private void loadAdWithConfig(AdConfigManager.AdItem adItem, AdError2 warn) {
        if (adItem != null && adItem.isValid()) {
            // Both gdt keys run the SDK init before the interfaceType check, so init happens even
            // when no adapter is built.
            if (adItem.platform.equals("gdt")) {
                GdtSdkInitializer.init(getActivity(), "YOUR_APP_ID", "YOUR_APP_KEY");
                if (adItem.interfaceType != 2) {
                    adapter = new GdtNativeExpressAdapter(getActivity(), adItem.adId, null, container);
                }
            } else if (adItem.platform.equals("GDT2")) {
                GdtSdkInitializer.init(getActivity(), "YOUR_APP_ID", "YOUR_APP_KEY");
                if (adItem.interfaceType != 2) {
                    adapter = new GdtNativeExpressAdapter(getActivity(), adItem.adId, null, container);
                }
            } else if (adItem.platform.equals("ks")) {
                // Init runs only when initSwitch is 1. Null params or a missing pm_appid leaves
                // the id empty and selects the init without an app id.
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
                adapter = new KsFeedViewAdapter(getActivity(), adItem.adId, null, container);
            } else if (adItem.platform.equals("TT")) {
                TtConfigChecker.checkTtConfig(getActivity(), "YOUR_APP_ID", "YOUR_APP_KEY");
                adapter = new ExpressBannerAd(getActivity(), adItem.adId, null, container);
            } else if (adItem.platform.equals("csjbd")) {
                adapter = new ExpressBannerAd(getActivity(), adItem.adId, null, container);
            } else if (adItem.platform.equals("sigbd")) {
                adapter = new WindMillNativeAdapter(getActivity(), adItem.adId, null, container);
            } else if (adItem.platform.equals("Sjm")) {
                // load_type stays 0 when params is null or the key is missing, and it is passed to
                // the adapter constructor.
                int loadType=0;
                try {
                    if (adItem.params!=null)
                        loadType = adItem.params.getInt("load_type");
                }catch (Exception e){}
                adapter = new ExpressAdapter(getActivity(), adItem.adId, null, container,loadType);
                // Unlike the other branches, this sets the wrapper's own adId to posId, not the
                // adapter's.
                adId = posId;
            } else if (adItem.platform.equals("BD")) {
                adapter = new BaiduFeedAdContainer(getActivity(), adItem.adId, null, container);
            } else if (adItem.platform.equals("ww")) {
                adapter = new FeedAdapter(getActivity(), adItem.adId, null, container);
            } else if (adItem.platform.equals("yx")) {
                adapter = new YxNativeExpressAdapter(getActivity(), adItem.adId, null, container);
            } else if (adItem.platform.equals("MTG")) {
                String unitID = "";
                try {
                    if (adItem.params != null) {
                        unitID = adItem.params.optString("unitID");
                    }
                } catch (Exception e) {
                }
                adapter = new NativeAdvancedAdapter(getActivity(), adItem.adId, unitID, null, container);
            } else if (adItem.platform.equals("yky")) {
                if(adItem.initSwitch==1) {
                    AdPlatformLoader.initYkyPlatform(getActivity().getApplicationContext());
                }
                adapter = new YkyNativeExpressAdapter(getActivity(), adItem.adId, null, container);
            }else if (adItem.platform.equals("beizi")) {
                adapter = new BeiziNativeExpressAdapter(getActivity(), adItem.adId, null, container);
            }else if (adItem.platform.equals("rs")) {
                adapter = new VlionFeedAdapter(getActivity(), adItem.adId, null, container);
            }else if (adItem.platform.equals("xfly")){
                adapter = new IflyFeedAd(getActivity(), adItem.adId, null, container);
            }
            if (adapter != null && SjmPushLogListener.class.isAssignableFrom(adapter.getClass())) {
                ((SjmPushLogListener) adapter).onLog(adItem.params);
            }
            if (adapter != null) {
                // Shared setup for the new adapter: the wrapper is passed to setRewardListener,
                // and bidding is enabled only when confirmDialog is 1.
                adapter.setSourceType(adItem.needUp);
                adapter.onAdStart(adItem.platform, posId);
                adapter.setAdState(adItem.showCount);
                adapter.setRewardListener(this);
                adapter.setClosed(true);
                adapter.setBiddingEnabled(adItem.confirmDialog==1);
                try {
                    // Any throwable while forwarding the extra JSON is swallowed and does not stop
                    // the setup.
                    if (adItem.params!=null)
                        adapter.setExtraJson(adItem.params);
                }catch (Throwable e){}
            }
        } else {
            if (warn != null) {
                // Stops retryLoad from loading after the error has been reported.
                loading = false;
                // report the error of the source that failed
                onError2(warn);
            } else {
                onError2(new AdError2(999999, "未找到广告位"));
            }
        }
    }


    private void retryLoad(String platform, String codeKey, AdError2 warn) {
        loading = true;
        ArrayList keylist=new ArrayList();
        keylist.addAll(requestedKeys);
        AdConfigManager.AdItem adItem = AdConfigManager.getInstance().getAvailableAd(posId, codeId, requestedKeys, codeKey);
        loadAdWithConfig(adItem, warn);
        // Each adapter is constructed with a null listener, so the stored listener is attached
        // before load.
        if(listener!=null)
            setAdListener(listener);
        if (loading){
            // Loads the newly picked adapter. When the retry found no item, loading is false and
            // the error has already gone to onError2.
            load();
        }
    }




    @Override
    public void setAdListener(AdSlot3 listener) {
        // Stored even when adapter is null, so a later retry can attach it.
        this.listener=listener;
        if (adapter != null) {
            adapter.setAdListener(listener);
        }
    }

    @Override
    public void setExpanded(boolean isExpanded){
        // Ignored until an adapter exists. The value is not stored, so an adapter built by a retry
        // does not receive it.
        if (adapter != null) {
            adapter.setExpanded(isExpanded);
        }
    }

    @Override
    public void load(){
        if (adapter != null) {
            adapter.load();
        }
    }

    @Override
    public void onAdSourceError(String platform, String codeKey, AdError2 error) {
        // One retry per platform: the first error from "TT" adds "TT" and retries; another "TT"
        // error goes straight to onError2.
        if (!requestedKeys.contains(platform)) {
            requestedKeys.add(platform);
            retryLoad(platform, codeKey, error);
        } else {
            onError2(error);
        }
    }

}
