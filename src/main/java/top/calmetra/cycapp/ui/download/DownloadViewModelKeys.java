/*
 * Holds a mutable static string that names the download view model's class.
 */
package top.calmetra.cycapp.ui.download;

public abstract class DownloadViewModelKeys {
    public static String DOWNLOAD_VM_CLASS = "top.calmetra.cycapp.ui.download.DownloadVM";
}
