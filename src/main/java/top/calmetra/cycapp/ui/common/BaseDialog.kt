/*
 * Provides the app's dialog and bottom-sheet wrappers, each shown or hidden through a caller-owned
 * MutableState<Boolean>. Each public entry point returns early while the flag is false, and
 * dismissal sets the flag to false. The bottom sheet gives its content a hide lambda that hides
 * the keyboard, clears focus, animates the sheet down and only then clears the flag. It can also
 * wrap its content in a Scaffold whose SnackbarHostState is exposed through
 * LocalSnackbarHostState. The text-only dialog delegates to the composable-title dialog, which
 * draws a themed card with title, content and optional positive and negative buttons.
 */
package top.calmetra.cycapp.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import theme2.AppColors
import theme2.getCurrentAppearance

/**
 * 通用可复用底部对话框；useScaffold 可用于表单内容以提供 SnackbarHost。
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BaseBottomSheetDialog(
    showFlag: MutableState<Boolean>,
    modifier: Modifier = Modifier,
    dimBackground: Boolean = false,
    windowInsets: @Composable () -> WindowInsets = { WindowInsets.statusBars },
    sheetState: SheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    ),
    onExpanded: () -> Unit = { },
    useScaffold: Boolean = false,
    content: @Composable ColumnScope.(hide: () -> Unit) -> Unit
) {
    // Returning early removes the whole sheet from composition, so setting the flag back to true
    // recreates it from scratch.
    if (!showFlag.value) return

    // This scope belongs to this composition and runs the suspending hide animation started by
    // hideSheet.
    val coroutineScope = rememberCoroutineScope()
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current

    // Content receives this lambda, so closing from inside the sheet animates it away and
    // dismisses the keyboard, unlike the plain flag clear used for scrim or gesture dismissal.
    val hideSheet: () -> Unit = {
        hideBottomSheet(
            controller = keyboardController,
            manager = focusManager,
            scope = coroutineScope,
            sheetState = sheetState,
            showFlag = showFlag
        )
    }

    // This check runs on every recomposition in which both the target and current values are
    // Expanded. onExpanded can therefore fire more than once per opening, so callers should
    // tolerate repeated calls.
    if (sheetState.targetValue == SheetValue.Expanded && sheetState.currentValue == SheetValue.Expanded) {
        onExpanded()
    }

    // By default the scrim is transparent, so the screen behind the sheet is not dimmed.
    val scrimColor = if (dimBackground) BottomSheetDefaults.ScrimColor else Color.Transparent

    // A rectangular, transparent container with no drag handle leaves all shape and background
    // drawing to the content. onDismissRequest only clears the flag and skips the keyboard and
    // focus handling done by hideSheet.
    ModalBottomSheet(
        onDismissRequest = { hideSheetFlag(showFlag) },
        sheetState = sheetState,
        shape = RectangleShape,
        containerColor = Color.Transparent,
        scrimColor = scrimColor,
        dragHandle = null,
        contentWindowInsets = windowInsets
    ) {
        // The caller's modifier is applied to the Scaffold when useScaffold is true.
        bottomSheetContent(
            useScaffold = useScaffold,
            content = content,
            hide = hideSheet,
            modifier = modifier
        )
    }
}

/**
 * 通用可复用对话框，具备多种默认配置功能。
 */
@Composable
fun BaseDialog(
    showFlag: MutableState<Boolean>,
    title: String,
    message: String,
    negativeText: String? = null,
    negativeAction: () -> Unit = { },
    positiveText: String,
    positiveAction: () -> Unit
) {
    // Back press and outside taps are disabled here, so this dialog closes only if positiveAction
    // or negativeAction sets showFlag to false themselves. The buttons do not clear the flag.
    BaseDialog(
        showFlag = showFlag,
        title = { DefaultDialogTitle(title) },
        dismissOnBackPress = false,
        dismissOnClickOutside = false,
        negativeText = negativeText,
        negativeAction = negativeAction,
        positiveText = positiveText,
        positiveAction = positiveAction,
    ) {
        // The plain message string becomes the dialog's content slot.
        DefaultDialogMessage(message)
    }
}

