package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import standin.PlaceholderAd;

/** Stand-in for the CSJ (Pangle) ad SDK (com.bytedance.sdk.openadsdk): a loaded express ad; render makes its placeholder view, which can also show as a dialog. */
public class TTNativeExpressAd {
    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }

    private final Context context;
    private final AdSlot slot;
    private ExpressAdInteractionListener listener;
    private View view;

    TTNativeExpressAd(Context context, AdSlot slot) {
        this.context = context;
        this.slot = slot;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener l) { this.listener = l; }

    /**
     * The dislike callback, download listener and slide interval are all ignored in this stub.
     */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) { }

    public void setDownloadListener(TTAppDownloadListener l) { }

    public void setSlideIntervalTime(int ms) { }

    /**
     * Always a landing page here; the SDK reports the loaded ad's own type.
     */
    public int getInteractionType() { return TTAdConstant.INTERACTION_TYPE_LANDING_PAGE; }

    public View getExpressAdView() {
        if (view == null) {
            view = PlaceholderAd.view(context, "Ad", () -> {
                if (listener != null) listener.onAdClicked(view, getInteractionType());
            });
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (listener != null) listener.onAdShow(v, getInteractionType());
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
        return view;
    }

    /**
     * Render always succeeds in this stub, reporting the size asked for in the slot rather than a
     * measured one.
     */
    public void render() {
        PlaceholderAd.post(() -> {
            if (listener != null) listener.onRenderSuccess(getExpressAdView(), slot.expressWidth, slot.expressHeight);
        });
    }

    public void showInteractionExpressAd(Activity activity) {
        ExpressAdInteractionListener l = listener;
        PlaceholderAd.fullScreen(activity,
                () -> { if (l != null) l.onAdShow(view, getInteractionType()); },
                () -> { if (l != null) l.onAdClicked(view, getInteractionType()); },
                null,
                played -> { if (l instanceof AdInteractionListener) ((AdInteractionListener) l).onAdDismiss(); });
    }
}
