package com.shu.priory;

import android.app.Activity;

import com.shu.priory.listener.IFLYBaseAdListener;

/** Stand-in for iFLYTEK's ad SDK (com.shu.priory): a native ad load. */
public class IFLYNativeAd extends IFLYAdBase {
    public IFLYNativeAd(Activity activity, String adUnitId, IFLYBaseAdListener listener) {
        super(adUnitId);
    }
}
