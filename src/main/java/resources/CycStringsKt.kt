/*
 * Declares each string key of the core resource module as an extension property on Res.string.
 * Each property lazily builds one StringResource that records the key's id and name and the one
 * place its text is stored. That place is a .cvr file path plus an offset and a length inside it.
 * StringResource values are what the Compose resources string lookup takes, and that lookup reads
 * the text. No property here opens a file or checks the stored bytes.
 */
package resources

import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * With by lazy, the StringResource is built on the first read and the same instance is returned on
 * every later read. Kotlin's default lazy mode synchronizes that first build, so threads racing on
 * it still share one object. The text sits at offset 10 with length 37, so it spans 10 through 46
 * of strings_common.
 */
public val Res.string.button_reload: StringResource by lazy {
      // The first argument is the id, written as the literal "string:" followed by the key, and
      // the second is the key alone. Both must match the property name, because nothing derives
      // one from the other. A rename has to edit the property and both strings together.
      StringResource("string:button_reload", "button_reload", setOf(
    ResourceItem(setOf(), "composeResources/cyc.core.resources/values/strings_common.commonMain.cvr", 10, 37)
      ))
    }

/**
 * This is the first collect entry: offset 10 plus length 50 is 60, so it ends at 59, and the next
 * collect entry by offset starts at 61. In every file here, each entry starts one past the end of
 * the entry before it by offset. A length therefore cannot change without every later offset in
 * that file changing too.
 */
public val Res.string.collect_empty_hint: StringResource by lazy {
      StringResource("string:collect_empty_hint", "collect_empty_hint", setOf(
    ResourceItem(setOf(), "composeResources/cyc.core.resources/values/strings_collect.commonMain.cvr", 10, 50)
      ))
    }

/**
 * Offset 113 places this entry after collect_manage_mark at 61, although it is declared first
 * here. Declarations follow the keys alphabetically, while offsets follow the order inside the
 * .cvr file. Only the offset and length decide which bytes belong to the key.
 */
public val Res.string.collect_manage: StringResource by lazy {
      StringResource("string:collect_manage", "collect_manage", setOf(
    ResourceItem(setOf(), "composeResources/cyc.core.resources/values/strings_collect.commonMain.cvr", 113, 30)
      ))
    }

/**
 * Spans 61 through 111 (61 + 51 = 112), leaving the usual one-byte step before collect_manage at
 * 113.
 */
public val Res.string.collect_manage_mark: StringResource by lazy {
      StringResource("string:collect_manage_mark", "collect_manage_mark", setOf(
    ResourceItem(setOf(), "composeResources/cyc.core.resources/values/strings_collect.commonMain.cvr", 61, 51)
      ))
    }

/**
 * Each ResourceItem is wrapped in setOf, so a StringResource can hold several items for different
 * qualifier sets. Every accessor here lists exactly one item, and its qualifier set is empty.
 */
public val Res.string.collect_no_duration: StringResource by lazy {
      StringResource("string:collect_no_duration", "collect_no_duration", setOf(
    ResourceItem(setOf(), "composeResources/cyc.core.resources/values/strings_collect.commonMain.cvr", 144, 35)
      ))
    }

/**
 * Length 56 from offset 180 ends at 235, and collect_tab_completed begins at 237.
 */
public val Res.string.collect_no_watch_history: StringResource by lazy {
      StringResource("string:collect_no_watch_history", "collect_no_watch_history", setOf(
    ResourceItem(setOf(), "composeResources/cyc.core.resources/values/strings_collect.commonMain.cvr", 180, 56)
      ))
    }

/**
 * The three collect_tab entries sit at 237, 279 and 316, in the same order as their keys. The
 * manage pair shows that this agreement between key order and offset order is not guaranteed.
 */
public val Res.string.collect_tab_completed: StringResource by lazy {
      StringResource("string:collect_tab_completed", "collect_tab_completed", setOf(
    ResourceItem(setOf(), "composeResources/cyc.core.resources/values/strings_collect.commonMain.cvr", 237, 41)
      ))
    }

/**
 * Each property has only a getter and extends the same receiver in the same package. A second
 * property with one of these names would be a redeclaration error, so keys must stay unique across
 * all the strings files.
 */
public val Res.string.collect_tab_plan: StringResource by lazy {
      StringResource("string:collect_tab_plan", "collect_tab_plan", setOf(
    ResourceItem(setOf(), "composeResources/cyc.core.resources/values/strings_collect.commonMain.cvr", 279, 36)
      ))
    }

