package com.shu.priory.conn;

import android.view.View;

/** Stand-in for iFLYTEK's ad SDK (com.shu.priory): a loaded native ad (a placeholder: texts, no picture). */
public class NativeDataRef extends AdDataRef {
    private final String adUnitId;

    public NativeDataRef(String adUnitId) { this.adUnitId = adUnitId; }

    public String getTitle() { return "Ad"; }

    public String getDesc() { return adUnitId; }

    public String getImgUrl() { return ""; }

    public boolean onExposure(View view) { return true; }

    public boolean onClick(View view, Object... extra) { return true; }

    public void showIntroduce() { }
}
