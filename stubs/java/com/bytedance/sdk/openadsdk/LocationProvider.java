package com.bytedance.sdk.openadsdk;

/** Stand-in for the CSJ (Pangle) ad SDK (com.bytedance.sdk.openadsdk): the location the host gives the SDK. */
public interface LocationProvider {
    double getLatitude();

    double getLongitude();
}
