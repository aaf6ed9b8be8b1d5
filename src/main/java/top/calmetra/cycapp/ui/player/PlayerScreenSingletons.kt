/*
 * Holds fourteen shared composable lambda instances for the player screen, each created once when
 * the object is first accessed and then reused by every caller. Each one wraps a lambda object's
 * INSTANCE through the Compose runtime's composableLambdaInstance, with its own fixed key and the
 * tracking flag set to false.
 */
package top.calmetra.cycapp.ui.player

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

// Shared composable lambda instances used by the player screen.
@Suppress("unused")
internal object PlayerScreenSingletons {
    /**
     * The last two parameters, Composer and Int, follow the composable calling convention, while
     * the leading Any? parameters are the lambda's own arguments and are left untyped.
     */
    val playerError: (Any?, Any?, Composer, Int) -> Any? = composableLambdaInstance(-1349620348, false, PlayerErrorLambda.INSTANCE)

    val playerBottomBar: (Any?, Any?, Composer, Int) -> Any? = composableLambdaInstance(1825176276, false, PlayerBottomBarLambda.INSTANCE)

    val playerTopBar: (Any?, Any?, Composer, Int) -> Any? = composableLambdaInstance(404799353, false, PlayerTopBarLambda.INSTANCE)

    /**
     * Only Composer and Int are taken here, so this lambda has no arguments of its own.
     */
    val playerPlaceholder: (Composer, Int) -> Any? = composableLambdaInstance(1709940627, false, PlayerPlaceholderLambda.INSTANCE)

    val downloadSheet: (Any?, Any?, Composer, Int) -> Any? = composableLambdaInstance(-1306521965, false, DownloadSheetLambda.INSTANCE)

    val playerControls: (Any?, Any?, Composer, Int) -> Any? = composableLambdaInstance(-669128559, false, PlayerControlsLambda.INSTANCE)

    val playerSheet: (Composer, Int) -> Any? = composableLambdaInstance(-1189537413, false, PlayerSheetLambda.INSTANCE)

    val sendIcon: (Composer, Int) -> Any? = composableLambdaInstance(-1924628154, false, SendIconLambda.INSTANCE)

    /**
     * This lambda takes one argument of its own before Composer and Int.
     */
    val playerLoading: (Any?, Composer, Int) -> Any? = composableLambdaInstance(-1905817398, false, PlayerLoadingLambda.INSTANCE)

    val playerTab: (Composer, Int) -> Any? = composableLambdaInstance(-611961544, false, PlayerTabLambda.INSTANCE)

    val playerSource: (Any?, Composer, Int) -> Any? = composableLambdaInstance(713427847, false, PlayerSourceLambda.INSTANCE)

    val playerComment: (Any?, Any?, Composer, Int) -> Any? = composableLambdaInstance(-1393159614, false, PlayerCommentLambda.INSTANCE)

    val collectionTypeList: (Any?, Any?, Composer, Int) -> Any? = composableLambdaInstance(615069417, false, CollectionTypeListLambda.INSTANCE)

    val playerEpisode: (Composer, Int) -> Any? = composableLambdaInstance(-1566283364, false, PlayerEpisodeLambda.INSTANCE)
}
