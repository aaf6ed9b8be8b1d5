package top.calmetra.model

//App配置信息
data class AppConfig(
    val module: List<ModuleInfo>,
    val contact: ContactConfig,
    val payItems: List<PayItem>
)
