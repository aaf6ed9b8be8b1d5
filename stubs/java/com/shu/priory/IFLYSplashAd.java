package com.shu.priory;

import android.app.Activity;
import android.view.ViewGroup;

import com.shu.priory.listener.IFLYSplashListener;

import standin.PlaceholderAd;

/** Stand-in for iFLYTEK's ad SDK (com.shu.priory): a splash, shown in a container once loaded. */
public class IFLYSplashAd extends IFLYAdBase {
    public IFLYSplashAd(Activity activity, String adUnitId, IFLYSplashListener listener) {
        super(adUnitId);
    }

    public void showAd(ViewGroup container) {
        if (!loaded || container == null) return;
        loaded = false;
        container.addView(PlaceholderAd.splash(container.getContext(), null, null, skipped -> { }));
    }
}
