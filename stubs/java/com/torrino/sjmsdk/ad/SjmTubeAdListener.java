package com.torrino.sjmsdk.ad;

import ad.common.AdError2;

/** Stand-in for the SJM SDK's (com.torrino.sjmsdk) listener of a content (tube) page ad: its error. */
public interface SjmTubeAdListener {
    void onSjmAdError(AdError2 error);
}
