package elmeren

import top.calmetra.cycapp.ui.player.dao.PlayStateDao
import top.calmetra.cycapp.ui.player.dao.ProgressDatabase

/**
 * The static provider the DI graph calls for the play-progress DAO.
 */
object PlayerDaoProvider {
    @JvmStatic
    fun providePlayerDao(module: ProgressModule, progressDatabase: ProgressDatabase): PlayStateDao =
        module.provideProgressDao(progressDatabase)
}