public val Res.string.collect_tab_watching: StringResource by lazy {
      StringResource("string:collect_tab_watching", "collect_tab_watching", setOf(
    ResourceItem(setOf(), "composeResources/cyc.core.resources/values/strings_collect.commonMain.cvr", 316, 40)
      ))
    }

public val Res.string.collect_tab_with_count: StringResource by lazy {
      StringResource("string:collect_tab_with_count", "collect_tab_with_count", setOf(
    ResourceItem(setOf(), "composeResources/cyc.core.resources/values/strings_collect.commonMain.cvr", 357, 46)
      ))
    }

/**
 * collect_title covers 404 through 440. It lies between collect_tab_with_count, which ends at 402,
 * and the format entries, which start at 442.
 */
public val Res.string.collect_title: StringResource by lazy {
      StringResource("string:collect_title", "collect_title", setOf(
    ResourceItem(setOf(), "composeResources/cyc.core.resources/values/strings_collect.commonMain.cvr", 404, 37)
      ))
    }

/**
 * The two format entries close the collect file by offset: 442 plus 49 reaches 491, and the next
 * entry covers 492 through 552.
 */
public val Res.string.collect_watch_duration_format: StringResource by lazy {
      StringResource("string:collect_watch_duration_format", "collect_watch_duration_format", setOf(
    ResourceItem(setOf(), "composeResources/cyc.core.resources/values/strings_collect.commonMain.cvr", 442, 49)
      ))
    }

public val Res.string.collect_watch_progress_format: StringResource by lazy {
      StringResource("string:collect_watch_progress_format", "collect_watch_progress_format", setOf(
    ResourceItem(setOf(), "composeResources/cyc.core.resources/values/strings_collect.commonMain.cvr", 492, 61)
      ))
    }

/**
 * Home strings begin here at offset 10. Keys from one file need not be declared together: this one
 * falls among collect and common keys in the alphabetical order.
 */
public val Res.string.continue_watching: StringResource by lazy {
      StringResource("string:continue_watching", "continue_watching", setOf(
    ResourceItem(setOf(), "composeResources/cyc.core.resources/values/strings_home.commonMain.cvr", 10, 41)
      ))
    }

/**
 * episodes_format covers 52 through 94 of strings_home, directly after continue_watching's 10
 * through 50.
 */
public val Res.string.episodes_format: StringResource by lazy {
      StringResource("string:episodes_format", "episodes_format", setOf(
    ResourceItem(setOf(), "composeResources/cyc.core.resources/values/strings_home.commonMain.cvr", 52, 43)
      ))
    }

/**
 * This is the later of the two common entries: 48 follows button_reload's last offset, 46, by the
 * usual one-byte step, and with length 62 it ends at 109.
 */
public val Res.string.error_hint: StringResource by lazy {
      StringResource("string:error_hint", "error_hint", setOf(
    ResourceItem(setOf(), "composeResources/cyc.core.resources/values/strings_common.commonMain.cvr", 48, 62)
      ))
    }

/**
 * filter_all spans 96 through 121 of strings_home.
 */
public val Res.string.filter_all: StringResource by lazy {
      StringResource("string:filter_all", "filter_all", setOf(
    ResourceItem(setOf(), "composeResources/cyc.core.resources/values/strings_home.commonMain.cvr", 96, 26)
      ))
    }

/**
 * history_delete_failed is declared before history_delete_failed_detail but stored after it, at 91
 * against 10. Swapping the two offsets would make each key resolve to the other's text.
 */
public val Res.string.history_delete_failed: StringResource by lazy {
      StringResource("string:history_delete_failed", "history_delete_failed", setOf(
    ResourceItem(setOf(), "composeResources/cyc.core.resources/values/strings_history.commonMain.cvr", 91, 61)
      ))
    }

/**
 * Length 80 from offset 10 ends at 89, so history_delete_failed at 91 follows with the one-byte
 * step.
 */
public val Res.string.history_delete_failed_detail: StringResource by lazy {
      StringResource("string:history_delete_failed_detail", "history_delete_failed_detail", setOf(
    ResourceItem(setOf(), "composeResources/cyc.core.resources/values/strings_history.commonMain.cvr", 10, 80)
      ))
    }

/**
 * Offsets in the history file run straight on across key groups. The empty hint at 153 begins
 * right after the delete entries end at 151.
 */
public val Res.string.history_empty_hint: StringResource by lazy {
      StringResource("string:history_empty_hint", "history_empty_hint", setOf(
    ResourceItem(setOf(), "composeResources/cyc.core.resources/values/strings_history.commonMain.cvr", 153, 50)
      ))
    }

