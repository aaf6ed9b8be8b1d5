/*
 * Exposes the home notices, navigation and video sections as Flows of nullable lists, so a
 * collector must tell null apart from empty.
 */
package repository

import kotlinx.coroutines.flow.Flow
import top.calmetra.model.IndexVideoInner
import top.calmetra.model.NavInfoInner
import top.calmetra.model.TopNotice

/** The home index; [top.calmetra.data.repository.network.NetworkIndexRepository] implements it. */
interface IndexRepository {
    fun topNotice(): Flow<List<TopNotice>?>

    fun indexNav(): Flow<List<NavInfoInner>?>

    fun indexVideo(): Flow<List<IndexVideoInner>?>
}
