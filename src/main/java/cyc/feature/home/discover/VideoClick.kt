/*
 * A click handler that pushes an online player route for the captured video onto the navigator's
 * back stack.
 */
package cyc.feature.home.discover

import cyc.core.ui.navigation.BackStackNavigator
import app.data.domain.VideoDetail
import cyc.data.navigation.Route

class VideoClick(private val navigator: BackStackNavigator, private val detail: VideoDetail) : () -> Unit {
    override fun invoke() {
        // Opens online playback by video id.
        navigator.push(Route.Player.Online(detail.id))
    }
}
