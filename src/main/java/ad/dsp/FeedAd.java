package ad.dsp;

/**
 * One feed ad of the SJM DSP, as its loader answers it.
 */
public interface FeedAd {
}
