/*
 * Immutable release record; its string form is labelled Version, not AppVersion.
 */
package top.calmetra.model

data class AppVersion(
    val code: Int,
    val name: String,
    val title: String,
    val desc: String,
    val url: String,
    val force: Boolean,
) {
    override fun toString() =
        "Version(code=$code, name=$name, title=$title, desc=$desc, url=$url, force=$force)"
}
