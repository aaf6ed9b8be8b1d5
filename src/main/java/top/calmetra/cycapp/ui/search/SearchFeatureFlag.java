/*
 * isEnabled returns true unconditionally; no state or input can turn it off.
 */
package top.calmetra.cycapp.ui.search;

public abstract class SearchFeatureFlag {
    public static boolean isEnabled() {
        return true;
    }
}
