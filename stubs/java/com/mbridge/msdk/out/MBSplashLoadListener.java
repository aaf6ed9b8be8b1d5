package com.mbridge.msdk.out;

/** Stand-in for the Mintegral ad SDK (com.mbridge.msdk): a splash's load events. */
public interface MBSplashLoadListener {
    void onLoadSuccessed(MBridgeIds ids, int requestType);

    void onLoadFailed(MBridgeIds ids, String msg, int requestType);

    void isSupportZoomOut(MBridgeIds ids, boolean support);
}