public val Res.string.history_episode_format: StringResource by lazy {
      StringResource("string:history_episode_format", "history_episode_format", setOf(
    ResourceItem(setOf(), "composeResources/cyc.core.resources/values/strings_history.commonMain.cvr", 204, 46)
      ))
    }

/**
 * The four history_group entries are stored as earlier at 251, today at 289, within_week at 325
 * and yesterday at 371. That is also their key order, so declaration order and offset order agree
 * for this group.
 */
public val Res.string.history_group_earlier: StringResource by lazy {
      StringResource("string:history_group_earlier", "history_group_earlier", setOf(
    ResourceItem(setOf(), "composeResources/cyc.core.resources/values/strings_history.commonMain.cvr", 251, 37)
      ))
    }

public val Res.string.history_group_today: StringResource by lazy {
      StringResource("string:history_group_today", "history_group_today", setOf(
    ResourceItem(setOf(), "composeResources/cyc.core.resources/values/strings_history.commonMain.cvr", 289, 35)
      ))
    }

public val Res.string.history_group_within_week: StringResource by lazy {
      StringResource("string:history_group_within_week", "history_group_within_week", setOf(
    ResourceItem(setOf(), "composeResources/cyc.core.resources/values/strings_history.commonMain.cvr", 325, 45)
      ))
    }

public val Res.string.history_group_yesterday: StringResource by lazy {
      StringResource("string:history_group_yesterday", "history_group_yesterday", setOf(
    ResourceItem(setOf(), "composeResources/cyc.core.resources/values/strings_history.commonMain.cvr", 371, 39)
      ))
    }

/**
 * history_manage is declared first of its group but stored last of it, at 596, after select_all
 * ends at 594. Its length of 30 ends at 625, just before history_title at 627.
 */
public val Res.string.history_manage: StringResource by lazy {
      StringResource("string:history_manage", "history_manage", setOf(
    ResourceItem(setOf(), "composeResources/cyc.core.resources/values/strings_history.commonMain.cvr", 596, 30)
      ))
    }

/**
 * The plain delete key sits at 472, after history_manage_delete_with_count at 411. The longer key
 * comes first in the file, while the shorter one comes first here.
 */
public val Res.string.history_manage_delete: StringResource by lazy {
      StringResource("string:history_manage_delete", "history_manage_delete", setOf(
    ResourceItem(setOf(), "composeResources/cyc.core.resources/values/strings_history.commonMain.cvr", 472, 37)
      ))
    }

public val Res.string.history_manage_delete_with_count: StringResource by lazy {
      StringResource("string:history_manage_delete_with_count", "history_manage_delete_with_count", setOf(
    ResourceItem(setOf(), "composeResources/cyc.core.resources/values/strings_history.commonMain.cvr", 411, 60)
      ))
    }

/**
 * Spans 510 through 544, and select_all then starts at 546.
 */
public val Res.string.history_manage_done: StringResource by lazy {
      StringResource("string:history_manage_done", "history_manage_done", setOf(
    ResourceItem(setOf(), "composeResources/cyc.core.resources/values/strings_history.commonMain.cvr", 510, 35)
      ))
    }

public val Res.string.history_manage_select_all: StringResource by lazy {
      StringResource("string:history_manage_select_all", "history_manage_select_all", setOf(
    ResourceItem(setOf(), "composeResources/cyc.core.resources/values/strings_history.commonMain.cvr", 546, 49)
      ))
    }

/**
 * history_title is the last history entry by offset, covering 627 through 663.
 */
public val Res.string.history_title: StringResource by lazy {
      StringResource("string:history_title", "history_title", setOf(
    ResourceItem(setOf(), "composeResources/cyc.core.resources/values/strings_history.commonMain.cvr", 627, 37)
      ))
    }

/**
 * home_error_detail ends at 175 (123 + 53 = 176), and home_error_generic begins at 177.
 */
public val Res.string.home_error_detail: StringResource by lazy {
      StringResource("string:home_error_detail", "home_error_detail", setOf(
    ResourceItem(setOf(), "composeResources/cyc.core.resources/values/strings_home.commonMain.cvr", 123, 53)
      ))
    }

public val Res.string.home_error_generic: StringResource by lazy {
      StringResource("string:home_error_generic", "home_error_generic", setOf(
    ResourceItem(setOf(), "composeResources/cyc.core.resources/values/strings_home.commonMain.cvr", 177, 42)
      ))
    }

public val Res.string.home_notice_confirm: StringResource by lazy {
      StringResource("string:home_notice_confirm", "home_notice_confirm", setOf(
    ResourceItem(setOf(), "composeResources/cyc.core.resources/values/strings_home.commonMain.cvr", 220, 43)
      ))
    }

