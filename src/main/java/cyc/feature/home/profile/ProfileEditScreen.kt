/*
 * Builds the profile editing page: a top bar, an avatar preview with an expandable picker grid, a
 * nickname field and a save button. ProfileEditScreen creates a ProfileEditState with
 * rememberProfileEditState and a separate TextFieldState for the nickname, then passes them down.
 * The child composables read the state's flags (editMode, refreshing, loadError, submitting) and
 * its avatarList and avatarUrl, and they call its methods to toggle the picker, reload the list,
 * pick an avatar or submit. The nickname moves one way from state.userInfo into the field. The
 * field's text goes back to the state only when submitChanges is called, with a callback that pops
 * the page.
 */
package cyc.feature.home.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.TextFieldLineLimits
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp

import cyc.core.ui.ComponentTokenHolder
import cyc.core.ui.LocalColorScheme
import cyc.core.ui.LocalContentColor
import cyc.core.ui.ShapeTokensHolder
import cyc.core.ui.ThemeColors
import cyc.core.ui.TypographyHolder
import cyc.core.ui.animation.CircularProgressIndicator
import cyc.core.ui.component.Avatar
import cyc.core.ui.component.Button
import cyc.core.ui.component.ButtonColors
import cyc.core.ui.component.IconFromVector
import cyc.core.ui.component.RowGap
import cyc.core.ui.component.Text
import cyc.core.ui.component.TextInput
import cyc.core.ui.component.TextSingleLine
import cyc.core.ui.navigation.LocalNavigator
import app.core.ui.util.adaptiveGridColumns
import app.core.ui.util.clickableFade

import app.icons.expand
import app.resources.vectors.getChevronLeft20

import org.jetbrains.compose.resources.stringResource

import resources.Res
import resources.home_profile_edit_avatar_change
import resources.home_profile_edit_avatar_error
import resources.home_profile_edit_avatar_loading
import resources.home_profile_edit_avatar_retry
import resources.home_profile_edit_nickname_placeholder
import resources.home_profile_edit_nickname_section
import resources.home_profile_edit_submit
import resources.home_profile_edit_title

import ui.shape.SquircleShapeFactory

/**
 * Sub-page for editing the user's avatar and nickname.
 */
@Composable
fun ProfileEditScreen(
    modifier: Modifier = Modifier,
    colors: ThemeColors = LocalColorScheme.current,
) {
    val navigator = LocalNavigator.current
    // Holds the loaded user info, the avatar list, the chosen avatar and the flags for loading and
    // submitting, and it lives across recompositions of this screen.
    val state = rememberProfileEditState()
    // The text the user is editing lives here rather than in state. It is read only when a submit
    // is triggered, so typing does not touch ProfileEditState.
    val nicknameState = rememberTextFieldState()

    // One-way bind: push the loaded nickname into the text field whenever it changes.
    LaunchedEffect(state.userInfo?.nickname) {
        // When userInfo or its nickname is null, the target is the empty string, so before the
        // info loads the field is set to empty.
        val target = state.userInfo?.nickname.orEmpty()
        // The effect is keyed on the loaded nickname, so it runs only when that value changes.
        // Edits the user makes in between are kept, but a later change to the loaded nickname
        // replaces whatever was typed. The check skips a needless edit when the text already
        // matches.
        if (target != nicknameState.text.toString()) {
            // Replacing the range from 0 to length swaps the whole buffer in one edit. For
            // example, "old" becomes "newName" with no leftover characters.
            nicknameState.edit { replace(0, length, target) }
        }
    }

    // imePadding on the outer column shrinks the page when the keyboard opens, so the
    // bottom-anchored save bar rises above the keyboard.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(colors.background)
            .statusBarsPadding()
            .imePadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        EditProfileTopBar(colors = colors)

        // weight(1f) gives this column all the height the top bar and SaveBar leave over, which
        // pins SaveBar to the bottom of the screen.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 20.dp)
                .padding(top = 12.dp),
            verticalArrangement = Arrangement.spacedBy(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            AvatarSection(
                state = state,
                colors = colors,
            )

            // The keyboard's Done action and the save button each call submitChanges with the
            // field's current text and the same pop callback.
            NicknameSection(
                nicknameState = nicknameState,
                colors = colors,
                onSubmit = {
                    state.submitChanges(nicknameState.text.toString()) {
                        navigator.pop()
                    }
                },
            )

            // With the 24dp spacing between children, this spacer leaves 36dp below the nickname
            // section inside the weighted column.
            Spacer(modifier = Modifier.height(12.dp))
        }

        // SaveBar sits outside the weighted column, so it stays at the bottom no matter how tall
        // the avatar grid grows.
        SaveBar(
            isSubmitting = state.submitting,
            onClick = {
                state.submitChanges(nicknameState.text.toString()) {
                    navigator.pop()
                }
            },
            colors = colors,
        )
    }
}

