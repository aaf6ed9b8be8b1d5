package ad.common;

/**
 * One loaded native ad of a list, as the app holds it: paused, resumed and destroyed with its
 * screen.
 */
public interface NativeAdCallback {
    void resume();

    void pause();

    void destroy();
}
