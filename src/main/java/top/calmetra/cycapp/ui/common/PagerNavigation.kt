/*
 * Builds route strings from Pager entries and uses them to navigate a NavHostController. toRoute
 * turns named argument pairs into a query-string route, and the player helpers fix which argument
 * names each player page receives.
 */
package top.calmetra.cycapp.ui.common

import android.net.Uri
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import top.calmetra.cycapp.Pager

fun Pager.toRoute(vararg argEntry: Pair<String, Any>): String {
    // Required arguments are those neither nullable nor defaulted; check throws
    // IllegalStateException when fewer pairs than that are passed.
    val requiredCount = arguments.count { !it.argument.isNullable && it.argument.defaultValue == null }
    check(argEntry.size >= requiredCount) { "wrong number of parameters" }
    // Example: pageName player with video_id 5 and video_name abc gives
    // player?video_id=5&video_name=abc, since replace drops the leading slash appendPath adds.
    // Pairs whose names match no declared argument are ignored.
    return if (arguments.isNotEmpty() && argEntry.isNotEmpty()) {
        Uri.Builder().apply {
            appendPath(pageName)
            arguments.forEach { arg ->
                val entry = argEntry.firstOrNull { it.first == arg.name }
                if (entry?.second != null) {
                    appendQueryParameter(arg.name, entry.second.toString())
                } else {
                    arg.argument.defaultValue?.let { default ->
                        appendQueryParameter(arg.name, default.toString())
                    }
                }
            }
        }.toString().replace("/", "")
    } else {
        pageName
    }
}

fun NavHostController.navigateTo(
    pager: Pager,
    navOptionsBuilder: NavOptionsBuilder.() -> Unit = {},
) {
    navigate(pager.route, navOptionsBuilder)
}

fun NavHostController.navigateToLocalPlayer(videoId: Int, videoIndex: Int) {
    navigate(
        Pager.LocalPlayer.toRoute(
            "video_id" to videoId.toString(),
            "video_index" to videoIndex,
        ),
    )
}

fun NavHostController.navigateToPlayer(videoId: Int, title: String) {
    navigate(
        Pager.Player.toRoute(
            "video_id" to videoId.toString(),
            "video_name" to title,
        ),
    )
}