/**
 * Top bar with a back chevron and the page title.
 */
@Composable
private fun EditProfileTopBar(colors: ThemeColors, modifier: Modifier = Modifier) {
    // Taps on the back chevron pop this page from the navigator without submitting anything.
    val navigator = LocalNavigator.current
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        IconFromVector(
            imageVector = ComponentTokenHolder.componentTokens.secondary.getChevronLeft20,
            modifier = Modifier.size(18.dp).clickableFade { navigator.pop() },
            tint = colors.textSecondary,
        )
        Text(
            text = stringResource(Res.string.home_profile_edit_title),
            style = TypographyHolder.typography.titleMedium,
            color = colors.textPrimary,
        )
    }
}

/**
 * Nickname label plus a single-line text field inside a 1dp squircle outline.
 */
@Composable
private fun NicknameSection(
    nicknameState: TextFieldState,
    colors: ThemeColors,
    onSubmit: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(Res.string.home_profile_edit_nickname_section),
            style = TypographyHolder.typography.subtitleSmall,
            color = colors.textSecondary,
        )

        // The border is drawn before the padding, so the outline hugs the box edge and the 16dp
        // and 14dp insets apply only to the text field inside it.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .border(
                    width = 1.dp,
                    color = colors.outline,
                    shape = SquircleShapeFactory.createSquircleShape(14.dp, 14.dp, 14.dp, 14.dp, 0.6f),
                )
                .padding(horizontal = 16.dp, vertical = 14.dp),
            contentAlignment = Alignment.Center,
        ) {
            // ImeAction.Done together with onKeyboardAction turns the keyboard's Done key into a
            // submit. SingleLine keeps the nickname to one line, so Enter does not add a newline.
            TextInput(
                state = nicknameState,
                modifier = Modifier.fillMaxWidth(),
                placeholder = stringResource(Res.string.home_profile_edit_nickname_placeholder),
                textStyle = TypographyHolder.typography.displaySmall
                    .copy(color = colors.textPrimary),
                labelTextStyle = TypographyHolder.typography.displaySmall
                    .copy(color = colors.placeholderColor),
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                onKeyboardAction = { onSubmit() },
                lineLimits = TextFieldLineLimits.SingleLine,
                cursorColor = colors.primary,
            )
        }
    }
}

/**
 * Full-width submit button pinned above the navigation bar; shows a
 * spinner while a submit is in flight.
 */
