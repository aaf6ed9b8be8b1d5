/*
 * Tube-page adapter that passes its activity, listener and placement id to TubeAdAdapterBase. It
 * keeps a fragment slot, initially null, with page type 3 and layout type 2, and declares the Ks
 * content-page and tube-page listeners.
 */
package app.ks;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.kwad.sdk.api.KsContentPage;
import com.kwad.sdk.api.KsTubePage;
import com.torrino.sjmsdk.ad.SjmTubeAdListener;

import ad.adapter.TubeAdAdapterBase;

public class KsTubePageAdapter extends TubeAdAdapterBase implements KsContentPage.PageListener, KsContentPage.VideoListener, KsTubePage.InteractListener {

    public Fragment fragment = null;
    public int pageType = 3;
    public int layoutType = 2;

    public KsTubePageAdapter(Activity activity, SjmTubeAdListener adViewListener, String posId) {
        super(activity, adViewListener, posId);
    }

}
