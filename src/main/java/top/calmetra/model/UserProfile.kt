/*
 * Plain class, not a data class, so instances compare by reference.
 */
package top.calmetra.model

class UserProfile(
    val name: String,
    val avatar: String,
)
