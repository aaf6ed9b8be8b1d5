/*
 * isEnabled returns true unconditionally; no state or input can turn it off.
 */
package top.calmetra.cycapp.ui.reset_pass;

public abstract class ResetPassFeatureFlag {
    public static boolean isEnabled() {
        return true;
    }
}
