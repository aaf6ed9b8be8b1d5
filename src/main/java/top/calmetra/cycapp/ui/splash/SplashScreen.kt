/*
 * Shows a full-screen splash image, waits three seconds, then either passes a native container to
 * AdManager for a splash ad or closes at once, depending on the view model's alert value. The
 * remembered FrameLayout sits over the image through AndroidView and is the same view the ad call
 * receives. While the screen is shown, the status bar is hidden and, on non-pad devices,
 * orientation is locked to portrait; both are undone when it leaves.
 */
package top.calmetra.cycapp.ui.splash

import android.content.pm.ActivityInfo
import android.widget.FrameLayout
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.hilt.navigation.compose.hiltViewModel
import app.ads.AdManager
import kotlinx.coroutines.delay
import top.calmetra.cycapp.R
import top.calmetra.cycapp.ui.common.currentActivity
import top.calmetra.cycapp.utils.isPadMode

@Composable
fun SplashScreen(onClose: () -> Unit, model: SplashViewModel = hiltViewModel()) {
    val activity = currentActivity

    val alert by model.alert.collectAsState()

    val isPad = isPadMode()

    // Remembered so every recomposition reuses the same FrameLayout; a new instance would detach
    // whatever the ad placed into it.
    val container = remember { FrameLayout(activity).apply { layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT) } }

    Box(modifier = Modifier.fillMaxSize()
        .background(Color.White),
        contentAlignment = Alignment.Center) {
        Image(painter = painterResource(id = R.drawable.splash),
            contentDescription = null,
            modifier = if (isPadMode()) Modifier.width(480.dp).fillMaxHeight() else Modifier.fillMaxWidth().fillMaxHeight(),
            contentScale = ContentScale.Crop
        )

        AndroidView(factory = {
            container
        }, modifier = Modifier.fillMaxSize())
    }

    // Keyed on alert, so a change restarts the effect and cancels the pending wait.
    LaunchedEffect(alert) {
        // Each change of alert restarts this wait, so the splash can last longer than three
        // seconds.
        delay(3000)
        // Show the splash content in the container first when the alert flag is set
        if (alert == true) {
            // onClose is passed as the ad call's completion callback, so in this branch closing
            // depends on that callback being invoked.
            AdManager.showSplashAd(activity, container) {
                onClose()
            }
        } else {
            onClose()
        }
    }

    BackHandler(enabled = false) {
        activity.finish()
    }

    DisposableEffect(Unit) {
        val window = activity.window
        val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)

        windowInsetsController.hide(WindowInsetsCompat.Type.statusBars())

        // isPad is read when the effect first runs and is not rechecked.
        if (!isPad) {
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        onDispose {
            windowInsetsController.show(WindowInsetsCompat.Type.statusBars())
            // Resets to unspecified rather than to the orientation the activity had before.
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
    }
}
