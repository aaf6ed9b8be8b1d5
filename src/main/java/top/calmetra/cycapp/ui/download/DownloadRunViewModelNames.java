/*
 * Holds a second mutable static string with the same download-run class name.
 */
package top.calmetra.cycapp.ui.download;

public abstract class DownloadRunViewModelNames {
    public static String DOWNLOAD_RUN_VM_NAME = "top.calmetra.cycapp.ui.download.DownloadRunVM";

}