/**
 * The home_profile keys fill one run of the home file, from 264 to 1331 at the end of vip_title.
 * The seasonal keys begin at 1333.
 */
public val Res.string.home_profile_avatar_description: StringResource by lazy {
      StringResource("string:home_profile_avatar_description", "home_profile_avatar_description", setOf(
    ResourceItem(setOf(), "composeResources/cyc.core.resources/values/strings_home.commonMain.cvr", 264, 55)
      ))
    }

public val Res.string.home_profile_edit_avatar_change: StringResource by lazy {
      StringResource("string:home_profile_edit_avatar_change", "home_profile_edit_avatar_change", setOf(
    ResourceItem(setOf(), "composeResources/cyc.core.resources/values/strings_home.commonMain.cvr", 320, 55)
      ))
    }

public val Res.string.home_profile_edit_avatar_error: StringResource by lazy {
      StringResource("string:home_profile_edit_avatar_error", "home_profile_edit_avatar_error", setOf(
    ResourceItem(setOf(), "composeResources/cyc.core.resources/values/strings_home.commonMain.cvr", 376, 70)
      ))
    }

public val Res.string.home_profile_edit_avatar_loading: StringResource by lazy {
      StringResource("string:home_profile_edit_avatar_loading", "home_profile_edit_avatar_loading", setOf(
    ResourceItem(setOf(), "composeResources/cyc.core.resources/values/strings_home.commonMain.cvr", 447, 68)
      ))
    }

public val Res.string.home_profile_edit_avatar_retry: StringResource by lazy {
      StringResource("string:home_profile_edit_avatar_retry", "home_profile_edit_avatar_retry", setOf(
    ResourceItem(setOf(), "composeResources/cyc.core.resources/values/strings_home.commonMain.cvr", 516, 54)
      ))
    }

/**
 * Here setOf is wrapped onto its own line, but the call builds the same three-argument
 * StringResource. The text lies at 571 through 644.
 */
public val Res.string.home_profile_edit_nickname_placeholder: StringResource by lazy {
      StringResource("string:home_profile_edit_nickname_placeholder", "home_profile_edit_nickname_placeholder",
        setOf(
    ResourceItem(setOf(), "composeResources/cyc.core.resources/values/strings_home.commonMain.cvr", 571, 74)
      ))
    }

public val Res.string.home_profile_edit_nickname_section: StringResource by lazy {
      StringResource("string:home_profile_edit_nickname_section", "home_profile_edit_nickname_section", setOf(
    ResourceItem(setOf(), "composeResources/cyc.core.resources/values/strings_home.commonMain.cvr", 646, 50)
      ))
    }

public val Res.string.home_profile_edit_submit: StringResource by lazy {
      StringResource("string:home_profile_edit_submit", "home_profile_edit_submit", setOf(
    ResourceItem(setOf(), "composeResources/cyc.core.resources/values/strings_home.commonMain.cvr", 697, 48)
      ))
    }

public val Res.string.home_profile_edit_title: StringResource by lazy {
      StringResource("string:home_profile_edit_title", "home_profile_edit_title", setOf(
    ResourceItem(setOf(), "composeResources/cyc.core.resources/values/strings_home.commonMain.cvr", 746, 47)
      ))
    }

public val Res.string.home_profile_guest_greeting: StringResource by lazy {
      StringResource("string:home_profile_guest_greeting", "home_profile_guest_greeting", setOf(
    ResourceItem(setOf(), "composeResources/cyc.core.resources/values/strings_home.commonMain.cvr", 794, 55)
      ))
    }

/**
 * home_profile_id_format covers 850 through 891, between guest_greeting ending at 848 and the
 * not-logged-in hint at 893.
 */
public val Res.string.home_profile_id_format: StringResource by lazy {
      StringResource("string:home_profile_id_format", "home_profile_id_format", setOf(
    ResourceItem(setOf(), "composeResources/cyc.core.resources/values/strings_home.commonMain.cvr", 850, 42)
      ))
    }

public val Res.string.home_profile_not_logged_in_hint: StringResource by lazy {
      StringResource("string:home_profile_not_logged_in_hint", "home_profile_not_logged_in_hint", setOf(
    ResourceItem(setOf(), "composeResources/cyc.core.resources/values/strings_home.commonMain.cvr", 893, 63)
      ))
    }

/**
 * The three quick-action entries follow one another at 957, 1017 and 1076, each one byte past the
 * previous end.
 */
