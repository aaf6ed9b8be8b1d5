/*
 * Switches the player's activity between forced portrait, landscape fullscreen and normal mode by
 * setting its requested orientation and showing or hiding the system bars. It also keeps an
 * orientation listener tied to the player state for as long as a composable stays in composition.
 * When the current landscape side must be kept, setFullscreen reads the display rotation through
 * getActivityDisplay. SelectableEpisodeItem draws one rounded, clickable episode cell with an
 * optional badge.
 */
package top.calmetra.cycapp.ui.player.ui

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.os.Build
import android.view.Display
import android.view.Surface
import androidx.activity.ComponentActivity
import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import theme2.getCurrentAppearance
import top.calmetra.cycapp.ui.common.alphaClickable
import top.calmetra.cycapp.ui.common.currentActivity
import top.calmetra.cycapp.ui.player.PlayerUiState2

@SuppressLint("SwitchIntDef")
fun setFullscreen(activity: ComponentActivity, set: Boolean, fixedRotation: Boolean, lockOrientation: Boolean) {
    val windowInsetsController = WindowCompat.getInsetsController(
        activity.window, activity.window.decorView
    )
    // lockOrientation takes precedence over set: when it is true the screen is forced to portrait
    // with bars visible, whatever set and fixedRotation say.
    if (lockOrientation) {
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        windowInsetsController.systemBarsBehavior =
            WindowInsetsControllerCompat.BEHAVIOR_DEFAULT
        windowInsetsController.show(WindowInsetsCompat.Type.systemBars())
    } else if (set) {
        // With fixedRotation the screen stays on the landscape side it is already turned to;
        // without it, the sensor may pick either landscape side.
        if (fixedRotation) {
            // keep last landscape orientation
            val rotation = getActivityDisplay(activity)?.rotation
                ?: Surface.ROTATION_90
            // For ROTATION_0 or ROTATION_180 neither branch matches, so the requested orientation
            // is left as it was while the bars are still hidden below.
            when (rotation) {
                // rotated 90 degrees
                Surface.ROTATION_90 ->
                    activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE

                // rotated 270 degrees
                Surface.ROTATION_270 ->
                    activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
            }
        } else {
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        }
        // Hidden bars can be brought back briefly by a swipe from the screen edge.
        windowInsetsController.systemBarsBehavior =
            WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        windowInsetsController.hide(WindowInsetsCompat.Type.systemBars())
    } else {
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        windowInsetsController.systemBarsBehavior =
            WindowInsetsControllerCompat.BEHAVIOR_DEFAULT
        windowInsetsController.show(WindowInsetsCompat.Type.systemBars())
    }
}

/**
 * Activity.display exists only from API 30 (R); older versions fall back to the window manager's
 * deprecated default display.
 */
@Suppress("DEPRECATION")
fun getActivityDisplay(activity: ComponentActivity): Display? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) activity.display else activity.windowManager.defaultDisplay

@Composable
fun HandlePlayerFullscreen(playerState: PlayerUiState2) {
    val activity = currentActivity
    // Keyed on Unit, the listener is created and enabled once when this enters composition and
    // disabled when it leaves, so sensor callbacks stop with the screen.
    DisposableEffect(Unit) {
        val listener = PlayerOrientationListener(activity, playerState)
        listener.enable()
        onDispose {
            listener.disable()
        }
    }
}

@Composable
fun SelectableEpisodeItem(
    modifier: Modifier,
    selected: Boolean,
    name: String,
    @DrawableRes badge: Int? = null,
    onClick: () -> Unit
) {
    val appearanceItemBackgroundColor = getCurrentAppearance()
    val shape = remember { RoundedCornerShape(10.dp) }
    Box(
        modifier = modifier
            .height(54.dp)
            .background(
                appearanceItemBackgroundColor.itemBackground(), shape
            )
            .let {
                // Only the selected item gets a border, drawn over the background with the same
                // rounded shape.
                if (selected) {
                    it.border(1.dp, appearanceItemBackgroundColor.borderColor(), shape)
                } else it
            }
            .clip(shape)
            .alphaClickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        // basicMarquee scrolls the name sideways when it does not fit on its single line.
        Text(
            text = name,
            modifier = Modifier
                .padding(8.dp)
                .basicMarquee(),
            fontSize = 16.sp,
            textAlign = TextAlign.Center,
            maxLines = 1
        )
        if (badge != null) {
            // size(20.dp) is applied before the padding, so the icon itself draws in the remaining
            // 15 by 15 dp at the bottom-end corner.
            Icon(
                painter = painterResource(id = badge),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .size(20.dp)
                    .padding(start = 5.dp, top = 5.dp)
            )
        }
    }
}
