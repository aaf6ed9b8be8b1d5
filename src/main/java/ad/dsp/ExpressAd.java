package ad.dsp;

import android.view.View;

/**
 * One express ad of the SJM DSP: rendered, it reports its view to its listener.
 */
public interface ExpressAd {
    void setInteractionListener(ExpressAdListener listener);

    void render();

    View getAdView();
}