public val Res.string.home_profile_quick_action_downloads: StringResource by lazy {
      StringResource("string:home_profile_quick_action_downloads", "home_profile_quick_action_downloads", setOf(
    ResourceItem(setOf(), "composeResources/cyc.core.resources/values/strings_home.commonMain.cvr", 957, 59)
      ))
    }

public val Res.string.home_profile_quick_action_feedback: StringResource by lazy {
      StringResource("string:home_profile_quick_action_feedback", "home_profile_quick_action_feedback", setOf(
    ResourceItem(setOf(), "composeResources/cyc.core.resources/values/strings_home.commonMain.cvr", 1017, 58)
      ))
    }

public val Res.string.home_profile_quick_action_notifications: StringResource by lazy {
      // The id and key are split across two lines here. They must still be exactly "string:" plus
      // the key, and the key alone.
      StringResource("string:home_profile_quick_action_notifications",
        "home_profile_quick_action_notifications", setOf(
    ResourceItem(setOf(), "composeResources/cyc.core.resources/values/strings_home.commonMain.cvr", 1076, 63)
      ))
    }

public val Res.string.home_profile_vip_button: StringResource by lazy {
      StringResource("string:home_profile_vip_button", "home_profile_vip_button", setOf(
    ResourceItem(setOf(), "composeResources/cyc.core.resources/values/strings_home.commonMain.cvr", 1140, 47)
      ))
    }

/**
 * vip_subtitle is the longest home entry, with length 89, covering 1188 through 1276.
 */
public val Res.string.home_profile_vip_subtitle: StringResource by lazy {
      StringResource("string:home_profile_vip_subtitle", "home_profile_vip_subtitle", setOf(
    ResourceItem(setOf(), "composeResources/cyc.core.resources/values/strings_home.commonMain.cvr", 1188, 89)
      ))
    }

public val Res.string.home_profile_vip_title: StringResource by lazy {
      StringResource("string:home_profile_vip_title", "home_profile_vip_title", setOf(
    ResourceItem(setOf(), "composeResources/cyc.core.resources/values/strings_home.commonMain.cvr", 1278, 54)
      ))
    }

/**
 * The seasonal entries sit in a row at 1333, 1398 and 1451. The last of them, with length 35, ends
 * at 1485.
 */
public val Res.string.home_seasonal_category_not_found: StringResource by lazy {
      StringResource("string:home_seasonal_category_not_found", "home_seasonal_category_not_found", setOf(
    ResourceItem(setOf(), "composeResources/cyc.core.resources/values/strings_home.commonMain.cvr", 1333, 64)
      ))
    }

public val Res.string.home_seasonal_no_description: StringResource by lazy {
      StringResource("string:home_seasonal_no_description", "home_seasonal_no_description", setOf(
    ResourceItem(setOf(), "composeResources/cyc.core.resources/values/strings_home.commonMain.cvr", 1398, 52)
      ))
    }

public val Res.string.home_seasonal_retry: StringResource by lazy {
      StringResource("string:home_seasonal_retry", "home_seasonal_retry", setOf(
    ResourceItem(setOf(), "composeResources/cyc.core.resources/values/strings_home.commonMain.cvr", 1451, 35)
      ))
    }

/**
 * load_failed and loading come from the home file, at 1487 and 1531, although their keys carry no
 * home prefix. A key's prefix does not choose its file; the path argument does.
 */
public val Res.string.load_failed: StringResource by lazy {
      StringResource("string:load_failed", "load_failed", setOf(
    ResourceItem(setOf(), "composeResources/cyc.core.resources/values/strings_home.commonMain.cvr", 1487, 43)
      ))
    }

/**
 * Ends at 1561 (1531 + 31 = 1562), one before more at 1563.
 */
public val Res.string.loading: StringResource by lazy {
      StringResource("string:loading", "loading", setOf(
    ResourceItem(setOf(), "composeResources/cyc.core.resources/values/strings_home.commonMain.cvr", 1531, 31)
      ))
    }

/**
 * Login strings begin at offset 10 of their own file. Offsets count within each file, so equal
 * offsets in different files, such as this 10 and button_reload's 10, point at different text.
 */
public val Res.string.login_action_forget_password: StringResource by lazy {
      StringResource("string:login_action_forget_password", "login_action_forget_password", setOf(
    ResourceItem(setOf(), "composeResources/cyc.core.resources/values/strings_login.commonMain.cvr", 10, 52)
      ))
    }

public val Res.string.login_action_go_login: StringResource by lazy {
      StringResource("string:login_action_go_login", "login_action_go_login", setOf(
    ResourceItem(setOf(), "composeResources/cyc.core.resources/values/strings_login.commonMain.cvr", 63, 41)
      ))
    }

