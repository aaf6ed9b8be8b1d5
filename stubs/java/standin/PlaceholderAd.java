package standin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Shared part of the ad networks' stand-ins (stubs/java/com/bytedance, com/kwad, com/qq/e, ...):
 * what a network answers for a slot. A network knows every slot id except an empty one and those
 * listed (comma-separated) in the system property ads.standin.unknownSlots; a known slot loads a
 * plain placeholder ad view that reports clicks, a splash closes after its countdown or its skip
 * button, a full-screen ad (interstitial, reward video) shows in a dialog with a close button, and a
 * reward video reports its reward once its play time is over.
 */
public final class PlaceholderAd {
    /** Play time of a reward video, and countdown of a splash. */
    public static final long VIDEO_MS = 5000;
    public static final long SPLASH_MS = 3000;

    public static final Handler MAIN = new Handler(Looper.getMainLooper());

    private PlaceholderAd() {
    }

    private static java.lang.ref.WeakReference<Activity> current = new java.lang.ref.WeakReference<>(null);
    private static boolean tracking;

    /**
     * For networks that show their full-screen ads without being given an Activity: from the
     * network's start on, the resumed activity is the one they show in.
     */
    public static synchronized void track(Context context) {
        if (tracking || !(context.getApplicationContext() instanceof android.app.Application)) return;
        tracking = true;
        ((android.app.Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(
                new android.app.Application.ActivityLifecycleCallbacks() {
                    @Override public void onActivityResumed(Activity a) { current = new java.lang.ref.WeakReference<>(a); }
                    @Override public void onActivityCreated(Activity a, android.os.Bundle b) { current = new java.lang.ref.WeakReference<>(a); }
                    @Override public void onActivityStarted(Activity a) { }
                    @Override public void onActivityPaused(Activity a) { }
                    @Override public void onActivityStopped(Activity a) { }
                    @Override public void onActivitySaveInstanceState(Activity a, android.os.Bundle b) { }
                    @Override public void onActivityDestroyed(Activity a) { }
                });
    }

    public static Activity currentActivity() {
        return current.get();
    }

    public static boolean knows(String slotId) {
        if (slotId == null || slotId.isEmpty()) return false;
        String unknown = System.getProperty("ads.standin.unknownSlots", "");
        for (String s : unknown.split(",")) {
            if (s.trim().equals(slotId)) return false;
        }
        return true;
    }

    /** Runs on the main thread, after the current message (as a network answers a load). */
    public static void post(Runnable r) {
        MAIN.post(r);
    }

    /** A plain ad view: a labelled block that calls onClick when clicked. */
    public static View view(Context context, String label, Runnable onClick) {
        TextView v = new TextView(context);
        v.setText(label);
        v.setGravity(Gravity.CENTER);
        v.setBackgroundColor(Color.LTGRAY);
        v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (onClick != null) v.setOnClickListener(x -> onClick.run());
        return v;
    }

    /**
     * A splash: its view with a skip button. Once the view is on screen onShow runs and the
     * countdown starts; onClose(skipped) runs once, on skip or at the countdown's end.
     */
    public static View splash(Context context, Runnable onShow, Runnable onClick,
                              java.util.function.Consumer<Boolean> onClose) {
        FrameLayout root = new FrameLayout(context);
        root.addView(view(context, "Ad", onClick));
        TextView skip = new TextView(context);
        skip.setText("Skip");
        root.addView(skip, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        boolean[] done = {false};
        Runnable end = () -> {
            if (!done[0]) {
                done[0] = true;
                onClose.accept(false);
            }
        };
        skip.setOnClickListener(x -> {
            if (!done[0]) {
                done[0] = true;
                MAIN.removeCallbacks(end);
                onClose.accept(true);
            }
        });
        root.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            private boolean shown;

            @Override
            public void onViewAttachedToWindow(View v) {
                if (shown) return;
                shown = true;
                if (onShow != null) onShow.run();
                MAIN.postDelayed(end, SPLASH_MS);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        return root;
    }

    /**
     * A full-screen ad in a dialog. onShow runs when it shows, onClick on a click of the ad,
     * onPlayed when its play time is over (null: none), onClose(played) when the close button
     * dismisses it.
     */
    public static Dialog fullScreen(Activity activity, Runnable onShow, Runnable onClick, Runnable onPlayed,
                                    java.util.function.Consumer<Boolean> onClose) {
        Dialog d = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(activity);
        root.addView(view(activity, "Ad", onClick));
        TextView close = new TextView(activity);
        close.setText("Close");
        root.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        d.setContentView(root);
        d.setCancelable(false);
        boolean[] over = {false};
        Runnable played = () -> {
            over[0] = true;
            if (onPlayed != null) onPlayed.run();
        };
        close.setOnClickListener(x -> {
            MAIN.removeCallbacks(played);
            d.dismiss();
            if (onClose != null) onClose.accept(over[0]);
        });
        d.show();
        if (onShow != null) onShow.run();
        MAIN.postDelayed(played, VIDEO_MS);
        return d;
    }
}