/**
 * Buttons are optional: a null positiveText or negativeText omits that button entirely. content is
 * placed between the title and the buttons.
 */
@Composable
fun BaseDialog(
    showFlag: MutableState<Boolean>,
    title: @Composable () -> Unit,
    dismissOnBackPress: Boolean = true,
    dismissOnClickOutside: Boolean = true,
    negativeText: String? = null,
    negativeAction: () -> Unit = { },
    positiveText: String? = null,
    positiveAction: () -> Unit = { },
    content: @Composable ColumnScope.() -> Unit
) {
    if (!showFlag.value) return
    // Colors are read once here and passed down, so the card and its buttons share one appearance
    // snapshot per composition.
    val colors = getCurrentAppearance()
    // onDismissRequest fires only for the back-press and outside-tap events that DialogProperties
    // allows.
    Dialog(
        onDismissRequest = { hideDialogFlag(showFlag) },
        properties = DialogProperties(
            dismissOnBackPress = dismissOnBackPress, // 点击返回键是否关闭
            dismissOnClickOutside = dismissOnClickOutside // 点击外部是否关闭
        )
    ) {
        dialogContent(
            colors = colors,
            title = title,
            content = content,
            positiveText = positiveText,
            positiveAction = positiveAction,
            negativeText = negativeText,
            negativeAction = negativeAction
        )
    }
}

private fun hideSheetFlag(state: MutableState<Boolean>) {
    state.value = false
}

/**
 * Keyboard and focus are cleared before the animation starts. The flag is cleared only after
 * sheetState.hide() completes. If the animation is cancelled or throws, runCatching swallows the
 * failure and the flag stays true, leaving the sheet shown.
 */
@OptIn(ExperimentalMaterial3Api::class)
private fun hideBottomSheet(
    controller: SoftwareKeyboardController?,
    manager: FocusManager,
    scope: CoroutineScope,
    sheetState: SheetState,
    showFlag: MutableState<Boolean>
) {
    controller?.hide()
    // Passing true forces focus to clear even if the focused element would otherwise keep it.
    manager.clearFocus(true)
    scope.launch {
        runCatching { sheetState.hide() }
            .onSuccess { showFlag.value = false }
    }
}

/**
 * Chooses between a bare content call and a Scaffold-wrapped layout that offers a snackbar host to
 * the content.
 */
@Composable
private fun ColumnScope.bottomSheetContent(
    useScaffold: Boolean,
    content: @Composable ColumnScope.(hide: () -> Unit) -> Unit,
    hide: () -> Unit,
    modifier: Modifier
) {
    if (useScaffold) {
        // The host state is remembered so queued snackbars survive recomposition of the sheet.
        val snackbarHostState = remember { SnackbarHostState() }
        // The Scaffold's inner padding is ignored, so content is laid out from the sheet's top
        // edge.
        bottomSheetScaffold(
            modifier = modifier,
            snackbarHostState = snackbarHostState
        ) { _ ->
            bottomSheetContentLayout(
                snackbarHostState = snackbarHostState,
                content = content,
                hide = hide
            )
        }
    } else {
        content(hide)
    }
}

@Composable
private fun bottomSheetScaffold(
    modifier: Modifier,
    snackbarHostState: SnackbarHostState,
    innerContent: @Composable (PaddingValues) -> Unit
) {
    // The snackbar host is padded by the IME insets so snackbars appear above the software
    // keyboard. The transparent container keeps the sheet's own background visible.
    Scaffold(
        modifier = modifier,
        snackbarHost = {
            SnackbarHost(
                hostState = snackbarHostState,
                modifier = Modifier.windowInsetsPadding(WindowInsets.ime)
            )
        },
        containerColor = Color.Transparent
    ) { paddingValues ->
        innerContent(paddingValues)
    }
}

