/*
 * Holds the fully qualified PreferVideoVM class name in a mutable public static field.
 */
package top.calmetra.cycapp.ui.prefer_video;

public abstract class PreferVideoVmNameHolder {
    public static String vmClassName = "top.calmetra.cycapp.ui.prefer_video.PreferVideoVM";
}
