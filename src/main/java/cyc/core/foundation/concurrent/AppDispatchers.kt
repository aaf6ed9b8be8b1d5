package cyc.core.foundation.concurrent

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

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

    fun shutdown() {
        scope.cancel()
    }
}

val applicationScope: CoroutineScope get() = AppDispatchers2.applicationScope()

val appScope: CoroutineScope get() = AppDispatchers2.applicationScope()
