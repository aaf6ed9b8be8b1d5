/*
 * Builds a download controller by passing a context, both download DAOs, the video repository, the
 * download bus and the network client to the module's create method. Preconditions throws if that
 * method returns null.
 */
package top.calmetra.cycapp.download;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import repository.VideoRepository;

import top.calmetra.cycapp.scene.download.dao.DownloadItemDao;
import top.calmetra.cycapp.scene.download.dao.DownloadRecordDao;
import top.calmetra.network.net.CycNetwork;

public abstract class VideoDownloadControllerProvider implements Factory {
  public static VideoDownloadController provideVideoDownloadController(VideoDownloadModule instance,
      Context context, DownloadRecordDao downloadRecordDao, DownloadItemDao downloadItemDao,
      VideoRepository videoRepository, VideoDownloadBus videoDownloadBus, CycNetwork cycNetwork) {
    return Preconditions.checkNotNullFromProvides(instance.createVideoDownloadController(context, downloadRecordDao, downloadItemDao, videoRepository, videoDownloadBus, cycNetwork));
  }
}
