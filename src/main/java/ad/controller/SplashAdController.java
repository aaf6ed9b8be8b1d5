package ad.controller;

import android.view.ViewGroup;

/**
 * A splash slot: given its container, it loads and shows the ad there.
 */
public interface SplashAdController {
    void setContainer(ViewGroup container);
}
