/*
 * Picks the configured content-ad source for a code id and, when that source is the "bdnovel"
 * platform, builds its adapter into the public adapter field. Any other valid source leaves
 * adapter null, and a missing or invalid pick is reported as error 999999.
 */
package ad;

import android.app.Activity;
import android.util.Log;

import contract.ContentLoadable;

import ad.adapter.NovelAdAdapter;
import ad.adapter2.BaiduNovelAd;
import ad.config.AdConfigManager;
import app.sdk.ResponseCache;
import ad.common.AdError2;
import api.AdSlot4;

public class ContentAdWrapper extends NovelAdAdapter implements ContentLoadable {

    public static final String TAG = "j";

    public NovelAdAdapter adapter;

    public ContentAdWrapper(Activity activity, AdSlot4 params, String codeId) {
        super(activity, params, codeId);
        // Drops the ResponseCache entry for this code id before the source is picked.
        ResponseCache.getInstance().clearKey(codeId);
        AdConfigManager.AdItem adInfo = AdConfigManager.getInstance().pickAd(codeId, "ContentAD");
        if(adInfo!=null&&adInfo.isValid()){
            Log.i(TAG,adInfo.platform);
            Log.i(TAG,adInfo.adId);
            if (adInfo.platform.equals("bdnovel")) {
                String subChannelId = "";
                try{
                    // Null params or a missing key leaves subChannelId empty, and the throwable is
                    // swallowed.
                    if (adInfo.params != null)subChannelId = adInfo.params.getString("subChannelId");
                }catch (Throwable e) {}
                adapter = new BaiduNovelAd(activity, params, adInfo.adId,subChannelId);
            }
        }else{
            reportError(new AdError2(999999, "未找到广告位"));
        }
    }
}