public val Res.string.login_action_go_register: StringResource by lazy {
      StringResource("string:login_action_go_register", "login_action_go_register", setOf(
    ResourceItem(setOf(), "composeResources/cyc.core.resources/values/strings_login.commonMain.cvr", 105, 44)
      ))
    }

/**
 * login_agreement_links, at 150 with length 77, is the longest login entry. It ends at 226, before
 * the prefix entry at 228.
 */
public val Res.string.login_agreement_links: StringResource by lazy {
      StringResource("string:login_agreement_links", "login_agreement_links", setOf(
    ResourceItem(setOf(), "composeResources/cyc.core.resources/values/strings_login.commonMain.cvr", 150, 77)
      ))
    }

/**
 * The agreement prefix and links are separate keys, stored with the links first at 150 and the
 * prefix after at 228.
 */
public val Res.string.login_agreement_prefix: StringResource by lazy {
      StringResource("string:login_agreement_prefix", "login_agreement_prefix", setOf(
    ResourceItem(setOf(), "composeResources/cyc.core.resources/values/strings_login.commonMain.cvr", 228, 66)
      ))
    }

public val Res.string.login_button_text: StringResource by lazy {
      StringResource("string:login_button_text", "login_button_text", setOf(
    ResourceItem(setOf(), "composeResources/cyc.core.resources/values/strings_login.commonMain.cvr", 295, 33)
      ))
    }

/**
 * Spans 329 through 395, and login_hint_account starts at 397.
 */
public val Res.string.login_error_generic: StringResource by lazy {
      StringResource("string:login_error_generic", "login_error_generic", setOf(
    ResourceItem(setOf(), "composeResources/cyc.core.resources/values/strings_login.commonMain.cvr", 329, 67)
      ))
    }

public val Res.string.login_hint_account: StringResource by lazy {
      StringResource("string:login_hint_account", "login_hint_account", setOf(
    ResourceItem(setOf(), "composeResources/cyc.core.resources/values/strings_login.commonMain.cvr", 397, 46)
      ))
    }

public val Res.string.login_hint_password: StringResource by lazy {
      StringResource("string:login_hint_password", "login_hint_password", setOf(
    ResourceItem(setOf(), "composeResources/cyc.core.resources/values/strings_login.commonMain.cvr", 444, 47)
      ))
    }

public val Res.string.login_label_account: StringResource by lazy {
      StringResource("string:login_label_account", "login_label_account", setOf(
    ResourceItem(setOf(), "composeResources/cyc.core.resources/values/strings_login.commonMain.cvr", 492, 35)
      ))
    }

public val Res.string.login_label_password: StringResource by lazy {
      StringResource("string:login_label_password", "login_label_password", setOf(
    ResourceItem(setOf(), "composeResources/cyc.core.resources/values/strings_login.commonMain.cvr", 528, 36)
      ))
    }

/**
 * The register title prefix and suffix sit back to back at 565 and 609, as login_title_prefix and
 * login_title_suffix do at 699 and 734.
 */
public val Res.string.login_register_title_prefix: StringResource by lazy {
      StringResource("string:login_register_title_prefix", "login_register_title_prefix", setOf(
    ResourceItem(setOf(), "composeResources/cyc.core.resources/values/strings_login.commonMain.cvr", 565, 43)
      ))
    }

public val Res.string.login_register_title_suffix: StringResource by lazy {
      StringResource("string:login_register_title_suffix", "login_register_title_suffix", setOf(
    ResourceItem(setOf(), "composeResources/cyc.core.resources/values/strings_login.commonMain.cvr", 609, 51)
      ))
    }

public val Res.string.login_success: StringResource by lazy {
      StringResource("string:login_success", "login_success", setOf(
    ResourceItem(setOf(), "composeResources/cyc.core.resources/values/strings_login.commonMain.cvr", 661, 37)
      ))
    }

public val Res.string.login_title_prefix: StringResource by lazy {
      StringResource("string:login_title_prefix", "login_title_prefix", setOf(
    ResourceItem(setOf(), "composeResources/cyc.core.resources/values/strings_login.commonMain.cvr", 699, 34)
      ))
    }

/**
 * This is the last login entry by offset, covering 734 through 775.
 */
public val Res.string.login_title_suffix: StringResource by lazy {
      StringResource("string:login_title_suffix", "login_title_suffix", setOf(
    ResourceItem(setOf(), "composeResources/cyc.core.resources/values/strings_login.commonMain.cvr", 734, 42)
      ))
    }

