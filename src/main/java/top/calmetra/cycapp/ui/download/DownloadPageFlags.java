/*
 * Reports the download page as enabled, with no condition checked.
 */
package top.calmetra.cycapp.ui.download;

public abstract class DownloadPageFlags {
    public static boolean isEnabled() {
        return true;
    }
}
