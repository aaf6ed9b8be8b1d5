/*
 * Wraps an IFLYSplashAd for the splash adapter base. The constructor creates the SDK ad with this
 * object as listener and sets the oaid, a count down of 5, a download alert, debug mode and a bid
 * floor. Both loadAd and attachContainer call the SDK loadAd, and setContainer calls showAd with
 * the container it is given. The sharing and price settings are stored in clickAreaRatio and
 * minWidth.
 */
package app.ad;

import android.app.Activity;
import android.view.ViewGroup;

import com.shu.priory.IFLYSplashAd;
import com.shu.priory.conn.SplashDataRef;
import com.shu.priory.listener.IFLYSplashListener;

import org.json.JSONObject;

import ad.adapter.SplashAdAdapter;
import device.DeviceIdUtil;
import ad.common.SplashAdListener;

public class IflySplashAd extends SplashAdAdapter implements IFLYSplashListener{

	public IFLYSplashAd splashAd;
	public SplashDataRef splashData;
	public boolean requesting = false;
	public IflySplashAd(Activity context, SplashAdListener splashListener, String appId, int timeoutMs) {
		super(context, splashListener, appId, timeoutMs);

        splashAd = new IFLYSplashAd(getActivity(), appId, this);
		splashAd.setParameter("oaid", DeviceIdUtil.getOaid(getActivity()));
		splashAd.setParameter("count_down", 5);
		splashAd.setParameter("download_alert", true);
		splashAd.setParameter("debug_mode", true);

		splashAd.setParameter("bid_floor", 0.01);
	}

	/**
	 * Here the default price is 200, and it is stored in minWidth.
	 */
	@Override
	public void setExtraJson(JSONObject extra) {
		super.setExtraJson(extra);
		try {
			clickAreaRatio = Float.parseFloat(extra.optString("sharing", "0.8"));
		} catch (Throwable e) {
		}
		try {
			minWidth = extra.optInt("price", 200);
		} catch (Throwable e) {
		}
	}

	@Override
	public void setContainer(ViewGroup container) {
		super.setContainer(container);
		splashAd.showAd(container);
	}

	@Override
	public void loadAd() {
		super.loadAd();
		requesting = false;
		splashAd.loadAd();
	}

	/**
	 * Once splashData exists, minWidth is replaced by the SDK price in hundredths, so 2.0 gives
	 * 200. If the SDK throws, the configured value stays.
	 */
	@Override
	public int getMinWidth() {
		try {
			if (splashData != null) {
				splashData.getPrice();
				minWidth = (int) (splashData.getPrice() * 100.0);
			}
		} catch (Throwable ee) {
			ee.getMessage();
		}
		return minWidth;
	}

	/**
	 * Code 0 reports reason 105 with "no data"; any other code reports 101 with the price as text.
	 */
	@Override
	public void sendLossInfo(int code, int price, String message) {
		if (splashData != null) {
			if (code == 0){
				splashData.onBiddingFailure(105,"no data");
			}else {
				splashData.onBiddingFailure(101, price+"");
			}

		}
	}

	@Override
	public void onReady() {
		if (splashData != null) {
			splashData.onBiddingSuccess();
		}
	}

	/**
	 * Each attach starts a new SDK load, after the base class has taken the container.
	 */
	@Override
	public void attachContainer(ViewGroup container) {
		super.attachContainer(container);
		splashAd.loadAd();
	}
}
