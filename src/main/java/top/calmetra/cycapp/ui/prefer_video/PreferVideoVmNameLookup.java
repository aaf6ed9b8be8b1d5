/*
 * Holds the same PreferVideoVM class name string as PreferVideoVmNameHolder, in a public static
 * field.
 */
package top.calmetra.cycapp.ui.prefer_video;

public abstract class PreferVideoVmNameLookup {
    public static String vmClassName = "top.calmetra.cycapp.ui.prefer_video.PreferVideoVM";
}
