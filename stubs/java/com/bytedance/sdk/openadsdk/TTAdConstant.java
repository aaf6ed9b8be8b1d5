package com.bytedance.sdk.openadsdk;

/** Stand-in for the CSJ (Pangle) ad SDK (com.bytedance.sdk.openadsdk): its constants. */
public interface TTAdConstant {
    int INTERACTION_TYPE_BROWSER = 2;
    int INTERACTION_TYPE_LANDING_PAGE = 3;
    int INTERACTION_TYPE_DOWNLOAD = 4;
    int VERTICAL = 1;
    int HORIZONTAL = 2;
}
