/*
 * Reports the collect feature as enabled, with no condition checked.
 */
package top.calmetra.cycapp.ui.collect;

public abstract class CollectFlags {
    public static boolean isEnabled() {
        return true;
    }
}
