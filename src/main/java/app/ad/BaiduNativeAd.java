/*
 * Adapts an IFLYNativeAd native ad to the interstitial base and shows it in a dialog. The
 * constructor creates the SDK ad with this object as listener. load() asks the SDK for an ad, and
 * show() renders nativeData into an inflated layout inside a SjmCommonDialog. The price and
 * bidding methods and the rendering code all read the shared nativeData field. Prices come from
 * the extra JSON settings, or from the SDK price in hundredths once data is present.
 */
package app.ad;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.shu.priory.IFLYNativeAd;
import com.shu.priory.conn.NativeDataRef;
import com.shu.priory.listener.IFLYBaseAdListener;
import com.torrino.sjmdaly.R$layout;
import top.calmetra.cycapp.R;
import com.torrino.sjmsdk.utils.SjmCommonDialog;

import org.json.JSONObject;


import sjm.xuitls.common.Callback;
import sjm.xuitls.x;

import ad.adapter.SjmInterstitialAdBase;
import device.DeviceIdUtil;
import ad.common.AdError2;
import ad.common.AdSlot2;

public class BaiduNativeAd extends SjmInterstitialAdBase implements IFLYBaseAdListener{

	public static final String TAG = BaiduNativeAd.class.getSimpleName();
	public IFLYNativeAd iflyAd;
	public boolean loading;
	public View adView;
	public SjmCommonDialog dialog;
	public NativeDataRef nativeData;


	public BaiduNativeAd(Activity ctx, String appId, AdSlot2 posId) {
		super(ctx, appId, posId);
		if (iflyAd == null) {
			iflyAd = new IFLYNativeAd(
					getActivity(),appId, this);
		}
		// Parameters go to the SDK instance before load() calls loadAd, so each request carries
		// the oaid from DeviceIdUtil, debug mode and a 0.01 bid floor.
		iflyAd.setParameter("oaid", DeviceIdUtil.getOaid(getActivity()));
		iflyAd.setParameter("debug_mode", true);
		iflyAd.setParameter("bid_floor", 0.01);
	}

	/**
	 * interstitialPrice holds the price: the SDK price times 100 once data exists (e.g. 2.5 gives 250),
	 * otherwise the configured value.
	 */
	@Override
	public int getPrice() {
		// If the SDK throws any Throwable, interstitialPrice keeps its earlier value, such as the
		// one set by setExtraJson.
		try {
			if (nativeData != null) {
				nativeData.getPrice();
				interstitialPrice = (int) (nativeData.getPrice() * 100.0);
			}
		} catch (Throwable e) {
			e.getMessage();
		}
		return interstitialPrice;
	}

	/**
	 * Both branches report a bidding failure to the SDK. Code 0 becomes reason 105 with "no data";
	 * any other code becomes reason 101 with the price as text, so a price of 300 is sent as
	 * "300". Nothing is sent without nativeData.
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

	/**
	 * Confirms the bid to the SDK through onBiddingSuccess, but only when data exists.
	 */
	@Override
	public void onPrepare() {
		if (nativeData != null) {
			nativeData.onBiddingSuccess();
		}
	}

    /**
     * "sharing" is read as a string into expandRatio (default 0.8), and "price" into
     * interstitialPrice (default 400). Each read has its own try, so a sharing value that fails to
     * parse leaves expandRatio unchanged but still lets the price be read.
     */
    @Override
    public void setExtraJson(JSONObject extra) {
        super.setExtraJson(extra);
        try {
            expandRatio = Float.parseFloat(extra.optString("sharing", "0.8"));
        } catch (Throwable e) {
        }
        try {
            interstitialPrice = extra.optInt("price", 400);
        } catch (Throwable e) {
        }
    }

	/**
	 * Starts an SDK request; its results come back through the IFLYBaseAdListener callbacks on
	 * this object.
	 */
	@Override
	public void load() {
		loading = false;
		iflyAd.loadAd();
	}

	@Override
	public void show() {
		// Rendering needs both the SDK ad and its data; without them the caller gets
		// notifyNotLoaded and no dialog.
		if(null != iflyAd && null != nativeData) {
			renderNativeView(getActivity());
		} else {
			notifyNotLoaded();
		}

	}
	/**
	 * show checks iflyAd and nativeData before calling this. Rendering reads nativeData without a
	 * null check.
	 */
	public void renderNativeView(Activity ctx) {
		// The layout is inflated without a parent, because it later becomes the whole dialog
		// content.
		adView = LayoutInflater.from(ctx).inflate(R$layout
				.sjm_bd_feed_native_ad, null, false);
		TextView tvTitle = adView.findViewById(R.id.sjm_native_title);
		TextView tvDesc = adView.findViewById(R.id.sjm_native_text);
		ImageView ivLogo = adView.findViewById(R.id.sjm_native_baidulogo);
		ImageView ivMainImage = adView.findViewById(R.id.sjm_native_main_image);
		ImageButton btnClose  = adView.findViewById(R.id.sjm_button_close);
		FrameLayout flClick  = adView.findViewById(R.id.sjm_bd_fl);
		// Closing cancels the dialog and clears the field, so the next render builds a new dialog,
		// and then notifies listeners.
		btnClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();
				dialog = null;
				notifyClose();
			}
		});
		tvTitle.setText(nativeData.getTitle());
		tvDesc.setText(nativeData.getDesc());
		// An empty image URL ends rendering with error 10500 before any image load. In that case
		// no dialog is created and the click handler below is never set.
		if(TextUtils.isEmpty(nativeData.getImgUrl())){
			onError2(new AdError2(10500, "广告素材为空"));
			return;
		}
		String imgUrl = nativeData.getImgUrl();
		String title = nativeData.getTitle();
		// the dialog is shown only once the main image has loaded
		x.image().bind(ivMainImage, nativeData.getImgUrl(),
				new Callback.CommonCallback<Drawable>() {
					// Creates and shows the dialog with the inflated view, then reports exposure
					// against the main image, then calls notifyShow.
					public void onImageLoaded(Drawable drawable) {
						dialog = new SjmCommonDialog(getActivity(), adView);
						dialog.show();
						nativeData.onExposure(ivMainImage);
						notifyShow();
					}

					@Override
					public void onSuccess(Drawable result) {
						onImageLoaded(result);
					}

					@Override
					public void onError(Throwable ex, boolean isOnCallback) {

						// A failed image load reports error 10501, and no dialog is created.
						onError2(new AdError2(10501, "素材加载失败"));
					}

					@Override
					public void onCancelled(Callback.CancelledException cex) {

					}

					@Override
					public void onFinished() {
					}
				});

		// A click first notifies listeners, then passes the view to the SDK and calls
		// showIntroduce on the data.
		flClick.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				notifyClick();
				nativeData.onClick(view,new Object[]{});
				nativeData.showIntroduce();

			}
		});
	}
}
