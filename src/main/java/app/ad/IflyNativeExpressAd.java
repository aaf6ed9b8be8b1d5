/*
 * Shows an IFLYNativeAd as a banner. Both constructors create the SDK ad with this object as
 * listener and set the same parameters. load() empties the banner container and requests an ad.
 * show() inflates a poster layout into adContainer once nativeData exists. Poster clicks go to the
 * SDK, while the close icon hides the views and empties adContainer. setExtraJson, getPrice and
 * getSharedPrice all read or write the shared price field.
 */
package app.ad;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.shu.priory.IFLYNativeAd;
import com.shu.priory.conn.NativeDataRef;
import com.shu.priory.listener.IFLYBaseAdListener;
import top.calmetra.cycapp.R;
import com.torrino.sjmsdk.ad.natives.SjmNativeAdContainer;

import org.json.JSONObject;

import sjm.xuitls.x;

import ad.adapter.SjmBannerAdBase;
import device.DeviceIdUtil;
import ad.common.AdSlotParams;

public class IflyNativeExpressAd extends SjmBannerAdBase implements IFLYBaseAdListener {
	public IFLYNativeAd iflyAd;
	public NativeDataRef nativeData;
	public SjmNativeAdContainer adContainer2;
	public ImageView posterView;
	public ImageView closeView;

	public IflyNativeExpressAd(Activity context, String appId, AdSlotParams adslotParams) {
		super(context, appId, adslotParams);
		if (iflyAd == null) {
			iflyAd = new IFLYNativeAd(getActivity(),appId, this);
		}
		iflyAd.setParameter("oaid", DeviceIdUtil.getOaid(getActivity()));
		iflyAd.setParameter("debug_mode", true);
		iflyAd.setParameter("bid_floor", 0.01);
	}

	@Override
	public void load() {
		clearContainer();
		iflyAd.loadAd();
	}

	/**
	 * Same setup as the other constructor, except the banner container is also passed to the base.
	 */
	public IflyNativeExpressAd(Activity context, String appId, AdSlotParams adslotParams, ViewGroup bannerContainer) {
		super(context, appId, adslotParams, bannerContainer);
		if (iflyAd == null) {
			iflyAd = new IFLYNativeAd(getActivity(),appId, this);
		}
		iflyAd.setParameter("oaid", DeviceIdUtil.getOaid(getActivity()));
		iflyAd.setParameter("debug_mode", true);
		iflyAd.setParameter("bid_floor", 0.01);
	}

	@Override
	public void show() {
		if (nativeData == null) {
			notifyNotLoaded();
			return;
		}
		// Renders into the base class's adContainer. adContainer2 is a different field: it holds a
		// view found inside the inflated layout.
		renderAd(adContainer);
	}

	public void setRefresh(int i) {
	}

	@Override
	public void setContainer(ViewGroup container) {
		super.setContainer(container);
	}

	/**
	 * show checks nativeData before calling this, because it is read without a null check.
	 */
	private void renderAd(final ViewGroup container) {
		// Inflated without a parent; the view is added to the container further down, after the
		// container's old children are removed.
		View adView = LayoutInflater.from(getActivity()).inflate(R.layout.sjm_express_view,null);
		adContainer2 = (SjmNativeAdContainer) adView.findViewById(R.id.sjm_nativeAdContainer);
		posterView = (ImageView) adView.findViewById(R.id.sjm_img_poster);
		closeView = (ImageView) adView.findViewById(R.id.sjm_close_iv);

		adContainer2.setVisibility(View.VISIBLE);
		posterView.setVisibility(View.VISIBLE);
		closeView.setVisibility(View.VISIBLE);

		posterView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				nativeData.onClick(view,new Object[]{});
				nativeData.showIntroduce();
			}
		});

		closeView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hideAd();
			}
		});
		// bind is called without a callback, so exposure and notifyShow follow as soon as the view
		// is attached, not after the poster image has loaded.
		String url = nativeData.getImgUrl();
		x.image().bind(posterView, url);

		// Removing the old children first keeps a single ad view in the container.
		container.removeAllViews();
		container.addView(adView);
		nativeData.onExposure(posterView);

		notifyShow();
	}

	/**
	 * Same mapping as the interstitial adapter: code 0 reports reason 105, and any other code
	 * reports 101 with the price as text.
	 */
	@Override
	public void onBidResult(int code, int price, String message) {
		if (nativeData != null) {
			if (code == 0){
				nativeData.onBiddingFailure(105,"no data");
			}else {
				nativeData.onBiddingFailure(101, price+"");
			}
		}
	}

	@Override
	public void onPrepare() {
		if (nativeData != null) {
			nativeData.onBiddingSuccess();
		}
	}

	@Override
	public void setExtraJson(JSONObject extra) {
		super.setExtraJson(extra);
		try {
			splashRatio = Float.parseFloat(extra.optString("sharing", "0.8"));
		} catch (Throwable e) {
		}
		try {
			price = extra.optInt("price", 400);
		} catch (Throwable e) {
		}
	}

	@Override
	public int getPrice() {
		try {
			if (nativeData != null) {
				nativeData.getPrice();
				price = (int) (nativeData.getPrice() * 100.0);
			}
		} catch (Throwable ee) {
			ee.getMessage();
		}
		return price;
	}
	/**
	 * Refreshes price from the SDK the same way getPrice does, then scales it by splashRatio. For
	 * example, 250 with a ratio of 0.8 gives 200.
	 */
	@Override
	public int getSharedPrice() {
		try {
			if (nativeData != null) {
				nativeData.getPrice();
				price = (int) (nativeData.getPrice() * 100.0);
			}
		} catch (Throwable e) {
		}
		// price scaled by the sharing ratio
		return (int) (price * splashRatio);
	}

	/**
	 * Hides the three views of the latest layout, empties adContainer if it has children, and only
	 * then calls notifyClose.
	 */
	private void hideAd() {
		adContainer2.setVisibility(View.GONE);
		posterView.setVisibility(View.GONE);
		closeView.setVisibility(View.GONE);
		if (adContainer.getChildCount() > 0) {
			adContainer.removeAllViews();
		}
		notifyClose();
	}



	/**
	 * Runs only when both adContainer and the SDK ad exist. load() calls it so the previous ad is
	 * removed before the new request.
	 */
	private void clearContainer() {
		if (adContainer != null && iflyAd != null) {
			adContainer.removeAllViews();
		}
	}
}
