package top.calmetra.cycapp.startup

import android.content.Context
import androidx.compose.ui.platform.ComposeView
import androidx.startup.Initializer

/**
 * 预热 Compose：加载 glog 原生库，并创建一个临时 `ComposeView` 后直接丢弃，
 * 让 Compose 相关类在启动阶段完成加载。
 */
class ComposeInitializer : Initializer<Unit> {

    /**
     * Throws UnsatisfiedLinkError if glog is missing, which fails this initializer.
     */
    override fun create(context: Context) {
        // 主动加载 glog 原生库。
        System.loadLibrary("glog")
        // 创建一个占位 ComposeView：不附加到任何父 View，也不 setContent，创建后即丢弃。
        ComposeView(context)
    }

    /**
     * Empty, so this has no ordering constraint.
     */
    override fun dependencies(): MutableList<Class<out Initializer<*>>> = mutableListOf()
}
