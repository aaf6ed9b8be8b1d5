/*
 * Base for news-page callbacks that keeps the activity and posId; onError and every page hook are
 * empty, so subclasses override only what they use.
 */
package ad.adapter;

import android.app.Activity;

import com.kwad.sdk.api.KsContentPage;
import ad.common.AdError2;
import ad.common.AdSlotNewsPage;

public abstract class SjmNewsPageAdBase {
    public Activity activity;
    public String posId = null;

    public SjmNewsPageAdBase(Activity activity, AdSlotNewsPage adSlotNewsPage, String posId) {
        this.activity = activity;
        this.posId = posId;
    }

    public void onError(AdError2 adError2) {
    }

    public void onPagePause(KsContentPage.ContentItem contentItem) {
    }

    public void onPageResume(KsContentPage.ContentItem contentItem) {
    }

    public void onPageEnter(KsContentPage.ContentItem contentItem) {
    }

    public void onPageLeave(KsContentPage.ContentItem contentItem) {
    }

    /**
     * first and second arrive from the caller and are not read by this base.
     */
    public void onNewsPageScrollListener(KsContentPage.ContentItem contentItem, int first, int second) {
    }
}
