/*
 * Builds the download bus and controller by hand, passing each dependency straight through by
 * name.
 */
package top.calmetra.cycapp.download

import android.content.Context
import repository.VideoRepository
import top.calmetra.cycapp.scene.download.dao.DownloadItemDao
import top.calmetra.cycapp.scene.download.dao.DownloadRecordDao
import top.calmetra.network.net.CycNetwork

class VideoDownloadModule {

    /**
     * Each call returns a new bus, so the instance given to the controller must be the one its
     * observers read or their per-key states differ.
     */
    fun createDownloadBus(): VideoDownloadBus {
        return VideoDownloadBus()
    }

    fun createVideoDownloadController(
        context: Context,
        localDao: DownloadRecordDao,
        taskDao: DownloadItemDao,
        videoRep: VideoRepository,
        videoDownloadBus: VideoDownloadBus,
        cycNetwork: CycNetwork,
    ): VideoDownloadController {
        return VideoDownloadController(
            context = context,
            localDao = localDao,
            taskDao = taskDao,
            videoRep = videoRep,
            videoDownloadBus = videoDownloadBus,
            cycNetwork = cycNetwork,
        )
    }
}
