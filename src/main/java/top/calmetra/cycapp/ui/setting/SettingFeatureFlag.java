/*
 * isEnabled returns true unconditionally; no state or input can turn it off.
 */
package top.calmetra.cycapp.ui.setting;

public abstract class SettingFeatureFlag {
    public static boolean isEnabled() {
        return true;
    }
}
