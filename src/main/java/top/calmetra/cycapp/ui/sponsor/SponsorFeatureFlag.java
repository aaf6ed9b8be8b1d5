/*
 * isEnabled returns true unconditionally; no state or input can turn it off.
 */
package top.calmetra.cycapp.ui.sponsor;

public abstract class SponsorFeatureFlag {
    public static boolean isEnabled() {
        return true;
    }
}
