/*
 * Id and token pair; its string form is labelled UserData.
 */
package top.calmetra.model

data class UserData2(
    val id: Int,
    val token: String,
) {
    override fun toString() = "UserData(id=$id, token=$token)"
}
