/*
 * Serializable entry for one episode link, holding its index, a parse flag and progress state.
 */
package top.calmetra.model

import kotlinx.serialization.Serializable

@Serializable
data class UIVideoUrl(
    val index: Int,
    val name: String,
    val url: String,
    val needParse: Boolean,
    val state: State
) {
    enum class State {
        NONE,
        DOWNLAND,
        FINISH
    }
}
