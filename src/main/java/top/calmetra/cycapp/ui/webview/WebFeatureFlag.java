/*
 * isEnabled returns true unconditionally; no state or input can turn it off.
 */
package top.calmetra.cycapp.ui.webview;

public abstract class WebFeatureFlag {
    public static boolean isEnabled() {
        return true;
    }
}
