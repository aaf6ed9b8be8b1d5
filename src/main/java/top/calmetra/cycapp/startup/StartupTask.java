package top.calmetra.cycapp.startup;

import kotlin.coroutines.Continuation;

/**
 * 启动任务定义。
 */
public interface StartupTask {

    /**
     * 任务执行优先级。
     */
    int getPriority();

    /**
     * 执行任务逻辑。
     */
    Object run(Continuation continuation);

    /**
     * 同步初始化钩子。
     */
    default void initialize() {
    }
}
