package ad.dsp;

import pairs.IndexedText;

/**
 * What the SJM DSP loaders answer: the DSP's ad requests (app.adrequest) carry no address in this
 * app, so no DSP ad can be fetched and every load reports that, for the dispatcher to go on to the
 * slot's next network.
 */
final class DspAds {
    static final IndexedText NO_SERVER = IndexedText.of(999990, "Sjm DSP: no ad server in this app");
    static final IndexedText NOT_LOADED = IndexedText.of(999001, "Sjm DSP: no ad loaded");

    private DspAds() {
    }
}