/**
 * more is the shortest entry in every file here, with length 20, covering 1563 through 1582 of
 * strings_home.
 */
public val Res.string.more: StringResource by lazy {
      StringResource("string:more", "more", setOf(
    ResourceItem(setOf(), "composeResources/cyc.core.resources/values/strings_home.commonMain.cvr", 1563, 20)
      ))
    }

/**
 * no_content ends at 1617, and rank_description continues at 1619.
 */
public val Res.string.no_content: StringResource by lazy {
      StringResource("string:no_content", "no_content", setOf(
    ResourceItem(setOf(), "composeResources/cyc.core.resources/values/strings_home.commonMain.cvr", 1584, 34)
      ))
    }

/**
 * player_change_source is stored after its _hint key, at 80 against 10. This is the same
 * longer-key-first order seen for the history delete and collect manage pairs.
 */
public val Res.string.player_change_source: StringResource by lazy {
      StringResource("string:player_change_source", "player_change_source", setOf(
    ResourceItem(setOf(), "composeResources/cyc.core.resources/values/strings_player.commonMain.cvr", 80, 36)
      ))
    }

public val Res.string.player_change_source_hint: StringResource by lazy {
      StringResource("string:player_change_source_hint", "player_change_source_hint", setOf(
    ResourceItem(setOf(), "composeResources/cyc.core.resources/values/strings_player.commonMain.cvr", 10, 69)
      ))
    }

public val Res.string.player_comment_empty_hint: StringResource by lazy {
      StringResource("string:player_comment_empty_hint", "player_comment_empty_hint", setOf(
    ResourceItem(setOf(), "composeResources/cyc.core.resources/values/strings_player.commonMain.cvr", 117, 53)
      ))
    }

public val Res.string.player_comment_input_placeholder: StringResource by lazy {
      StringResource("string:player_comment_input_placeholder", "player_comment_input_placeholder", setOf(
    ResourceItem(setOf(), "composeResources/cyc.core.resources/values/strings_player.commonMain.cvr", 171, 72)
      ))
    }

/**
 * Each player failure key has a _msg twin stored just before it: episodes at 244 then 311, load at
 * 366 then 421, uri at 1136 then 1206, and video at 1264 then 1328.
 */
public val Res.string.player_episodes_failed: StringResource by lazy {
      StringResource("string:player_episodes_failed", "player_episodes_failed", setOf(
    ResourceItem(setOf(), "composeResources/cyc.core.resources/values/strings_player.commonMain.cvr", 311, 54)
      ))
    }

public val Res.string.player_episodes_failed_msg: StringResource by lazy {
      StringResource("string:player_episodes_failed_msg", "player_episodes_failed_msg", setOf(
    ResourceItem(setOf(), "composeResources/cyc.core.resources/values/strings_player.commonMain.cvr", 244, 66)
      ))
    }

public val Res.string.player_load_failed: StringResource by lazy {
      StringResource("string:player_load_failed", "player_load_failed", setOf(
    ResourceItem(setOf(), "composeResources/cyc.core.resources/values/strings_player.commonMain.cvr", 421, 42)
      ))
    }

public val Res.string.player_load_failed_msg: StringResource by lazy {
      StringResource("string:player_load_failed_msg", "player_load_failed_msg", setOf(
    ResourceItem(setOf(), "composeResources/cyc.core.resources/values/strings_player.commonMain.cvr", 366, 54)
      ))
    }

/**
 * The no_resource and no_source entries run 464 through 505 and 507 through 554.
 */
public val Res.string.player_no_resource: StringResource by lazy {
      StringResource("string:player_no_resource", "player_no_resource", setOf(
    ResourceItem(setOf(), "composeResources/cyc.core.resources/values/strings_player.commonMain.cvr", 464, 42)
      ))
    }

public val Res.string.player_no_source: StringResource by lazy {
      StringResource("string:player_no_source", "player_no_source", setOf(
    ResourceItem(setOf(), "composeResources/cyc.core.resources/values/strings_player.commonMain.cvr", 507, 48)
      ))
    }

/**
 * player_retry at 599 follows player_retry_click at 556, again with the longer key first. Its
 * length of 28 ends at 626, just before the reward ad entries at 628.
 */
public val Res.string.player_retry: StringResource by lazy {
      StringResource("string:player_retry", "player_retry", setOf(
    ResourceItem(setOf(), "composeResources/cyc.core.resources/values/strings_player.commonMain.cvr", 599, 28)
      ))
    }

public val Res.string.player_retry_click: StringResource by lazy {
      StringResource("string:player_retry_click", "player_retry_click", setOf(
    ResourceItem(setOf(), "composeResources/cyc.core.resources/values/strings_player.commonMain.cvr", 556, 42)
      ))
    }

