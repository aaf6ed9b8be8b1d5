/*
 * Runs a foreground service whose notification shows how many video downloads are unfinished, and
 * stops itself once that count is zero. onStartCommand reads the controller's current count and
 * puts the service in the foreground with a notification from getNotification. It then collects
 * unfinishedCountFlow on a main-thread scope to update or cancel that notification. A null from
 * getNotification, which happens only for a count of zero, is the cue on both paths to stop.
 * onDestroy cancels the scope, which ends the collection.
 */
package top.calmetra.cycapp.download

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.os.IBinder
import androidx.core.app.NotificationCompat
import top.calmetra.cycapp.Pager
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import top.calmetra.cycapp.ApplicationHolder
import top.calmetra.cycapp.MainActivity
import top.calmetra.cycapp.R
import java.util.UUID
import javax.inject.Inject

@AndroidEntryPoint
class DownloadService : Hilt_DownloadService() {
    companion object {
        /**
         * Starts from the application context, so no activity is needed; the service must then
         * call startForeground quickly, and onStartCommand does so on every path.
         */
        fun start() {
            Intent(ApplicationHolder.getApplication(), DownloadService::class.java).run {
                ApplicationHolder.getApplication().startForegroundService(this)
            }
        }
    }

    @Inject
    lateinit var videoDownloadController: VideoDownloadController

    private val notificationManager by lazy {
        getSystemService(NOTIFICATION_SERVICE) as NotificationManager
    }

    /**
     * Carries the download page's name in the router extra for MainActivity to read when the
     * notification is tapped.
     */
    private val mainIntent by lazy {
        Intent(applicationContext, MainActivity::class.java).apply {
            putExtra("router", Pager.Download.pageName)
            action = "com.yaxisvip.pubgtool.iueg.NAVIGATION"
        }
    }

    /**
     * The request code is random for each service instance; FLAG_IMMUTABLE keeps the intent's
     * extras fixed once created.
     */
    private val pendingIntent by lazy {
        PendingIntent.getActivity(
            this,
            UUID.randomUUID().hashCode(),
            mainIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    private val scope = MainScope()

    private var channel: NotificationChannel? = null

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onDestroy() {
        super.onDestroy()
        scope.cancel()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val notification = getNotification(videoDownloadController.unfinishedCountFlow.value)
        if (notification == null) {
            // Started through startForegroundService, it must enter the foreground before it
            // stops, or the system ends the app; stopping removes the notification again.
            startForeground(137173, getNotification(1)!!)
            stopSelf()
            return super.onStartCommand(intent, flags, startId)
        }
        startForeground(137173, notification)

        // Keeps the foreground notification in sync with the number of unfinished downloads
        scope.launch {
            // collectLatest abandons work on an older count when a newer one arrives; a later
            // count of zero stops the service and removes the notification.
            videoDownloadController.unfinishedCountFlow.collectLatest { count ->
                getNotification(count)?.also {
                    notificationManager.notify(137173, it)
                } ?: run {
                    stopSelf()
                    notificationManager.cancel(137173)
                }
            }
        }

        // START_STICKY asks the system to recreate the service if it is killed, which runs this
        // count check again.
        return START_STICKY
    }

    private fun getNotification(count: Int): Notification? {
        if (count == 0) return null

        // The channel is rebuilt on every call, but registering an existing id again does not
        // change its importance.
        channel = NotificationChannel(
            "DOWNLOAD_CHANNEL_ID", "下载通知", NotificationManager.IMPORTANCE_HIGH
        ).apply { description = getString(R.string.download_channel_description) }
        channel?.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
        channel?.also {
            notificationManager.createNotificationChannel(it)
        }

        return NotificationCompat.Builder(this, "DOWNLOAD_CHANNEL_ID")
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(getString(R.string.downloading))
            .setContentText(getString(R.string.x_downloading, count))
            .setContentIntent(pendingIntent)
            .build()
    }
}