@Composable
private fun SaveBar(
    isSubmitting: Boolean,
    onClick: () -> Unit,
    colors: ThemeColors,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .navigationBarsPadding()
            .padding(horizontal = 20.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // buttonContentColor is fixed to Color.Unspecified, so the branch below always takes the
        // else path and picks the content color from the scheme.
        val buttonContainerColor = colors.primary
        val buttonContentColor = Color.Unspecified
        val disabledContainerColor = LocalColorScheme.current.surfaceVariant
        val disabledContentColor = LocalColorScheme.current.contentDisabled
        // Unspecified content color falls back to the scheme's "on" color for the container.
        val resolvedContentColor = if (buttonContentColor != Color.Unspecified) {
            buttonContentColor
        } else {
            val scheme = LocalColorScheme.current
            // The container color is matched by equality against scheme colors in order, and the
            // first match wins. For example, if colors is the same scheme as LocalColorScheme,
            // primary matches and onPrimary is used. If a different ThemeColors is passed and its
            // primary matches none of the listed colors, LocalContentColor is used.
            when (buttonContainerColor) {
                scheme.primary -> scheme.onPrimary
                scheme.background -> scheme.onSurface
                scheme.surface -> scheme.onSurface
                scheme.surfaceVariant -> scheme.onSurface
                scheme.surfaceContainer -> scheme.onSurface
                else -> LocalContentColor.current
            }
        }
        // The ButtonColors instance is reused across recompositions until one of the four keyed
        // colors changes.
        val buttonColors = remember(
            buttonContainerColor,
            buttonContentColor,
            disabledContainerColor,
            disabledContentColor,
        ) {
            ButtonColors(buttonContainerColor, resolvedContentColor, disabledContainerColor, disabledContentColor)
        }

        Button(
            onClick = {
                if (!isSubmitting) {
                    onClick()
                }
            },
            modifier = Modifier.fillMaxWidth(),
            enabled = !isSubmitting,
            colors = buttonColors,
            contentPadding = PaddingValues(horizontal = 0.dp, vertical = 14.dp),
        ) {
            if (isSubmitting) {
                // While isSubmitting is true, the indeterminate spinner is shown ahead of the
                // label, so the button keeps the same text during a submit.
                CircularProgressIndicator(
                    progress = { 0f },
                    indeterminate = true,
                    modifier = Modifier.size(18.dp),
                    color = colors.primary,
                    strokeWidth = 2.dp,
                )
                // The gap is added only together with the spinner, so an idle button shows just
                // the label with no leading space.
                RowGap(8.dp)
            }
            TextSingleLine(
                text = stringResource(Res.string.home_profile_edit_submit),
                style = TypographyHolder.typography.headlineSmall,
                color = Color.White,
            )
        }
    }
}

/**
 * Avatar section: large preview, an expander toggle, and the inline
 * [AvatarGrid] shown while edit mode is on.
 */
@Composable
private fun AvatarSection(
    state: ProfileEditState,
    colors: ThemeColors,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // state.avatarUrl also decides which grid item is highlighted, so selecting an avatar
        // updates this preview and the selection ring from one value.
        Avatar(
            model = state.avatarUrl,
            colorScheme = colors,
            modifier = Modifier
                .size(96.dp)
                .align(Alignment.CenterHorizontally),
            borderWidth = 1.2f,
            borderColor = colors.outline,
        )

        // Expander toggle; the chevron flips when the grid is open.
        Row(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .clickableFade(enabled = !state.refreshing) {
                    // The toggle is disabled while refreshing, so the picker cannot be opened or
                    // closed mid-load, and closing does not cancel a reload.
                    if (state.editMode) {
                        state.exitEditMode()
                    } else {
                        state.enterEditMode()
                        // A list that is already loaded is reused when the picker reopens. Only an
                        // empty list triggers a reload, so a load that returns no avatars is
                        // retried on every open.
                        if (state.avatarList.isEmpty() && !state.refreshing) {
                            state.reloadAvatarList()
                        }
                    }
                }
                .border(
                    width = 1.dp,
                    color = colors.outline,
                    shape = ShapeTokensHolder.shapeTokens.pillShape,
                )
                .padding(horizontal = 16.dp, vertical = 10.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            IconFromVector(
                imageVector = ComponentTokenHolder.componentTokens.primary.expand,
                modifier = Modifier
                    .size(16.dp)
                    .graphicsLayer {
                        // The chevron turns 180 degrees while the grid is open and returns to 0
                        // when it closes, drawn in the graphics layer without a relayout.
                        rotationZ = if (state.editMode) 180f else 0f
                    },
                tint = colors.textTertiary,
            )
            Text(
                text = stringResource(Res.string.home_profile_edit_avatar_change),
                style = TypographyHolder.typography.bodyXMedium,
                color = colors.textTertiary,
            )
        }

        // The grid is composed only in edit mode. Closing removes it, and its scroll position is
        // lost.
        if (state.editMode) {
            AvatarGrid(state = state, colors = colors, modifier = Modifier.fillMaxWidth())
        }
    }
}

