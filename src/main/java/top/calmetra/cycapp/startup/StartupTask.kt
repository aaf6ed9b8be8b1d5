package top.calmetra.cycapp.startup

/**
 * 启动任务定义。
 */
interface StartupTask {

    /**
     * 任务执行优先级。
     */
    val priority: Int

    /**
     * 执行任务逻辑。
     */
    suspend fun run()

    /**
     * 同步初始化钩子。
     */
    fun initialize() {
    }
}
