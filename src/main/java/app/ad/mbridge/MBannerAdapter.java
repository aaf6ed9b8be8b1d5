/*
 * Shows an MBridge banner inside a host container and relays its callbacks to SjmBannerAdBase.
 * Each constructor builds and initialises the banner view and registers this object as its
 * listener; the one taking a container attaches at once, while the other waits for setContainer.
 * attachBanner empties the container and inserts the banner sized to the screen width. load asks
 * the view to fetch an ad, after which success, impression, failure (code 1001), click and close
 * arrive as base-class notifications.
 */
package app.ad.mbridge;

import android.app.Activity;
import android.graphics.Point;
import android.view.Display;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mbridge.msdk.out.BannerAdListener;
import com.mbridge.msdk.out.BannerSize;
import com.mbridge.msdk.out.MBBannerView;
import com.mbridge.msdk.out.MBridgeIds;

import ad.adapter.SjmBannerAdBase;
import ad.common.AdError2;
import ad.common.AdSlotParams;

public class MBannerAdapter extends SjmBannerAdBase implements BannerAdListener {

    public MBBannerView bannerView;
    public MBannerAdapter(Activity activity, String posId, String posId2, AdSlotParams adParams) {
        super(activity, posId, adParams);
        bannerView = new MBBannerView(activity);
        // Both constructors use the same size and the same ids, so a change here must be made in
        // both.
        bannerView.init(new BannerSize(5, 1294, 80), posId, posId2);
        bannerView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // add the listener
        bannerView.setBannerAdListener(this);
    }

    public void setRefreshInterval(int interval) {
        // The interval goes straight to the view's refresh timer without any range check.
        bannerView.setRefreshTime(interval);
    }

    @Override
    public void load() {
        bannerView.load();
    }

    public MBannerAdapter(Activity activity, String posId, String posId2, AdSlotParams adParams, ViewGroup viewGroup) {
        super(activity, posId, adParams, viewGroup);
        bannerView = new MBBannerView(activity);
        bannerView.init(new BannerSize(5, 1294, 80), posId, posId2);
        bannerView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // add the listener
        bannerView.setBannerAdListener(this);

        // Attaching here lets a caller that supplies the container up front skip setContainer.
        attachBanner();
    }

    @Override
    public void setContainer(ViewGroup viewGroup) {
        super.setContainer(viewGroup);
        attachBanner();

    }

    private void attachBanner() {
        if (adContainer != null) {
            // Clearing first means repeated calls leave exactly one banner in the container; with
            // no container set nothing happens.
            adContainer.removeAllViews();
            if (bannerView != null) {
                // These params replace the ones set in the constructor, so the attached banner is
                // screen-wide regardless of which constructor ran.
                adContainer.addView(bannerView, createBannerLayoutParams());
            }
        }
    }

    public final FrameLayout.LayoutParams createBannerLayoutParams() {
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point displaySize = new Point();
        display.getSize(displaySize);
        // Height keeps a 6.4 to 1 width-to-height ratio: a 1080-pixel-wide display gives 1080 /
        // 6.4 = 168.75, rounded to 169.
        int bannerHeight = Math.round((float) displaySize.x / 6.4f);
        return new FrameLayout.LayoutParams(displaySize.x, bannerHeight);
    }

    // methods from Mintegral BannerAdListener
    @Override
    public void onLoadSuccessed(MBridgeIds ids) {
        onAdLoaded();
    }

    @Override
    public void onLogImpression(MBridgeIds ids) {
        notifyShow();
    }

    @Override
    public void onLoadFailed(MBridgeIds ids, String msg) {
        onError2(new AdError2(1001, msg));
    }

    @Override
    public void onClick(MBridgeIds ids) {
        notifyClick();
    }

    @Override
    public void onLeaveApp(MBridgeIds ids) {
    }

    @Override
    public void showFullScreen(MBridgeIds ids) {
    }

    @Override
    public void closeFullScreen(MBridgeIds ids) {
    }

    @Override
    public void onCloseBanner(MBridgeIds ids) {
        notifyClose();
    }


}
