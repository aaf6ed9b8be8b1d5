/*
 * Connects Baidu's CPU novel content to NovelAdAdapter. The constructor prepares a
 * CPUWebAdRequestParam builder with a user id taken from the device id and an optional
 * sub-channel. The SDK's click, impression, and read-time callbacks go to the base methods
 * reportClick, reportShow, and onTimeTick.
 */
package ad.adapter2;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.mobads.sdk.api.CPUNovelAd;
import com.baidu.mobads.sdk.api.CPUWebAdRequestParam;

import ad.adapter.NovelAdAdapter;
import core.NovelAdListener;
import device.DeviceIdUtil;

public class BaiduNovelAd extends NovelAdAdapter implements CPUNovelAd.CpuNovelListener {
    public CPUWebAdRequestParam.Builder requestBuilder;

    public BaiduNovelAd(Activity context, NovelAdListener ol, String key, String subCh) {
        super(context, ol, key);
        String uc = DeviceIdUtil.getDeviceId(context);
        // The device id must be at least 16 characters long; a shorter id makes substring throw
        // StringIndexOutOfBoundsException.
        uc = uc.substring(0, 16).substring(0, 16);
        requestBuilder = new CPUWebAdRequestParam.Builder();
        requestBuilder.setCustomUserId(uc);
        // The sub-channel is set only when subCh is neither null nor empty.
        if (!TextUtils.isEmpty(subCh)) requestBuilder.setSubChannelId(subCh);
    }
    @Override
    public void onAdClick() {
        reportClick();
    }

    @Override
    public void onAdImpression() {
        reportShow();
    }

    @Override
    public void onReadTime(long l) {
        // The read time from the SDK is passed to the base class unchanged.
        onTimeTick(l);
    }
}
