/*
 * Declares a feature check whose isFeatureEnabled method always returns true, with no conditions.
 */
package top.calmetra.cycapp.ui.history;

public abstract class HistoryFeatureCheck {
    public static boolean isFeatureEnabled() {
        return true;
    }
}
