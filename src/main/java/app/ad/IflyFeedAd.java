/*
 * Adapts an IFLYNativeAd request to the native express base. The constructor sets up the SDK ad
 * with this object as listener, and setExtraJson stores the configured sharing ratio and price.
 * load() records the container size before calling loadAd. getPrice switches to the SDK price in
 * hundredths once nativeData is present.
 */
package app.ad;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.shu.priory.IFLYNativeAd;
import com.shu.priory.conn.NativeDataRef;
import com.shu.priory.listener.IFLYBaseAdListener;

import org.json.JSONObject;

import ad.adapter.SjmNativeExpressAdBase;
import device.DeviceIdUtil;
import ad.common.AdSlot3;
import ad.common.FeedParams;

public class IflyFeedAd extends SjmNativeExpressAdBase implements IFLYBaseAdListener{

	public static final String TAG = IflyFeedAd.class.getSimpleName();
	public IFLYNativeAd iflyAd;
	public NativeDataRef nativeData;
	public int width = 0;
	public int height = 0;
	public boolean requesting;
	public IflyFeedAd(Activity ctx, String appId, FeedParams posId, ViewGroup container) {
		super(ctx, appId, posId, container);
		if (iflyAd == null) {
			iflyAd = new IFLYNativeAd(
					getActivity(),appId, this);
		}
		iflyAd.setParameter("oaid", DeviceIdUtil.getOaid(getActivity()));
		iflyAd.setParameter("debug_mode", true);
		iflyAd.setParameter("bid_floor", 0.01);
	}

	@Override
	public int getPrice() {
		try {
			if (nativeData != null) {
				nativeData.getPrice();
				// An SDK price of 1.5 becomes 150. If the SDK throws, price keeps the value set by
				// setExtraJson.
				price = (int) (nativeData.getPrice() * 100.0);
			}
		} catch (Throwable e) {
			e.getMessage();
		}
		return price;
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
	public void setAdListener(AdSlot3 listener) {
		super.setAdListener(listener);
	}
	@Override
	public void setExpanded(boolean expanded) {
		super.setExpanded(expanded);
		// The expanded state also sets clickable.
		clickable = expanded;
	}

	@Override
	public void load() {
		requestAd();
	}
	/**
	 * Width and height keep their earlier values when the container reports zero, for example
	 * before layout. Only width has a fallback, so height can stay 0.
	 */
	private void requestAd() {
		requesting = false;
		if (container != null) {
			if (container.getWidth() > 0) {
				width = container.getWidth();
			}
			if (container.getHeight() > 0) {
				height = container.getHeight();
			}
		}
		// fall back to the screen width in dp
		if (width == 0){
			width = screenWidthDp(getActivity());
		}
		iflyAd.loadAd();
	}

	/**
	 * Converts pixels to dp and rounds to the nearest value. For example, 1080 px at density 2.75
	 * gives 392.7, plus 0.5 is 393.2, and the cast gives 393.
	 */
	public static int screenWidthDp(Context context){
		final float scale= context.getResources().getDisplayMetrics().density;
		int width= (int) (context.getResources().getDisplayMetrics().widthPixels/scale  + 0.5f);
		return width;
	}
}
