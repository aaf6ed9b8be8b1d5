package com.bytedance.sdk.openadsdk;

/** Stand-in for the CSJ (Pangle) ad SDK (com.bytedance.sdk.openadsdk): what the host lets the SDK read of the device. */
public abstract class TTCustomController {
    public boolean isCanUseLocation() { return false; }
    public LocationProvider getTTLocation() { return null; }
    public boolean isCanUsePhoneState() { return false; }
    public String getDevImei() { return ""; }
    public boolean isCanUseWifiState() { return false; }
    public String getMacAddress() { return ""; }
    public boolean isCanUseWriteExternal() { return false; }
    public String getDevOaid() { return ""; }
    public String getAndroidId() { return ""; }
    public boolean isCanUseAndroidId() { return false; }
}
