/*
 * isEnabled returns true unconditionally; no state or input can turn it off.
 */
package top.calmetra.cycapp.ui.register;

public abstract class RegisterFeatureFlag {
    public static boolean isEnabled() {
        return true;
    }
}