/**
 * The reward ad pair runs 628 through 718 and 720 through 795.
 */
public val Res.string.player_reward_ad_incomplete: StringResource by lazy {
      StringResource("string:player_reward_ad_incomplete", "player_reward_ad_incomplete", setOf(
    ResourceItem(setOf(), "composeResources/cyc.core.resources/values/strings_player.commonMain.cvr", 628, 91)
      ))
    }

public val Res.string.player_reward_ad_success: StringResource by lazy {
      StringResource("string:player_reward_ad_success", "player_reward_ad_success", setOf(
    ResourceItem(setOf(), "composeResources/cyc.core.resources/values/strings_player.commonMain.cvr", 720, 76)
      ))
    }

public val Res.string.player_reward_card_action: StringResource by lazy {
      StringResource("string:player_reward_card_action", "player_reward_card_action", setOf(
    ResourceItem(setOf(), "composeResources/cyc.core.resources/values/strings_player.commonMain.cvr", 797, 49)
      ))
    }

/**
 * player_reward_card_description is the longest entry in any file here, with length 118, from 847
 * to 964.
 */
public val Res.string.player_reward_card_description: StringResource by lazy {
      StringResource("string:player_reward_card_description", "player_reward_card_description", setOf(
    ResourceItem(setOf(), "composeResources/cyc.core.resources/values/strings_player.commonMain.cvr", 847, 118)
      ))
    }

public val Res.string.player_reward_card_title: StringResource by lazy {
      StringResource("string:player_reward_card_title", "player_reward_card_title", setOf(
    ResourceItem(setOf(), "composeResources/cyc.core.resources/values/strings_player.commonMain.cvr", 966, 56)
      ))
    }

/**
 * The two tab entries sit at 1023 and 1056, with lengths 32 and 34.
 */
public val Res.string.player_tab_anime: StringResource by lazy {
      StringResource("string:player_tab_anime", "player_tab_anime", setOf(
    ResourceItem(setOf(), "composeResources/cyc.core.resources/values/strings_player.commonMain.cvr", 1023, 32)
      ))
    }

public val Res.string.player_tab_comment: StringResource by lazy {
      StringResource("string:player_tab_comment", "player_tab_comment", setOf(
    ResourceItem(setOf(), "composeResources/cyc.core.resources/values/strings_player.commonMain.cvr", 1056, 34)
      ))
    }

/**
 * player_unknown_error covers 1091 through 1134, right before the uri pair.
 */
public val Res.string.player_unknown_error: StringResource by lazy {
      StringResource("string:player_unknown_error", "player_unknown_error", setOf(
    ResourceItem(setOf(), "composeResources/cyc.core.resources/values/strings_player.commonMain.cvr", 1091, 44)
      ))
    }

public val Res.string.player_uri_failed: StringResource by lazy {
      StringResource("string:player_uri_failed", "player_uri_failed", setOf(
    ResourceItem(setOf(), "composeResources/cyc.core.resources/values/strings_player.commonMain.cvr", 1206, 57)
      ))
    }

public val Res.string.player_uri_failed_msg: StringResource by lazy {
      StringResource("string:player_uri_failed_msg", "player_uri_failed_msg", setOf(
    ResourceItem(setOf(), "composeResources/cyc.core.resources/values/strings_player.commonMain.cvr", 1136, 69)
      ))
    }

/**
 * player_video_failed is the last player entry by offset: 1328 plus 51 is 1379, so it ends at
 * 1378.
 */
public val Res.string.player_video_failed: StringResource by lazy {
      StringResource("string:player_video_failed", "player_video_failed", setOf(
    ResourceItem(setOf(), "composeResources/cyc.core.resources/values/strings_player.commonMain.cvr", 1328, 51)
      ))
    }

public val Res.string.player_video_failed_msg: StringResource by lazy {
      StringResource("string:player_video_failed_msg", "player_video_failed_msg", setOf(
    ResourceItem(setOf(), "composeResources/cyc.core.resources/values/strings_player.commonMain.cvr", 1264, 63)
      ))
    }

/**
 * rank_description is declared last, yet its path is strings_home. Its offset of 1619 is the
 * highest home offset among these accessors, and with length 76 it reaches 1694.
 */
public val Res.string.rank_description: StringResource by lazy {
      StringResource("string:rank_description", "rank_description", setOf(
    ResourceItem(setOf(), "composeResources/cyc.core.resources/values/strings_home.commonMain.cvr", 1619, 76)
      ))
    }
