package cyc.core.foundation.concurrent

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** The dispatchers the app runs its work on. */
object AppDispatchers {
    /** For blocking I/O: files, database, network. */
    val io: CoroutineDispatcher get() = Dispatchers.IO
    val IO: CoroutineDispatcher get() = io

    /** For CPU work. */
    val Default: CoroutineDispatcher get() = Dispatchers.Default
}

/** The application-wide scope: work in it outlives any screen. */
object AppDispatchers2 {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    fun applicationScope(): CoroutineScope = scope

    /**
     * Called by every retained store as it retires (RetainedScopeHolder2), after the store has
     * cancelled its own scope. The application scope outlives any one store: the stores' shared
     * flows (the user session, the video settings) and the player's last progress save run in
     * it, so a store's retirement must not cancel it. Its work ends only with the process.
     */
    fun shutdown() {
    }
}

val applicationScope: CoroutineScope get() = AppDispatchers2.applicationScope()

val appScope: CoroutineScope get() = AppDispatchers2.applicationScope()