/**
 * Avatar picker grid over [ProfileEditState.avatarList], with loading
 * and error/retry states.
 */
@Composable
private fun AvatarGrid(
    state: ProfileEditState,
    colors: ThemeColors,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // The branches have a fixed precedence: loading first, then the error, then the grid. A
        // stale loadError is hidden during a reload, and an empty list with no error shows an
        // empty bordered grid.
        if (state.refreshing) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(120.dp),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = stringResource(Res.string.home_profile_edit_avatar_loading),
                    style = TypographyHolder.typography.captionSmall,
                    color = colors.textTertiary,
                )
            }
        } else if (state.loadError != null) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .border(
                        width = 1.dp,
                        color = colors.outline,
                        shape = SquircleShapeFactory.createSquircleShape(14.dp, 14.dp, 14.dp, 14.dp, 0.6f),
                    )
                    .padding(horizontal = 16.dp, vertical = 20.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // Both the error line and the retry link are shown whenever loadError is non-null
                // and no reload is running.
                Text(
                    text = stringResource(Res.string.home_profile_edit_avatar_error),
                    style = TypographyHolder.typography.captionSmall,
                    color = colors.textTertiary,
                )
                // Retry calls the same reloadAvatarList used on first open, which sets refreshing
                // and switches this section back to the loading text.
                Text(
                    text = stringResource(Res.string.home_profile_edit_avatar_retry),
                    style = TypographyHolder.typography.bodyXSmall,
                    color = colors.primary,
                    modifier = Modifier.clickableFade { state.reloadAvatarList() },
                )
            }
        } else {
            // adaptiveGridColumns chooses among 4, 6 and 8 columns for compact, medium and
            // expanded. The outer padding sits inside the outline, and contentPadding adds 4dp
            // more around the cells.
            LazyVerticalGrid(
                columns = GridCells.Fixed(adaptiveGridColumns(
                    compact = 4, medium = 6, expanded = 8,
                )),
                modifier = Modifier
                    .fillMaxWidth()
                    .border(
                        width = 1.dp,
                        color = colors.outline,
                        shape = SquircleShapeFactory.createSquircleShape(16.dp, 16.dp, 16.dp, 16.dp, 0.6f),
                    )
                    .padding(12.dp),
                contentPadding = PaddingValues(4.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // Selection is decided by string equality with avatarUrl, so if the list holds the
                // same URL twice, both cells are highlighted.
                items(state.avatarList) { item ->
                    val isSelected = item == state.avatarUrl
                    // A tap calls selectAvatar with this item's URL. This changes the preview
                    // above and moves the highlight on the next recomposition.
                    AvatarItem(
                        url = item,
                        selected = isSelected,
                        onClick = { state.selectAvatar(item) },
                        colors = colors,
                    )
                }
            }
        }
    }
}

/** Single grid item — clickable avatar with a thicker accent border when selected. */
@Composable
private fun AvatarItem(
    url: String,
    selected: Boolean,
    onClick: () -> Unit,
    colors: ThemeColors,
    modifier: Modifier = Modifier,
) {
    // aspectRatio(1f) makes each cell a square as wide as its grid column. A selected cell gets a
    // 2 border in the primary color, and the others get a 1 border in the outline color.
    Avatar(
        model = url,
        colorScheme = colors,
        modifier = modifier.aspectRatio(1f).clickableFade { onClick() },
        borderWidth = if (selected) 2f else 1f,
        borderColor = if (selected) colors.primary else colors.outline,
    )
}
