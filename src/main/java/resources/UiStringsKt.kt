/*
 * Declares lazy extension properties on Res.string and Res.drawable, each built on first read and
 * reused after. A string names its key and a slice of one packed strings_ui file, given as a byte
 * offset and size. The icon points at a whole XML file.
 */
package resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

// Strings the screens read that no other accessor holds; their texts are in strings_ui.

public val Res.string.collect_selected_count: StringResource by lazy {
    // The two numbers are this text's byte offset and size in the .cvr file. Each entry starts one
    // byte past the end of the previous one, e.g. 10 + 54 + 1 = 65 for danmaku_count. Changing the
    // length of one text therefore shifts every later offset.
    StringResource("string:collect_selected_count", "collect_selected_count", setOf(
        ResourceItem(setOf(), "composeResources/cyc.core.resources/values/strings_ui.commonMain.cvr", 10, 54)
    ))
}

public val Res.string.danmaku_count: StringResource by lazy {
    StringResource("string:danmaku_count", "danmaku_count", setOf(
        ResourceItem(setOf(), "composeResources/cyc.core.resources/values/strings_ui.commonMain.cvr", 65, 41)
    ))
}

public val Res.string.danmaku_title: StringResource by lazy {
    StringResource("string:danmaku_title", "danmaku_title", setOf(
        ResourceItem(setOf(), "composeResources/cyc.core.resources/values/strings_ui.commonMain.cvr", 107, 29)
    ))
}

public val Res.string.selection_x_y: StringResource by lazy {
    StringResource("string:selection_x_y", "selection_x_y", setOf(
        ResourceItem(setOf(), "composeResources/cyc.core.resources/values/strings_ui.commonMain.cvr", 137, 37)
    ))
}

/**
 * This entry ends at 175 + 83 = 258, so the next one, load_failed_hint, starts at 259.
 */
public val Res.string.player_video_failed_default: StringResource by lazy {
    StringResource("string:player_video_failed_default", "player_video_failed_default", setOf(
        ResourceItem(setOf(), "composeResources/cyc.core.resources/values/strings_ui.commonMain.cvr", 175, 83)
    ))
}

public val Res.string.load_failed_hint: StringResource by lazy {
    StringResource("string:load_failed_hint", "load_failed_hint", setOf(
        ResourceItem(setOf(), "composeResources/cyc.core.resources/values/strings_ui.commonMain.cvr", 259, 40)
    ))
}

public val Res.string.load_failed_message: StringResource by lazy {
    StringResource("string:load_failed_message", "load_failed_message", setOf(
        ResourceItem(setOf(), "composeResources/cyc.core.resources/values/strings_ui.commonMain.cvr", 300, 67)
    ))
}

public val Res.string.home_profile_quick_action_collect: StringResource by lazy {
    StringResource("string:home_profile_quick_action_collect", "home_profile_quick_action_collect", setOf(
        ResourceItem(setOf(), "composeResources/cyc.core.resources/values/strings_ui.commonMain.cvr", 368, 57)
    ))
}

/**
 * The property name is camel case, but the id and key inside keep the snake-case names of the
 * strings file. Renaming the property leaves what is read unchanged, since only the path and slice
 * locate the text.
 */
public val Res.string.retrievePasswordTitle: StringResource by lazy {
    StringResource("string:retrieve_password_title", "retrieve_password_title", setOf(
        ResourceItem(setOf(), "composeResources/cyc.core.resources/values/strings_ui.commonMain.cvr", 426, 47)
    ))
}

public val Res.string.retrievePasswordEmailLabel: StringResource by lazy {
    StringResource("string:retrieve_password_email_label", "retrieve_password_email_label", setOf(
        ResourceItem(setOf(), "composeResources/cyc.core.resources/values/strings_ui.commonMain.cvr", 474, 45)
    ))
}

public val Res.string.retrievePasswordEmailHint: StringResource by lazy {
    StringResource("string:retrieve_password_email_hint", "retrieve_password_email_hint", setOf(
        ResourceItem(setOf(), "composeResources/cyc.core.resources/values/strings_ui.commonMain.cvr", 520, 64)
    ))
}

public val Res.string.retrievePasswordCodeLabel: StringResource by lazy {
    StringResource("string:retrieve_password_code_label", "retrieve_password_code_label", setOf(
        ResourceItem(setOf(), "composeResources/cyc.core.resources/values/strings_ui.commonMain.cvr", 585, 48)
    ))
}

public val Res.string.retrievePasswordCodeHint: StringResource by lazy {
    StringResource("string:retrieve_password_code_hint", "retrieve_password_code_hint", setOf(
        ResourceItem(setOf(), "composeResources/cyc.core.resources/values/strings_ui.commonMain.cvr", 634, 59)
    ))
}

public val Res.string.retrievePasswordPasswordLabel: StringResource by lazy {
    StringResource("string:retrieve_password_password_label", "retrieve_password_password_label", setOf(
        ResourceItem(setOf(), "composeResources/cyc.core.resources/values/strings_ui.commonMain.cvr", 694, 52)
    ))
}

/**
 * The last text here ends at byte 747 + 63 = 810 of the file.
 */
public val Res.string.retrievePasswordPasswordHint: StringResource by lazy {
    StringResource("string:retrieve_password_password_hint", "retrieve_password_password_hint", setOf(
        ResourceItem(setOf(), "composeResources/cyc.core.resources/values/strings_ui.commonMain.cvr", 747, 63)
    ))
}

/**
 * An offset and size of -1 tell the library to read the whole file, not a slice.
 */
public val Res.drawable.ic_cloud_off_24px: DrawableResource by lazy {
    DrawableResource("drawable:ic_cloud_off_24px", setOf(
        ResourceItem(setOf(), "composeResources/cyc.core.resources/drawable/ic_cloud_off_24px.xml", -1, -1)
    ))
}
