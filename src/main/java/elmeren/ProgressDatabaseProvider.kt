package elmeren

import android.content.Context
import top.calmetra.cycapp.ui.player.dao.ProgressDatabase

/**
 * The static provider the DI graph calls for the play-progress database.
 */
object ProgressDatabaseProvider {
    @JvmStatic
    fun provideProgressDatabase(module: ProgressModule, application: Context): ProgressDatabase =
        module.provideProgressDatabase(application)
}
