/*
 * Assigns a download controller to a DownloadService's field; callers supply both objects.
 */
package top.calmetra.cycapp.download;

public abstract  class DownloadServiceInjections {
  public static void injectVideoDownloadController(DownloadService instance,
      VideoDownloadController videoDownloadController) {
    instance.videoDownloadController = videoDownloadController;
  }
}
