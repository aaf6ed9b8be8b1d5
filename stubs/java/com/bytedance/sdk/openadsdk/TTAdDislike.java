package com.bytedance.sdk.openadsdk;

/** Stand-in for the CSJ (Pangle) ad SDK (com.bytedance.sdk.openadsdk): the "not interested" menu of an ad. */
public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }
}
