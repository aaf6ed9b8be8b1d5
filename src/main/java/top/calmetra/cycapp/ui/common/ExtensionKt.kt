/*
 * Provides small Compose and Android helpers shared across the UI: remembered state, density
 * conversions, click modifiers, snackbar and activity lookup, and effects tied to composition.
 * Effect-based helpers such as BroadcastReceiver, KeepScreenOn and SubscribeLifecycle register
 * something when they enter composition and undo it in onDispose, so the registration lasts only
 * while the caller stays composed. Helpers that read LocalContext, LocalDensity or
 * LocalSnackbarHostState must run inside composition, and the snackbar one needs a provider above
 * it in the tree.
 */
package top.calmetra.cycapp.ui.common

import android.content.BroadcastReceiver
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.IntentFilter
import android.provider.Settings
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Dp
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import coil3.request.ImageRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import app.core.AppContext

/**
 * Reading this without a provider throws, so a host state must be supplied higher in the tree.
 */
val LocalSnackbarHostState = staticCompositionLocalOf<SnackbarHostState> {
    error("LocalWindowSizeController Not Provide")
}

/**
 * The calculation runs only on the first composition and again whenever key changes; otherwise the
 * same state object is returned.
 */
@Composable
fun <T> rememberMutableStateOf(
    key: Any? = Unit,
    calculation: () -> T,
) = remember(key) { mutableStateOf(calculation()) }

@Composable
fun <T> rememberDerivedStateOf(
    calculation: () -> T,
) = remember { derivedStateOf(calculation) }

/**
 * The request is rebuilt only when a key or the context changes; a changed builder lambda alone is
 * ignored.
 */
@Composable
fun rememberImageRequest(
    vararg keys: Any?,
    builder: ImageRequest.Builder.() -> ImageRequest.Builder,
): ImageRequest {
    val context = LocalContext.current
    return remember(*keys, context) {
        ImageRequest.Builder(context)
            .builder()
            .build()
    }
}

/**
 * Divides pixels by screen density, so 300f at density 3 gives 100.dp.
 */
val Float.px2dp: Dp
    @Composable
    get() = with(LocalDensity.current) {
        this@px2dp.toDp()
    }

@Composable
fun BroadcastReceiver(
    enabled: Boolean = true,
    intentFilter: IntentFilter,
    block: (intent: Intent) -> Unit
) {
    // When enabled turns false the effect leaves composition and its onDispose unregisters the
    // receiver.
    if (!enabled) {
        return
    }
    val context = LocalContext.current
    // Keyed only on context, so a later intentFilter or block is not picked up until the context
    // changes.
    DisposableEffect(context) {
        val broadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                block(intent)
            }
        }
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts the system or this app can send to a
        // non-exported receiver.
        ContextCompat.registerReceiver(
            context,
            broadcastReceiver,
            intentFilter,
            ContextCompat.RECEIVER_NOT_EXPORTED,
        )
        onDispose {
            context.unregisterReceiver(broadcastReceiver)
        }
    }
}

@Composable
fun Dp.toPx() = with(LocalDensity.current) {
    this@toPx.toPx()
}

/**
 * Bounds that are empty after clipping to the window, such as a node scrolled fully out of view,
 * count as not visible.
 */
internal fun Modifier.trackVisibility(
    state: MutableState<Boolean>,
) = onGloballyPositioned { coordinates ->
    state.value = coordinates.isAttached && !coordinates.boundsInWindow().isEmpty
}

fun <A, B, C> Pair<A, B>.toTriple(extra: C): Triple<A, B, C> = Triple(first, second, extra)

// Yields the first value of the flow, or its error, as a Result
suspend fun <T> Flow<T>.collectResult(): Result<T> {
    return flow<Result<T>> {
        // If the source fails, catch emits the failure into the outer flow; its firstOrNull takes
        // that first emission and stops, so the emit below is skipped.
        val value = this@collectResult
            .catch { this@flow.emit(Result.failure(it)) }
            .firstOrNull()
        // An empty source or a null first value both end up as an IllegalStateException failure.
        emit(
            if (value != null) {
                Result.success(value)
            } else {
                Result.failure(IllegalStateException("collectResult() flow returned null"))
            }
        )
    }.firstOrNull() ?: Result.failure(IllegalStateException("collectResult() flow returned null"))
}

