/*
 * provideEasyDlna takes the ControlPoint as an argument, so the graph hands it the one from
 * provideControlPoint. provideUserRepositoryFunction returns a function, and each call of it
 * builds a fresh HistoryPagingSource over the same two repositories.
 */
package di

import android.content.Context
import androidx.media3.common.util.UnstableApi
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.cache.Cache
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import org.cybergarage.upnp.ControlPoint
import repository.UserDataRepository
import repository.UserRepository
import top.calmetra.cycapp.dlna.EasyDlna
import top.calmetra.cycapp.ui.common.page.HistoryPagingSource
import java.io.File

/**
 * The app-wide singletons the Hilt graph builds here: the DLNA control point and its EasyDlna, the
 * players' media cache, and the history list's paging-source factory.
 */
class CacheModule {
    fun provideControlPoint(): ControlPoint = ControlPoint()

    fun provideEasyDlna(controlPoint: ControlPoint): EasyDlna = EasyDlna(controlPoint)

    /**
     * SimpleCache locks its folder, so opening a second instance over cacheDir/media while this
     * one is open fails; the graph must build this only once.
     */
    @UnstableApi
    fun provideCache(context: Context): Cache = SimpleCache(
        File(context.cacheDir, "media"),
        LeastRecentlyUsedCacheEvictor(MEDIA_CACHE_BYTES),
        StandaloneDatabaseProvider(context),
    )

    fun provideUserRepositoryFunction(
        userDataRep: UserDataRepository,
        userRep: UserRepository,
    ): () -> HistoryPagingSource = { HistoryPagingSource(userDataRep, userRep) }

    private companion object {
        /**
         * 512 × 1024 × 1024 = 536,870,912 bytes; past that the evictor drops the least recently
         * used entries.
         */
        const val MEDIA_CACHE_BYTES = 512L * 1024 * 1024
    }
}
