/*
 * Reports the discover feature as enabled, with no condition checked.
 */
package top.calmetra.cycapp.ui.discover;

public abstract class DiscoverFlags {
    public static boolean isEnabled() {
        return true;
    }
}
