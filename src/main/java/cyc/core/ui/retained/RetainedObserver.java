/*
 * Pair of callbacks for when something is retained and when it is retired.
 */
package cyc.core.ui.retained;

public interface RetainedObserver {
    void onRetained();

    void onRetired();
}
