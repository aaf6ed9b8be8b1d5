package top.calmetra.model

/**
 * 充值时提交的数据
 *
 * @property id 套餐 ID
 * @property title 套餐种类
 * @property price 套餐价格
 * @property status 套餐是否当前选择
 */
data class PayItem(
    val id: String,
    val title: String,
    val price: Int,
    val status: Boolean
)