@Composable
private fun bottomSheetContentLayout(
    snackbarHostState: SnackbarHostState,
    content: @Composable ColumnScope.(hide: () -> Unit) -> Unit,
    hide: () -> Unit
) {
    // Descendants read LocalSnackbarHostState to post snackbars into this sheet's host rather than
    // a screen-level one.
    CompositionLocalProvider(
        LocalSnackbarHostState provides snackbarHostState
    ) {
        bottomSheetColumnLayout(
            modifier = Modifier,
            content = content,
            hide = hide
        )
    }
}

@Composable
private fun bottomSheetColumnLayout(
    modifier: Modifier,
    content: @Composable ColumnScope.(hide: () -> Unit) -> Unit,
    hide: () -> Unit
) {
    // The Column gives content its ColumnScope receiver, stacking items from the top-start corner.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        content(hide)
    }
}

private fun hideDialogFlag(state: MutableState<Boolean>) {
    state.value = false
}

@Composable
private fun dialogContent(
    colors: AppColors,
    title: @Composable () -> Unit,
    content: @Composable ColumnScope.() -> Unit,
    positiveText: String?,
    positiveAction: () -> Unit,
    negativeText: String?,
    negativeAction: () -> Unit
) {
    // The card is at most 400dp wide, with a 24dp rounded background in the current appearance
    // color. The padding is applied after the background, so it insets the content inside the
    // card.
    Column(
        modifier = Modifier
            .widthIn(
                max = 400.dp
            )
            .background(colors.background, RoundedCornerShape(24.dp))
            .padding(horizontal = 32.dp, vertical = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        title()
        Spacer(modifier = Modifier.height(16.dp))
        content()
        // The 24dp gap above the buttons appears only when a positive button is shown.
        if (positiveText != null) {
            Spacer(modifier = Modifier.height(24.dp))
            Button(
                onClick = positiveAction,
                modifier = Modifier.fillMaxWidth(),
                shape = CircleShape,
                colors = ButtonDefaults.buttonColors(
                    containerColor = colors.primary
                )
            ) {
                confirmButtonText(positiveText)
            }
        }
        // The negative text button follows the positive one with no spacer and takes full width so
        // its label centers.
        if (negativeText != null) {
            TextButton(
                onClick = negativeAction,
                modifier = Modifier.fillMaxWidth()
            ) {
                textButtonLabel(negativeText, colors)
            }
        }
    }
}

@Composable
private fun RowScope.confirmButtonText(text: String) {
    // White text is fixed here, regardless of theme, because it sits on the primary-colored
    // button.
    Text(
        text = text,
        color = Color.White,
        fontSize = 16.sp,
        fontWeight = FontWeight.Medium
    )
}

@Composable
private fun RowScope.textButtonLabel(text: String, colors: AppColors) {
    Text(
        text = text,
        color = colors.textColor,
        fontSize = 14.sp
    )
}

/**
 * Draws the title with an 8dp primary-colored bar behind its lower edge. IntrinsicSize.Max makes
 * the Box as wide as the text, so the bar's fillMaxWidth spans exactly the text width. The Spacer
 * is declared first, so the Text draws on top of the bar.
 */
@Composable
fun DefaultDialogTitle(text: String) {
    val colors = getCurrentAppearance()
    Box(
        modifier = Modifier.width(IntrinsicSize.Max),
        contentAlignment = Alignment.TopStart
    ) {
        Spacer(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .fillMaxWidth()
                .height(8.dp)
                .background(colors.primary)
        )
        Text(
            text = text,
            color = colors.textPrimary,
            fontSize = 20.sp,
            fontWeight = FontWeight.Medium
        )
    }
}

/**
 * Renders body text in the secondary text color with a fixed 23sp line height for multi-line
 * messages.
 */
@Composable
fun DefaultDialogMessage(message: String) {
    val colors = getCurrentAppearance()
    Text(
        text = message,
        color = colors.textSecondary,
        fontSize = 16.sp,
        fontWeight = FontWeight.Medium,
        lineHeight = 23.sp
    )
}
