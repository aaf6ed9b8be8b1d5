/*
 * Holds a mutable static string that names the download-run view model's class.
 */
package top.calmetra.cycapp.ui.download;

public abstract class DownloadRunViewModelKeys {
    public static String DOWNLOAD_RUN_VM_CLASS = "top.calmetra.cycapp.ui.download.DownloadRunVM";
}