// Shown while the value is non-null; hiding clears the value
val MutableState<Any?>.showFlag: MutableState<Boolean>
    get() {
        val showFlag = this
        // Reads go through the wrapped state, so recomposition still tracks them; a new wrapper is
        // built on every get.
        return object : MutableState<Boolean> {
            override var value: Boolean
                get() = showFlag.value != null
                set(value) {
                    // Assigning true does nothing; to show, the wrapped state must be given a
                    // non-null value.
                    if (!value) {
                        showFlag.value = null
                    }
                }

            override fun component1(): Boolean {
                return value
            }

            override fun component2(): (Boolean) -> Unit {
                return { value = it }
            }
        }
    }

val currentActivity: ComponentActivity
    @Composable
    get() {
        var context = LocalContext.current
        // Walks the base contexts of the wrapper chain until an activity is found; reaching a
        // plain Context throws.
        while (context is ContextWrapper) {
            if (context is ComponentActivity) {
                return context
            }
            context = context.baseContext
        }
        throw IllegalArgumentException("currentActivity not found")
    }

val currSnackbarHostState: SnackbarHostState
    @Composable
    get() = LocalSnackbarHostState.current

@Composable
fun Modifier.alphaClickable(
    role: Role = Role.Button,
    onClick: () -> Unit,
) = clickable(
    role = role,
    onClick = onClick,
)

@Composable
fun KeepScreenOn() {
    val window = currentActivity.window
    // The flag is cleared when this leaves composition, so the screen may sleep again afterwards.
    DisposableEffect(Unit) {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        onDispose {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }
}

/**
 * getInt with no default throws SettingNotFoundException if the setting is absent; 0 means
 * rotation lock is on.
 */
fun isAutoRotationDisabled(): Boolean {
    val autoRotateOn = Settings.System.getInt(
        AppContext.application.contentResolver,
        Settings.System.ACCELEROMETER_ROTATION,
    )
    return autoRotateOn == 0
}

fun Modifier.clickableWithoutInteraction(
    enabled: Boolean = true,
    onClick: () -> Unit,
) = composed {
    // indication is null, so no ripple is drawn; a double tap also calls onClick.
    val interactionSource = remember { MutableInteractionSource() }

    combinedClickable(
        interactionSource = interactionSource,
        indication = null,
        enabled = enabled,
        onDoubleClick = onClick,
        onClick = onClick,
    )
}

@Composable
fun SubscribeLifecycle(
    lifecycle: Lifecycle = LocalLifecycleOwner.current.lifecycle,
    onCreate: () -> Unit = { /* no op */ },
    onStart: () -> Unit = { /* no op */ },
    onResume: () -> Unit = { /* no op */ },
    onPause: () -> Unit = { /* no op */ },
    onStop: () -> Unit = { /* no op */ },
    onDestroy: () -> Unit = { /* no op */ },
) {
    // Keyed on Unit, so the lifecycle and callbacks of the first composition are kept; adding to
    // an already started lifecycle replays onCreate, onStart and onResume as needed.
    DisposableEffect(Unit) {
        val observer = object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) = onCreate()
            override fun onStart(owner: LifecycleOwner) = onStart()
            override fun onResume(owner: LifecycleOwner) = onResume()
            override fun onPause(owner: LifecycleOwner) = onPause()
            override fun onStop(owner: LifecycleOwner) = onStop()
            override fun onDestroy(owner: LifecycleOwner) = onDestroy()
        }
        lifecycle.addObserver(observer)
        onDispose {
            lifecycle.removeObserver(observer)
        }
    }
}

@Composable
fun LaunchOnce(
    vararg key: Any?,
    block: suspend CoroutineScope.() -> Unit,
) {
    // Saved state keeps the flag across configuration changes, so the block does not run again
    // after recreation; new keys reset it.
    var hasRun by rememberSaveable(*key) { mutableStateOf(false) }
    LaunchedEffect(*key) {
        if (!hasRun) {
            // Set before running so that a block cancelled midway is not restarted.
            hasRun = true
            block()
        }
    }
}

@Composable
inline fun <T> LaunchCollectStateSkipInitValue(
    crossinline readState: () -> T,
    crossinline block: suspend (T) -> Unit,
) {
    // Keyed on Unit, so readState and block from the first composition are used for the whole
    // collection; snapshotFlow emits only when the read value changes by equality.
    LaunchedEffect(Unit) {
        // The first value seen is the initial state and is not passed on
        var seenInitial = false
        snapshotFlow { readState() }.collect { state ->
            if (!seenInitial) {
                seenInitial = true
            } else {
                block(state)
            }
        }
    }
}
