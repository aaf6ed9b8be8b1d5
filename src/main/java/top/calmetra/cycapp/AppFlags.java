/*
 * Exposes a support check that tests no conditions and simply returns true.
 */
package top.calmetra.cycapp;

public abstract class AppFlags {
    /**
     * @return 始终返回 true。
     */
    public static boolean isSupported() {
        return true;
    }
}
