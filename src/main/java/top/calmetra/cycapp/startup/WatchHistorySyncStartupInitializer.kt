/*
 * Asks VideoApi to sync the latest watch histories once at startup; any Throwable is logged as a
 * warning, never rethrown from run.
 */
package top.calmetra.cycapp.startup

import android.util.Log
import cyc.data.api.VideoApi

class WatchHistorySyncStartupInitializer : StartupTask {
    override val priority = 0

    override suspend fun run() {
        try {
            VideoApi.syncLatestWatchHistories()
        } catch (e: Throwable) {
            Log.w("WatchHistorySyncStartup", "Failed to sync unsynced watch histories", e)
        }
    }
}
