/*
 * Content-page ad view that forwards its activity, slot and position id to SjmContentPageAdBase
 * and keeps a public Fragment field that starts as null.
 */
package ad.fragment;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import ad.adapter.SjmContentPageAdBase;
import ad.common.AdSlotContentPage;

public class FragmentAdView extends SjmContentPageAdBase {
    public Fragment fragment = null;
    public FragmentAdView(Activity activity, AdSlotContentPage adSize2, String posId) {
        super(activity, adSize2, posId);
        setup();
    }

    private void setup(){

    }
}
