/*
 * isEnabled returns true unconditionally; no state or input can turn it off.
 */
package top.calmetra.cycapp.ui.weekly;

public abstract class WeeklyFeatureFlag {
    public static boolean isEnabled() {
        return true;
    }
}
