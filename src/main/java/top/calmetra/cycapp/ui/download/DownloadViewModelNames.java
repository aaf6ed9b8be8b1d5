/*
 * Holds a second mutable static string with the same download view model class name.
 */
package top.calmetra.cycapp.ui.download;

public abstract class DownloadViewModelNames {
    public static String DOWNLOAD_VM_NAME = "top.calmetra.cycapp.ui.download.DownloadVM";

}
