package ad.dsp;

/**
 * One native ad of the SJM DSP, as its loader answers it.
 */
public interface NativeAd {
}
