/*
 * Exposes the app's remote config, the adverts of one AdvertType and the newest version as Flows;
 * clearCache is the only call here that neither suspends nor returns a value.
 */
package repository

import kotlinx.coroutines.flow.Flow
import top.calmetra.model.AdvertData
import top.calmetra.model.AdvertType
import top.calmetra.model.AppConfig
import top.calmetra.model.AppVersion

/** App config, adverts and versions; [top.calmetra.data.repository.network.NetworkAppRepository] implements it. */
interface AppRepository {
    fun lastVersion(): Flow<AppVersion>

    fun clearCache()

    fun appAdvert(type: AdvertType): Flow<List<AdvertData>>

    fun getConfig(): Flow<AppConfig?>
}
