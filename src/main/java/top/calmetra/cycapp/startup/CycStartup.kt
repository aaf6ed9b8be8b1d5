/*
 * Runs a set of StartupTask objects in descending priority order on one background thread.
 * initialize() only queues the work and returns. On the executor thread, each task's initialize()
 * runs first, in order; then a coroutine is launched per task to call run() on that same thread.
 * Failures are logged and skipped, so one failing task does not stop the others.
 */
package top.calmetra.cycapp.startup

import android.util.Log
import app.core.AppLogs
import app.core.DebugFlags
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch

class CycStartup(private val initializers: Set<StartupTask>) {

    fun initialize() {
        // An empty set returns before any executor is created.
        if (initializers.isEmpty()) return
        // Sorting is stable, so priorities 10, 0, 10 run as 10, 10, 0, with ties keeping set
        // iteration order.
        val sortedInitializers = initializers.sortedWith(PriorityComparator())
        // 所有初始化任务都在同一个单线程 executor 中执行
        val threadPool = Executors.newSingleThreadExecutor()
        // 打印本次启动任务列表（按 priority 降序）
        val logger = AppLogs.logger()
        if (DebugFlags.isEnabled()) {
            logger.debug(
                tag = "CycStartup",
                message = "Initializing ${initializers.size} startup initializers: ${
                    sortedInitializers.joinToString { getInitializerName(it) }
                }"
            )
        }

        threadPool.execute {
            // 同步阶段：在后台线程按顺序执行所有 initializer 的同步工作
            sortedInitializers.forEach { initializer ->
                runCatching { initializer.initialize() }
                    .onFailure { Log.w("CycStartup", "initializer ${initializer.javaClass.simpleName} failed in sync phase", it) }
            }

            // 协程阶段：在基于同一 executor 的协程作用域中，为每个 initializer 启动协程执行 run()
            val scope = CoroutineScope(threadPool.asCoroutineDispatcher())
            // These coroutines are queued behind the sync phase on the single thread, so no run()
            // starts before every initialize() has finished.
            sortedInitializers.forEach { initializer ->
                scope.launch {
                    runCatching { initializer.run() }
                        .onFailure {
                            Log.w("CycStartup", "initializer ${initializer.javaClass.simpleName} failed in coroutine phase", it)
                        }
                }
            }
        }
    }

    private fun getInitializerName(initializer: StartupTask): String {
        return initializer::class.java.simpleName
    }

    private class PriorityComparator : Comparator<StartupTask> {
        override fun compare(o1: StartupTask, o2: StartupTask): Int {
            // Swapping o1 and o2 reverses natural order, giving highest priority first.
            return compareValues(o2.priority, o1.priority)
        }
    }
}
