/*
 * Describes UI strings as StringResource descriptors, each pointing at a byte range inside one of
 * four compiled .cvr files: strings_login, strings_search, strings_home and strings_settings. A
 * private factory builds each descriptor, and a private lazy field calls that factory on the first
 * read and caches the result. Where a public extension property on StringKeys exists, it returns
 * the cached value. Nothing here reads text itself; the library later resolves a descriptor by
 * reading size bytes starting at offset in the named file. The opt-in on this line is required
 * because every StringResource and ResourceItem constructor call below belongs to the
 * InternalResourceApi surface.
 */
@file:OptIn(InternalResourceApi::class)

package resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource
import resources.Res.StringKeys

/*
 * Lazily created string resources, exposed as extension properties on [StringKeys].
 */
private val _registerButtonText: Lazy<StringResource> = lazy { createRegisterButtonText() }

/**
 * Holds nothing until registerErrorGeneric is first read. After that it returns the same
 * StringResource built by createRegisterErrorGeneric on every later read.
 */
private val _registerErrorGeneric: Lazy<StringResource> = lazy { createRegisterErrorGeneric() }

/**
 * Kotlin's default lazy mode is synchronized, so two threads reading searchAction at the same
 * moment still run createSearchAction only once and get the same instance.
 */
private val _searchAction: Lazy<StringResource> = lazy { createSearchAction() }

/**
 * Top-level private val, so the cached searchCollapse descriptor is shared by every caller in the
 * process and is never rebuilt or reset.
 */
private val _searchCollapse: Lazy<StringResource> = lazy { createSearchCollapse() }

/**
 * Backs searchDescriptionEmpty. The factory runs on first access, not at file load, so an unused
 * key costs only this Lazy wrapper.
 */
private val _searchDescriptionEmpty: Lazy<StringResource> = lazy { createSearchDescriptionEmpty() }

/**
 * Backs searchEmptyHint. Once initialized, later reads only check the lazy's flag and return the
 * stored reference.
 */
private val _searchEmptyHint: Lazy<StringResource> = lazy { createSearchEmptyHint() }

private val _searchExpand: Lazy<StringResource> = lazy { createSearchExpand() }

/**
 * Cache for searchHintDefault. The factory takes no arguments, so the descriptor is the same
 * whichever locale is active when it is first read.
 */
private val _searchHintDefault: Lazy<StringResource> = lazy { createSearchHintDefault() }

private val _searchHistoryTitle: Lazy<StringResource> = lazy { createSearchHistoryTitle() }

private val _searchHotTitle: Lazy<StringResource> = lazy { createSearchHotTitle() }

/**
 * Cache for searchLoading. Replacing lazy with a direct call would build the descriptor at class
 * initialization for every key, even keys that are never shown.
 */
private val _searchLoading: Lazy<StringResource> = lazy { createSearchLoading() }

/**
 * Cache for searchPlaceholder. Its factory points into strings_home rather than strings_search,
 * unlike its search-named neighbours.
 */
private val _searchPlaceholder: Lazy<StringResource> = lazy { createSearchPlaceholder() }

/**
 * Cache for searchTabAll, which ends the run of search-file fields; its descriptor points at the
 * strings_search file.
 */
private val _searchTabAll: Lazy<StringResource> = lazy { createSearchTabAll() }

/**
 * Lazy holder for the settings_about descriptor, built by createSettingsAbout when .value is first
 * read.
 */
private val _settingsAbout: Lazy<StringResource> = lazy { createSettingsAbout() }

/**
 * Lazy holder read by the settingsAccountSection extension property.
 */
private val _settingsAccountSection: Lazy<StringResource> = lazy { createSettingsAccountSection() }

private val _settingsAppearanceSection: Lazy<StringResource> = lazy { createSettingsAppearanceSection() }

private val _settingsAutoPlay: Lazy<StringResource> = lazy { createSettingsAutoPlay() }

/**
 * Lazy holder read by settingsChangeEmail. Its descriptor's bytes sit after those of the longer
 * settings_change_email_* keys in the settings file.
 */
private val _settingsChangeEmail: Lazy<StringResource> = lazy { createSettingsChangeEmail() }

private val _settingsChangeEmailCodeHint: Lazy<StringResource> = lazy { createSettingsChangeEmailCodeHint() }

private val _settingsChangeEmailCodeLabel: Lazy<StringResource> = lazy { createSettingsChangeEmailCodeLabel() }

private val _settingsChangeEmailErrorCodeEmpty: Lazy<StringResource> = lazy { createSettingsChangeEmailErrorCodeEmpty() }

/**
 * Lazy holder read by settingsChangeEmailErrorGeneric. The factory runs once even if several
 * screens read the property.
 */
private val _settingsChangeEmailErrorGeneric: Lazy<StringResource> = lazy { createSettingsChangeEmailErrorGeneric() }

private val _settingsChangeEmailErrorInvalidEmail: Lazy<StringResource> = lazy { createSettingsChangeEmailErrorInvalidEmail() }

private val _settingsChangeEmailErrorSessionMissing: Lazy<StringResource> = lazy { createSettingsChangeEmailErrorSessionMissing() }

private val _settingsChangeEmailHint: Lazy<StringResource> = lazy { createSettingsChangeEmailHint() }

private val _settingsChangeEmailLabel: Lazy<StringResource> = lazy { createSettingsChangeEmailLabel() }

private val _settingsChangeEmailSendCode: Lazy<StringResource> = lazy { createSettingsChangeEmailSendCode() }

/**
 * Lazy holder read by settingsChangeEmailSendCountdown. The lazy stores only the descriptor; the
 * text is loaded later by the resource library.
 */
private val _settingsChangeEmailSendCountdown: Lazy<StringResource> = lazy { createSettingsChangeEmailSendCountdown() }

private val _settingsChangeEmailSendSuccess: Lazy<StringResource> = lazy { createSettingsChangeEmailSendSuccess() }

private val _settingsChangeEmailSendWait: Lazy<StringResource> = lazy { createSettingsChangeEmailSendWait() }

private val _settingsChangeEmailSubmit: Lazy<StringResource> = lazy { createSettingsChangeEmailSubmit() }

private val _settingsChangeEmailSuccess: Lazy<StringResource> = lazy { createSettingsChangeEmailSuccess() }

private val _settingsChangePassword: Lazy<StringResource> = lazy { createSettingsChangePassword() }

private val _settingsChangePasswordConfirmHint: Lazy<StringResource> = lazy { createSettingsChangePasswordConfirmHint() }

private val _settingsChangePasswordConfirmLabel: Lazy<StringResource> = lazy { createSettingsChangePasswordConfirmLabel() }

/**
 * Lazy holder for the settings_change_password_error_generic descriptor. The extension property
 * that reads it is named changePasswordErrorGeneric, without the settings prefix.
 */
private val _settingsChangePasswordErrorGeneric: Lazy<StringResource> = lazy { createSettingsChangePasswordErrorGeneric() }

private val _settingsChangePasswordNewHint: Lazy<StringResource> = lazy { createSettingsChangePasswordNewHint() }

private val _settingsChangePasswordNewLabel: Lazy<StringResource> = lazy { createSettingsChangePasswordNewLabel() }

private val _settingsChangePasswordOldHint: Lazy<StringResource> = lazy { createSettingsChangePasswordOldHint() }

private val _settingsChangePasswordOldLabel: Lazy<StringResource> = lazy { createSettingsChangePasswordOldLabel() }

/**
 * Lazy holder read by settingsChangePasswordReloginSuffix.
 */
private val _settingsChangePasswordReloginSuffix: Lazy<StringResource> = lazy { createSettingsChangePasswordReloginSuffix() }

private val _settingsChangePasswordSubmit: Lazy<StringResource> = lazy { createSettingsChangePasswordSubmit() }

private val _settingsChangePasswordSuccess: Lazy<StringResource> = lazy { createSettingsChangePasswordSuccess() }

/**
 * Lazy holder read by settingsCheckUpdate.
 */
private val _settingsCheckUpdate: Lazy<StringResource> = lazy { createSettingsCheckUpdate() }

private val _settingsDanmakuSettings: Lazy<StringResource> = lazy { createSettingsDanmakuSettings() }

private val _settingsDownloadPath: Lazy<StringResource> = lazy { createSettingsDownloadPath() }

private val _settingsDownloadQuality: Lazy<StringResource> = lazy { createSettingsDownloadQuality() }

private val _settingsDownloadSection: Lazy<StringResource> = lazy { createSettingsDownloadSection() }

private val _settingsFeedback: Lazy<StringResource> = lazy { createSettingsFeedback() }

private val _settingsGeneralSection: Lazy<StringResource> = lazy { createSettingsGeneralSection() }

/**
 * Lazy holder for the settings_loading_placeholder descriptor, built by
 * createSettingsLoadingPlaceholder on first access.
 */
private val _settingsLoadingPlaceholder: Lazy<StringResource> = lazy { createSettingsLoadingPlaceholder() }

/**
 * Lazy holder read by settingsLogout. Its descriptor points later in the settings file than those
 * of logout_confirm and logout_success.
 */
private val _settingsLogout: Lazy<StringResource> = lazy { createSettingsLogout() }

private val _settingsLogoutConfirm: Lazy<StringResource> = lazy { createSettingsLogoutConfirm() }

private val _settingsLogoutSuccess: Lazy<StringResource> = lazy { createSettingsLogoutSuccess() }

private val _settingsNotificationEnable: Lazy<StringResource> = lazy { createSettingsNotificationEnable() }

private val _settingsNotificationFavorite: Lazy<StringResource> = lazy { createSettingsNotificationFavorite() }

private val _settingsNotificationSection: Lazy<StringResource> = lazy { createSettingsNotificationSection() }

private val _settingsNotificationUpdate: Lazy<StringResource> = lazy { createSettingsNotificationUpdate() }

private val _settingsPlaybackSection: Lazy<StringResource> = lazy { createSettingsPlaybackSection() }

private val _settingsPrivacyPolicy: Lazy<StringResource> = lazy { createSettingsPrivacyPolicy() }

/**
 * Lazy holder read by settingsRetrievePasswordTitle.
 */
private val _settingsRetrievePasswordTitle: Lazy<StringResource> = lazy { createSettingsRetrievePasswordTitle() }

private val _settingsStorageManagement: Lazy<StringResource> = lazy { createSettingsStorageManagement() }

private val _settingsTermsOfService: Lazy<StringResource> = lazy { createSettingsTermsOfService() }

/**
 * Lazy holder for settings_theme, whose bytes follow the three theme variant keys in the settings
 * file.
 */
private val _settingsTheme: Lazy<StringResource> = lazy { createSettingsTheme() }

private val _settingsThemeAuto: Lazy<StringResource> = lazy { createSettingsThemeAuto() }

private val _settingsThemeDark: Lazy<StringResource> = lazy { createSettingsThemeDark() }

private val _settingsThemeLight: Lazy<StringResource> = lazy { createSettingsThemeLight() }

private val _settingsTitle: Lazy<StringResource> = lazy { createSettingsTitle() }

private val _settingsUpdateAvailable: Lazy<StringResource> = lazy { createSettingsUpdateAvailable() }

private val _settingsUpdateChecking: Lazy<StringResource> = lazy { createSettingsUpdateChecking() }

private val _settingsUpdateLatest: Lazy<StringResource> = lazy { createSettingsUpdateLatest() }

private val _settingsVideoQuality: Lazy<StringResource> = lazy { createSettingsVideoQuality() }

/**
 * Lazy holder read by sortHighRated. Its descriptor points into strings_home.
 */
private val _sortHighRated: Lazy<StringResource> = lazy { createSortHighRated() }

private val _sortLatest: Lazy<StringResource> = lazy { createSortLatest() }

private val _sortPopular: Lazy<StringResource> = lazy { createSortPopular() }

/**
 * Lazy holder read by tabDiscover. The tab descriptors all point into strings_home.
 */
private val _tabDiscover: Lazy<StringResource> = lazy { createTabDiscover() }

private val _tabMain: Lazy<StringResource> = lazy { createTabMain() }

private val _tabProfile: Lazy<StringResource> = lazy { createTabProfile() }

private val _tabRank: Lazy<StringResource> = lazy { createTabRank() }

private val _tabWeekly: Lazy<StringResource> = lazy { createTabWeekly() }

/**
 * Lazy holder read by updateDialogDescriptionPlaceholder. The update dialog descriptors point into
 * strings_settings.
 */
private val _updateDialogDescriptionPlaceholder: Lazy<StringResource> = lazy { createUpdateDialogDescriptionPlaceholder() }

/**
 * Lazy holder read by updateDialogForceHint, whose 128-byte item is the largest range in this
 * file.
 */
private val _updateDialogForceHint: Lazy<StringResource> = lazy { createUpdateDialogForceHint() }

private val _updateDialogPrimary: Lazy<StringResource> = lazy { createUpdateDialogPrimary() }

private val _updateDialogSecondary: Lazy<StringResource> = lazy { createUpdateDialogSecondary() }

private val _updateDialogTitle: Lazy<StringResource> = lazy { createUpdateDialogTitle() }

private val _updateDialogVersionFormat: Lazy<StringResource> = lazy { createUpdateDialogVersionFormat() }

/**
 * Lazy holder read by viewAll.
 */
private val _viewAll: Lazy<StringResource> = lazy { createViewAll() }

/**
 * Lazy holder read by watchedPercent.
 */
private val _watchedPercent: Lazy<StringResource> = lazy { createWatchedPercent() }

/**
 * Lazy holder read by weekdayFriday. The seven weekday fields are listed alphabetically, not in
 * calendar order.
 */
private val _weekdayFriday: Lazy<StringResource> = lazy { createWeekdayFriday() }

private val _weekdayMonday: Lazy<StringResource> = lazy { createWeekdayMonday() }

private val _weekdaySaturday: Lazy<StringResource> = lazy { createWeekdaySaturday() }

private val _weekdaySunday: Lazy<StringResource> = lazy { createWeekdaySunday() }

private val _weekdayThursday: Lazy<StringResource> = lazy { createWeekdayThursday() }

private val _weekdayTuesday: Lazy<StringResource> = lazy { createWeekdayTuesday() }

private val _weekdayWednesday: Lazy<StringResource> = lazy { createWeekdayWednesday() }

/**
 * Lazy holder read by weeklyLoadFailed.
 */
private val _weeklyLoadFailed: Lazy<StringResource> = lazy { createWeeklyLoadFailed() }

private val _weeklyLoading: Lazy<StringResource> = lazy { createWeeklyLoading() }

private val _weeklyNoUpdates: Lazy<StringResource> = lazy { createWeeklyNoUpdates() }

/**
 * Lazy holder read by weeklyTitle, the last field. Its descriptor ends at the highest offset used
 * in strings_home.
 */
private val _weeklyTitle: Lazy<StringResource> = lazy { createWeeklyTitle() }

/**
 * Builds the register button descriptor. The id is the key with a "string:" prefix, and the single
 * item covers bytes 777 through 812 (777 + 36 − 1) of strings_login. The entry for
 * register_error_generic starts one byte later, at 814.
 */
private fun createRegisterButtonText(): StringResource = StringResource(
	id = "string:register_button_text",
	key = "register_button_text",
	items = setOf(ResourceItem(
	qualifiers = emptySet(),
	path = "composeResources/cyc.core.resources/values/strings_login.commonMain.cvr",
	offset = 777L,
	size = 36L
))
)

/**
 * Reading this property forces _registerButtonText. The first call builds the descriptor, and
 * later calls return the cached one.
 */
val StringKeys.registerButtonText: StringResource
	get() = _registerButtonText.value

/**
 * Covers bytes 814 through 883 of strings_login (814 + 70 − 1). Because offset and size are fixed
 * numbers, editing the .cvr file without updating them would make this descriptor read a different
 * byte range.
 */
private fun createRegisterErrorGeneric(): StringResource = StringResource(
	id = "string:register_error_generic",
	key = "register_error_generic",
	items = setOf(ResourceItem(
	qualifiers = emptySet(),
	path = "composeResources/cyc.core.resources/values/strings_login.commonMain.cvr",
	offset = 814L,
	size = 70L
))
)

/**
 * Returns the cached register_error_generic descriptor. Callers still need the library to load the
 * actual text from it.
 */
val StringKeys.registerErrorGeneric: StringResource
	get() = _registerErrorGeneric.value

/**
 * First strings_search entry here: bytes 10 through 38. The next entry, search_collapse, starts at
 * 40, which is 10 + 29 + 1, so one byte separates neighbouring ranges.
 */
private fun createSearchAction(): StringResource = StringResource(
	id = "string:search_action",
	key = "search_action",
	items = setOf(ResourceItem(
	qualifiers = emptySet(),
	path = "composeResources/cyc.core.resources/values/strings_search.commonMain.cvr",
	offset = 10L,
	size = 29L
))
)

/**
 * Public entry point for the search_action descriptor. The getter triggers the lazy and so the
 * factory above.
 */
val StringKeys.searchAction: StringResource
	get() = _searchAction.value

/**
 * Covers bytes 40 through 70 of strings_search. With an empty qualifier set and one item, the
 * library has no locale or theme variant to choose between.
 */
private fun createSearchCollapse(): StringResource = StringResource(
	id = "string:search_collapse",
	key = "search_collapse",
	items = setOf(ResourceItem(
	qualifiers = emptySet(),
	path = "composeResources/cyc.core.resources/values/strings_search.commonMain.cvr",
	offset = 40L,
	size = 31L
))
)

/**
 * Returns the cached search_collapse descriptor.
 */
val StringKeys.searchCollapse: StringResource
	get() = _searchCollapse.value

/**
 * Covers bytes 72 through 119 of strings_search. The next range starts at 121 = 72 + 48 + 1.
 */
private fun createSearchDescriptionEmpty(): StringResource = StringResource(
	id = "string:search_description_empty",
	key = "search_description_empty",
	items = setOf(ResourceItem(
	qualifiers = emptySet(),
	path = "composeResources/cyc.core.resources/values/strings_search.commonMain.cvr",
	offset = 72L,
	size = 48L
))
)

/**
 * Returns the cached search_description_empty descriptor.
 */
val StringKeys.searchDescriptionEmpty: StringResource
	get() = _searchDescriptionEmpty.value

/**
 * Covers bytes 121 through 173 of strings_search. The id and key must stay in step: the id is
 * "string:" followed by exactly the key.
 */
private fun createSearchEmptyHint(): StringResource = StringResource(
	id = "string:search_empty_hint",
	key = "search_empty_hint",
	items = setOf(ResourceItem(
	qualifiers = emptySet(),
	path = "composeResources/cyc.core.resources/values/strings_search.commonMain.cvr",
	offset = 121L,
	size = 53L
))
)

/**
 * Returns the cached search_empty_hint descriptor.
 */
val StringKeys.searchEmptyHint: StringResource
	get() = _searchEmptyHint.value

/**
 * Covers bytes 175 through 203 of strings_search (175 + 29 − 1).
 */
private fun createSearchExpand(): StringResource = StringResource(
	id = "string:search_expand",
	key = "search_expand",
	items = setOf(ResourceItem(
	qualifiers = emptySet(),
	path = "composeResources/cyc.core.resources/values/strings_search.commonMain.cvr",
	offset = 175L,
	size = 29L
))
)

/**
 * Returns the cached search_expand descriptor.
 */
val StringKeys.searchExpand: StringResource
	get() = _searchExpand.value

/**
 * Covers bytes 205 through 267 of strings_search. The following entry, search_history_title,
 * starts at 269.
 */
private fun createSearchHintDefault(): StringResource = StringResource(
	id = "string:search_hint_default",
	key = "search_hint_default",
	items = setOf(ResourceItem(
	qualifiers = emptySet(),
	path = "composeResources/cyc.core.resources/values/strings_search.commonMain.cvr",
	offset = 205L,
	size = 63L
))
)

/**
 * Returns the cached search_hint_default descriptor.
 */
val StringKeys.searchHintDefault: StringResource
	get() = _searchHintDefault.value

/**
 * Covers bytes 269 through 312 of strings_search (269 + 44 − 1).
 */
private fun createSearchHistoryTitle(): StringResource = StringResource(
	id = "string:search_history_title",
	key = "search_history_title",
	items = setOf(ResourceItem(
	qualifiers = emptySet(),
	path = "composeResources/cyc.core.resources/values/strings_search.commonMain.cvr",
	offset = 269L,
	size = 44L
))
)

/**
 * Returns the cached search_history_title descriptor.
 */
val StringKeys.searchHistoryTitle: StringResource
	get() = _searchHistoryTitle.value

/**
 * Covers bytes 314 through 345 of strings_search. The next entry, search_loading, begins at 347 =
 * 314 + 32 + 1.
 */
private fun createSearchHotTitle(): StringResource = StringResource(
	id = "string:search_hot_title",
	key = "search_hot_title",
	items = setOf(ResourceItem(
	qualifiers = emptySet(),
	path = "composeResources/cyc.core.resources/values/strings_search.commonMain.cvr",
	offset = 314L,
	size = 32L
))
)

/**
 * Returns the cached search_hot_title descriptor.
 */
val StringKeys.searchHotTitle: StringResource
	get() = _searchHotTitle.value

/**
 * Covers bytes 347 through 388 of strings_search. Byte 390 starts search_tab_all, not
 * search_placeholder, which lives in a different file.
 */
private fun createSearchLoading(): StringResource = StringResource(
	id = "string:search_loading",
	key = "search_loading",
	items = setOf(ResourceItem(
	qualifiers = emptySet(),
	path = "composeResources/cyc.core.resources/values/strings_search.commonMain.cvr",
	offset = 347L,
	size = 42L
))
)

/**
 * Returns the cached search_loading descriptor.
 */
val StringKeys.searchLoading: StringResource
	get() = _searchLoading.value

/**
 * Points into strings_home, not strings_search: bytes 1696 through 1757. Moving this key to the
 * search file would require a new path and a new offset.
 */
private fun createSearchPlaceholder(): StringResource = StringResource(
	id = "string:search_placeholder",
	key = "search_placeholder",
	items = setOf(ResourceItem(
	qualifiers = emptySet(),
	path = "composeResources/cyc.core.resources/values/strings_home.commonMain.cvr",
	offset = 1696L,
	size = 62L
))
)

/**
 * Returns the cached search_placeholder descriptor, resolved from the home strings file.
 */
val StringKeys.searchPlaceholder: StringResource
	get() = _searchPlaceholder.value

/**
 * Covers bytes 390 through 419 of strings_search (390 + 30 − 1), the highest search-file range
 * used here.
 */
private fun createSearchTabAll(): StringResource = StringResource(
	id = "string:search_tab_all",
	key = "search_tab_all",
	items = setOf(ResourceItem(
	qualifiers = emptySet(),
	path = "composeResources/cyc.core.resources/values/strings_search.commonMain.cvr",
	offset = 390L,
	size = 30L
))
)

/**
 * Returns the cached search_tab_all descriptor.
 */
val StringKeys.searchTabAll: StringResource
	get() = _searchTabAll.value

/**
 * First strings_settings entry: bytes 10 through 47. The next range, settings_account_section,
 * starts at 49.
 */
private fun createSettingsAbout(): StringResource = StringResource(
	id = "string:settings_about",
	key = "settings_about",
	items = setOf(ResourceItem(
	qualifiers = emptySet(),
	path = "composeResources/cyc.core.resources/values/strings_settings.commonMain.cvr",
	offset = 10L,
	size = 38L
))
)

/**
 * Covers bytes 49 through 96 of strings_settings.
 */
private fun createSettingsAccountSection(): StringResource = StringResource(
	id = "string:settings_account_section",
	key = "settings_account_section",
	items = setOf(ResourceItem(
	qualifiers = emptySet(),
	path = "composeResources/cyc.core.resources/values/strings_settings.commonMain.cvr",
	offset = 49L,
	size = 48L
))
)

/**
 * Returns the cached settings_account_section descriptor.
 */
val StringKeys.settingsAccountSection: StringResource
	get() = _settingsAccountSection.value

/**
 * Covers bytes 98 through 148 of strings_settings (98 + 51 − 1).
 */
private fun createSettingsAppearanceSection(): StringResource = StringResource(
	id = "string:settings_appearance_section",
	key = "settings_appearance_section",
	items = setOf(ResourceItem(
	qualifiers = emptySet(),
	path = "composeResources/cyc.core.resources/values/strings_settings.commonMain.cvr",
	offset = 98L,
	size = 51L
))
)

/**
 * Covers bytes 150 through 191 of strings_settings. The next settings range starts at 193, used by
 * settings_change_email_code_hint.
 */
private fun createSettingsAutoPlay(): StringResource = StringResource(
	id = "string:settings_auto_play",
	key = "settings_auto_play",
	items = setOf(ResourceItem(
	qualifiers = emptySet(),
	path = "composeResources/cyc.core.resources/values/strings_settings.commonMain.cvr",
	offset = 150L,
	size = 42L
))
)

/**
 * Covers bytes 1153 through 1197 of strings_settings. It sits after all the
 * settings_change_email_* sub-keys, and settings_change_password_confirm_hint follows it at 1199.
 */
private fun createSettingsChangeEmail(): StringResource = StringResource(
	id = "string:settings_change_email",
	key = "settings_change_email",
	items = setOf(ResourceItem(
	qualifiers = emptySet(),
	path = "composeResources/cyc.core.resources/values/strings_settings.commonMain.cvr",
	offset = 1153L,
	size = 45L
))
)

/**
 * Returns the cached settings_change_email descriptor.
 */
val StringKeys.settingsChangeEmail: StringResource
	get() = _settingsChangeEmail.value

/**
 * Covers bytes 193 through 255 of strings_settings (193 + 63 − 1).
 */
private fun createSettingsChangeEmailCodeHint(): StringResource = StringResource(
	id = "string:settings_change_email_code_hint",
	key = "settings_change_email_code_hint",
	items = setOf(ResourceItem(
	qualifiers = emptySet(),
	path = "composeResources/cyc.core.resources/values/strings_settings.commonMain.cvr",
	offset = 193L,
	size = 63L
))
)

/**
 * Returns the cached settings_change_email_code_hint descriptor.
 */
val StringKeys.settingsChangeEmailCodeHint: StringResource
	get() = _settingsChangeEmailCodeHint.value

/**
 * Covers bytes 257 through 308 of strings_settings.
 */
private fun createSettingsChangeEmailCodeLabel(): StringResource = StringResource(
	id = "string:settings_change_email_code_label",
	key = "settings_change_email_code_label",
	items = setOf(ResourceItem(
	qualifiers = emptySet(),
	path = "composeResources/cyc.core.resources/values/strings_settings.commonMain.cvr",
	offset = 257L,
	size = 52L
))
)

/**
 * Returns the cached settings_change_email_code_label descriptor.
 */
val StringKeys.settingsChangeEmailCodeLabel: StringResource
	get() = _settingsChangeEmailCodeLabel.value

/**
 * Covers bytes 310 through 379 of strings_settings. The next entry begins at 381 = 310 + 70 + 1.
 */
private fun createSettingsChangeEmailErrorCodeEmpty(): StringResource = StringResource(
	id = "string:settings_change_email_error_code_empty",
	key = "settings_change_email_error_code_empty",
	items = setOf(ResourceItem(
	qualifiers = emptySet(),
	path = "composeResources/cyc.core.resources/values/strings_settings.commonMain.cvr",
	offset = 310L,
	size = 70L
))
)

/**
 * Returns the cached settings_change_email_error_code_empty descriptor.
 */
val StringKeys.settingsChangeEmailErrorCodeEmpty: StringResource
	get() = _settingsChangeEmailErrorCodeEmpty.value

/**
 * Covers bytes 381 through 471 of strings_settings (381 + 91 − 1).
 */
private fun createSettingsChangeEmailErrorGeneric(): StringResource = StringResource(
	id = "string:settings_change_email_error_generic",
	key = "settings_change_email_error_generic",
	items = setOf(ResourceItem(
	qualifiers = emptySet(),
	path = "composeResources/cyc.core.resources/values/strings_settings.commonMain.cvr",
	offset = 381L,
	size = 91L
))
)

/**
 * Returns the cached settings_change_email_error_generic descriptor.
 */
val StringKeys.settingsChangeEmailErrorGeneric: StringResource
	get() = _settingsChangeEmailErrorGeneric.value

/**
 * Covers bytes 473 through 561 of strings_settings.
 */
private fun createSettingsChangeEmailErrorInvalidEmail(): StringResource = StringResource(
	id = "string:settings_change_email_error_invalid_email",
	key = "settings_change_email_error_invalid_email",
	items = setOf(ResourceItem(
	qualifiers = emptySet(),
	path = "composeResources/cyc.core.resources/values/strings_settings.commonMain.cvr",
	offset = 473L,
	size = 89L
))
)

/**
 * Returns the cached settings_change_email_error_invalid_email descriptor.
 */
val StringKeys.settingsChangeEmailErrorInvalidEmail: StringResource
	get() = _settingsChangeEmailErrorInvalidEmail.value

/**
 * Covers bytes 563 through 641 of strings_settings. The next range, settings_change_email_hint,
 * starts at 643.
 */
private fun createSettingsChangeEmailErrorSessionMissing(): StringResource = StringResource(
	id = "string:settings_change_email_error_session_missing",
	key = "settings_change_email_error_session_missing",
	items = setOf(ResourceItem(
	qualifiers = emptySet(),
	path = "composeResources/cyc.core.resources/values/strings_settings.commonMain.cvr",
	offset = 563L,
	size = 79L
))
)

/**
 * Returns the cached settings_change_email_error_session_missing descriptor.
 */
val StringKeys.settingsChangeEmailErrorSessionMissing: StringResource
	get() = _settingsChangeEmailErrorSessionMissing.value

/**
 * Covers bytes 643 through 696 of strings_settings.
 */
private fun createSettingsChangeEmailHint(): StringResource = StringResource(
	id = "string:settings_change_email_hint",
	key = "settings_change_email_hint",
	items = setOf(ResourceItem(
	qualifiers = emptySet(),
	path = "composeResources/cyc.core.resources/values/strings_settings.commonMain.cvr",
	offset = 643L,
	size = 54L
))
)

/**
 * Returns the cached settings_change_email_hint descriptor.
 */
val StringKeys.settingsChangeEmailHint: StringResource
	get() = _settingsChangeEmailHint.value

/**
 * Covers bytes 698 through 740 of strings_settings (698 + 43 − 1).
 */
private fun createSettingsChangeEmailLabel(): StringResource = StringResource(
	id = "string:settings_change_email_label",
	key = "settings_change_email_label",
	items = setOf(ResourceItem(
	qualifiers = emptySet(),
	path = "composeResources/cyc.core.resources/values/strings_settings.commonMain.cvr",
	offset = 698L,
	size = 43L
))
)

/**
 * Returns the cached settings_change_email_label descriptor.
 */
val StringKeys.settingsChangeEmailLabel: StringResource
	get() = _settingsChangeEmailLabel.value

/**
 * Covers bytes 742 through 800 of strings_settings.
 */
private fun createSettingsChangeEmailSendCode(): StringResource = StringResource(
	id = "string:settings_change_email_send_code",
	key = "settings_change_email_send_code",
	items = setOf(ResourceItem(
	qualifiers = emptySet(),
	path = "composeResources/cyc.core.resources/values/strings_settings.commonMain.cvr",
	offset = 742L,
	size = 59L
))
)

/**
 * Returns the cached settings_change_email_send_code descriptor.
 */
val StringKeys.settingsChangeEmailSendCode: StringResource
	get() = _settingsChangeEmailSendCode.value

/**
 * Covers bytes 802 through 873 of strings_settings. The next entry starts at 875 = 802 + 72 + 1.
 */
private fun createSettingsChangeEmailSendCountdown(): StringResource = StringResource(
	id = "string:settings_change_email_send_countdown",
	key = "settings_change_email_send_countdown",
	items = setOf(ResourceItem(
	qualifiers = emptySet(),
	path = "composeResources/cyc.core.resources/values/strings_settings.commonMain.cvr",
	offset = 802L,
	size = 72L
))
)

/**
 * Returns the cached settings_change_email_send_countdown descriptor.
 */
val StringKeys.settingsChangeEmailSendCountdown: StringResource
	get() = _settingsChangeEmailSendCountdown.value

/**
 * Covers bytes 875 through 964 of strings_settings.
 */
private fun createSettingsChangeEmailSendSuccess(): StringResource = StringResource(
	id = "string:settings_change_email_send_success",
	key = "settings_change_email_send_success",
	items = setOf(ResourceItem(
	qualifiers = emptySet(),
	path = "composeResources/cyc.core.resources/values/strings_settings.commonMain.cvr",
	offset = 875L,
	size = 90L
))
)

/**
 * Returns the cached settings_change_email_send_success descriptor.
 */
val StringKeys.settingsChangeEmailSendSuccess: StringResource
	get() = _settingsChangeEmailSendSuccess.value

/**
 * Covers bytes 966 through 1036 of strings_settings (966 + 71 − 1).
 */
private fun createSettingsChangeEmailSendWait(): StringResource = StringResource(
	id = "string:settings_change_email_send_wait",
	key = "settings_change_email_send_wait",
	items = setOf(ResourceItem(
	qualifiers = emptySet(),
	path = "composeResources/cyc.core.resources/values/strings_settings.commonMain.cvr",
	offset = 966L,
	size = 71L
))
)

/**
 * Returns the cached settings_change_email_send_wait descriptor.
 */
val StringKeys.settingsChangeEmailSendWait: StringResource
	get() = _settingsChangeEmailSendWait.value

/**
 * Covers bytes 1038 through 1089 of strings_settings. settings_change_email_success follows at
 * 1091.
 */
private fun createSettingsChangeEmailSubmit(): StringResource = StringResource(
	id = "string:settings_change_email_submit",
	key = "settings_change_email_submit",
	items = setOf(ResourceItem(
	qualifiers = emptySet(),
	path = "composeResources/cyc.core.resources/values/strings_settings.commonMain.cvr",
	offset = 1038L,
	size = 52L
))
)

/**
 * Covers bytes 1091 through 1151 of strings_settings. The next range, at 1153, belongs to the
 * shorter settings_change_email key.
 */
private fun createSettingsChangeEmailSuccess(): StringResource = StringResource(
	id = "string:settings_change_email_success",
	key = "settings_change_email_success",
	items = setOf(ResourceItem(
	qualifiers = emptySet(),
	path = "composeResources/cyc.core.resources/values/strings_settings.commonMain.cvr",
	offset = 1091L,
	size = 61L
))
)

/**
 * Returns the cached settings_change_email_success descriptor.
 */
val StringKeys.settingsChangeEmailSuccess: StringResource
	get() = _settingsChangeEmailSuccess.value

/**
 * Covers bytes 1870 through 1917 of strings_settings. Like settings_change_email, this parent
 * key's range comes after its own sub-keys, following password_success (1805 + 64 + 1 = 1870).
 */
private fun createSettingsChangePassword(): StringResource = StringResource(
	id = "string:settings_change_password",
	key = "settings_change_password",
	items = setOf(ResourceItem(
	qualifiers = emptySet(),
	path = "composeResources/cyc.core.resources/values/strings_settings.commonMain.cvr",
	offset = 1870L,
	size = 48L
))
)

/**
 * Returns the cached settings_change_password descriptor.
 */
val StringKeys.settingsChangePassword: StringResource
	get() = _settingsChangePassword.value

/**
 * Covers bytes 1199 through 1275 of strings_settings. This range directly follows
 * settings_change_email's 1153 + 45 + 1.
 */
private fun createSettingsChangePasswordConfirmHint(): StringResource = StringResource(
	id = "string:settings_change_password_confirm_hint",
	key = "settings_change_password_confirm_hint",
	items = setOf(ResourceItem(
	qualifiers = emptySet(),
	path = "composeResources/cyc.core.resources/values/strings_settings.commonMain.cvr",
	offset = 1199L,
	size = 77L
))
)

/**
 * Returns the cached settings_change_password_confirm_hint descriptor.
 */
val StringKeys.settingsChangePasswordConfirmHint: StringResource
	get() = _settingsChangePasswordConfirmHint.value

/**
 * Covers bytes 1277 through 1338 of strings_settings.
 */
private fun createSettingsChangePasswordConfirmLabel(): StringResource = StringResource(
	id = "string:settings_change_password_confirm_label",
	key = "settings_change_password_confirm_label",
	items = setOf(ResourceItem(
	qualifiers = emptySet(),
	path = "composeResources/cyc.core.resources/values/strings_settings.commonMain.cvr",
	offset = 1277L,
	size = 62L
))
)

/**
 * Returns the cached settings_change_password_confirm_label descriptor.
 */
val StringKeys.settingsChangePasswordConfirmLabel: StringResource
	get() = _settingsChangePasswordConfirmLabel.value

/**
 * Covers bytes 1340 through 1433 of strings_settings (1340 + 94 − 1).
 */
private fun createSettingsChangePasswordErrorGeneric(): StringResource = StringResource(
	id = "string:settings_change_password_error_generic",
	key = "settings_change_password_error_generic",
	items = setOf(ResourceItem(
	qualifiers = emptySet(),
	path = "composeResources/cyc.core.resources/values/strings_settings.commonMain.cvr",
	offset = 1340L,
	size = 94L
))
)

/**
 * Despite the name changePasswordErrorGeneric, this getter returns the
 * settings_change_password_error_generic descriptor, so callers must use this name rather than one
 * with a settings prefix.
 */
val StringKeys.changePasswordErrorGeneric: StringResource
	get() = _settingsChangePasswordErrorGeneric.value

/**
 * Covers bytes 1435 through 1499 of strings_settings.
 */
private fun createSettingsChangePasswordNewHint(): StringResource = StringResource(
	id = "string:settings_change_password_new_hint",
	key = "settings_change_password_new_hint",
	items = setOf(ResourceItem(
	qualifiers = emptySet(),
	path = "composeResources/cyc.core.resources/values/strings_settings.commonMain.cvr",
	offset = 1435L,
	size = 65L
))
)

/**
 * Returns the cached settings_change_password_new_hint descriptor.
 */
val StringKeys.settingsChangePasswordNewHint: StringResource
	get() = _settingsChangePasswordNewHint.value

/**
 * Covers bytes 1501 through 1554 of strings_settings.
 */
private fun createSettingsChangePasswordNewLabel(): StringResource = StringResource(
	id = "string:settings_change_password_new_label",
	key = "settings_change_password_new_label",
	items = setOf(ResourceItem(
	qualifiers = emptySet(),
	path = "composeResources/cyc.core.resources/values/strings_settings.commonMain.cvr",
	offset = 1501L,
	size = 54L
))
)

/**
 * Returns the cached settings_change_password_new_label descriptor.
 */
val StringKeys.settingsChangePasswordNewLabel: StringResource
	get() = _settingsChangePasswordNewLabel.value

/**
 * Covers bytes 1556 through 1620 of strings_settings. It has the same 65-byte size as new_hint,
 * but at a different offset.
 */
private fun createSettingsChangePasswordOldHint(): StringResource = StringResource(
	id = "string:settings_change_password_old_hint",
	key = "settings_change_password_old_hint",
	items = setOf(ResourceItem(
	qualifiers = emptySet(),
	path = "composeResources/cyc.core.resources/values/strings_settings.commonMain.cvr",
	offset = 1556L,
	size = 65L
))
)

/**
 * Returns the cached settings_change_password_old_hint descriptor.
 */
val StringKeys.settingsChangePasswordOldHint: StringResource
	get() = _settingsChangePasswordOldHint.value

/**
 * Covers bytes 1622 through 1675 of strings_settings.
 */
private fun createSettingsChangePasswordOldLabel(): StringResource = StringResource(
	id = "string:settings_change_password_old_label",
	key = "settings_change_password_old_label",
	items = setOf(ResourceItem(
	qualifiers = emptySet(),
	path = "composeResources/cyc.core.resources/values/strings_settings.commonMain.cvr",
	offset = 1622L,
	size = 54L
))
)

/**
 * Returns the cached settings_change_password_old_label descriptor.
 */
val StringKeys.settingsChangePasswordOldLabel: StringResource
	get() = _settingsChangePasswordOldLabel.value

/**
 * Covers bytes 1677 through 1747 of strings_settings (1677 + 71 − 1).
 */
private fun createSettingsChangePasswordReloginSuffix(): StringResource = StringResource(
	id = "string:settings_change_password_relogin_suffix",
	key = "settings_change_password_relogin_suffix",
	items = setOf(ResourceItem(
	qualifiers = emptySet(),
	path = "composeResources/cyc.core.resources/values/strings_settings.commonMain.cvr",
	offset = 1677L,
	size = 71L
))
)

/**
 * Returns the cached settings_change_password_relogin_suffix descriptor.
 */
val StringKeys.settingsChangePasswordReloginSuffix: StringResource
	get() = _settingsChangePasswordReloginSuffix.value

/**
 * Covers bytes 1749 through 1803 of strings_settings.
 */
private fun createSettingsChangePasswordSubmit(): StringResource = StringResource(
	id = "string:settings_change_password_submit",
	key = "settings_change_password_submit",
	items = setOf(ResourceItem(
	qualifiers = emptySet(),
	path = "composeResources/cyc.core.resources/values/strings_settings.commonMain.cvr",
	offset = 1749L,
	size = 55L
))
)

/**
 * Returns the cached settings_change_password_submit descriptor.
 */
val StringKeys.settingsChangePasswordSubmit: StringResource
	get() = _settingsChangePasswordSubmit.value

/**
 * Covers bytes 1805 through 1868 of strings_settings. Its end plus one gap byte lands on 1870,
 * where settings_change_password begins.
 */
private fun createSettingsChangePasswordSuccess(): StringResource = StringResource(
	id = "string:settings_change_password_success",
	key = "settings_change_password_success",
	items = setOf(ResourceItem(
	qualifiers = emptySet(),
	path = "composeResources/cyc.core.resources/values/strings_settings.commonMain.cvr",
	offset = 1805L,
	size = 64L
))
)

/**
 * Returns the cached settings_change_password_success descriptor.
 */
val StringKeys.settingsChangePasswordSuccess: StringResource
	get() = _settingsChangePasswordSuccess.value

/**
 * Covers bytes 1919 through 1963 of strings_settings.
 */
private fun createSettingsCheckUpdate(): StringResource = StringResource(
	id = "string:settings_check_update",
	key = "settings_check_update",
	items = setOf(ResourceItem(
	qualifiers = emptySet(),
	path = "composeResources/cyc.core.resources/values/strings_settings.commonMain.cvr",
	offset = 1919L,
	size = 45L
))
)

/**
 * Returns the cached settings_check_update descriptor.
 */
val StringKeys.settingsCheckUpdate: StringResource
	get() = _settingsCheckUpdate.value

/**
 * Covers bytes 1965 through 2013 of strings_settings.
 */
private fun createSettingsDanmakuSettings(): StringResource = StringResource(
	id = "string:settings_danmaku_settings",
	key = "settings_danmaku_settings",
	items = setOf(ResourceItem(
	qualifiers = emptySet(),
	path = "composeResources/cyc.core.resources/values/strings_settings.commonMain.cvr",
	offset = 1965L,
	size = 49L
))
)

/**
 * Covers bytes 2015 through 2060 of strings_settings (2015 + 46 − 1).
 */
private fun createSettingsDownloadPath(): StringResource = StringResource(
	id = "string:settings_download_path",
	key = "settings_download_path",
	items = setOf(ResourceItem(
	qualifiers = emptySet(),
	path = "composeResources/cyc.core.resources/values/strings_settings.commonMain.cvr",
	offset = 2015L,
	size = 46L
))
)

/**
 * Covers bytes 2062 through 2110 of strings_settings.
 */
private fun createSettingsDownloadQuality(): StringResource = StringResource(
	id = "string:settings_download_quality",
	key = "settings_download_quality",
	items = setOf(ResourceItem(
	qualifiers = emptySet(),
	path = "composeResources/cyc.core.resources/values/strings_settings.commonMain.cvr",
	offset = 2062L,
	size = 49L
))
)

/**
 * Covers bytes 2112 through 2160 of strings_settings.
 */
private fun createSettingsDownloadSection(): StringResource = StringResource(
	id = "string:settings_download_section",
	key = "settings_download_section",
	items = setOf(ResourceItem(
	qualifiers = emptySet(),
	path = "composeResources/cyc.core.resources/values/strings_settings.commonMain.cvr",
	offset = 2112L,
	size = 49L
))
)

/**
 * Covers bytes 2162 through 2202 of strings_settings.
 */
private fun createSettingsFeedback(): StringResource = StringResource(
	id = "string:settings_feedback",
	key = "settings_feedback",
	items = setOf(ResourceItem(
	qualifiers = emptySet(),
	path = "composeResources/cyc.core.resources/values/strings_settings.commonMain.cvr",
	offset = 2162L,
	size = 41L
))
)

/**
 * Covers bytes 2204 through 2251 of strings_settings.
 */
private fun createSettingsGeneralSection(): StringResource = StringResource(
	id = "string:settings_general_section",
	key = "settings_general_section",
	items = setOf(ResourceItem(
	qualifiers = emptySet(),
	path = "composeResources/cyc.core.resources/values/strings_settings.commonMain.cvr",
	offset = 2204L,
	size = 48L
))
)

/**
 * Returns the cached settings_general_section descriptor.
 */
val StringKeys.settingsGeneralSection: StringResource
	get() = _settingsGeneralSection.value

/**
 * Covers bytes 2253 through 2292 of strings_settings. The next range, at 2294, belongs to
 * settings_logout_confirm.
 */
private fun createSettingsLoadingPlaceholder(): StringResource = StringResource(
	id = "string:settings_loading_placeholder",
	key = "settings_loading_placeholder",
	items = setOf(ResourceItem(
	qualifiers = emptySet(),
	path = "composeResources/cyc.core.resources/values/strings_settings.commonMain.cvr",
	offset = 2253L,
	size = 40L
))
)

/**
 * Covers bytes 2414 through 2452 of strings_settings. It follows logout_success (2362 + 51 + 1 =
 * 2414) rather than preceding the logout sub-keys.
 */
private fun createSettingsLogout(): StringResource = StringResource(
	id = "string:settings_logout",
	key = "settings_logout",
	items = setOf(ResourceItem(
	qualifiers = emptySet(),
	path = "composeResources/cyc.core.resources/values/strings_settings.commonMain.cvr",
	offset = 2414L,
	size = 39L
))
)

/**
 * Returns the cached settings_logout descriptor.
 */
val StringKeys.settingsLogout: StringResource
	get() = _settingsLogout.value

/**
 * Covers bytes 2294 through 2360 of strings_settings.
 */
private fun createSettingsLogoutConfirm(): StringResource = StringResource(
	id = "string:settings_logout_confirm",
	key = "settings_logout_confirm",
	items = setOf(ResourceItem(
	qualifiers = emptySet(),
	path = "composeResources/cyc.core.resources/values/strings_settings.commonMain.cvr",
	offset = 2294L,
	size = 67L
))
)

/**
 * Covers bytes 2362 through 2412 of strings_settings.
 */
private fun createSettingsLogoutSuccess(): StringResource = StringResource(
	id = "string:settings_logout_success",
	key = "settings_logout_success",
	items = setOf(ResourceItem(
	qualifiers = emptySet(),
	path = "composeResources/cyc.core.resources/values/strings_settings.commonMain.cvr",
	offset = 2362L,
	size = 51L
))
)

/**
 * Covers bytes 2454 through 2505 of strings_settings.
 */
private fun createSettingsNotificationEnable(): StringResource = StringResource(
	id = "string:settings_notification_enable",
	key = "settings_notification_enable",
	items = setOf(ResourceItem(
	qualifiers = emptySet(),
	path = "composeResources/cyc.core.resources/values/strings_settings.commonMain.cvr",
	offset = 2454L,
	size = 52L
))
)

private fun createSettingsNotificationFavorite(): StringResource = StringResource(
	id = "string:settings_notification_favorite",
	key = "settings_notification_favorite",
	items = setOf(ResourceItem(
	qualifiers = emptySet(),
	path = "composeResources/cyc.core.resources/values/strings_settings.commonMain.cvr",
	offset = 2507L,
	size = 54L
))
)

/**
 * Covers bytes 2562 through 2614 of strings_settings.
 */
private fun createSettingsNotificationSection(): StringResource = StringResource(
	id = "string:settings_notification_section",
	key = "settings_notification_section",
	items = setOf(ResourceItem(
	qualifiers = emptySet(),
	path = "composeResources/cyc.core.resources/values/strings_settings.commonMain.cvr",
	offset = 2562L,
	size = 53L
))
)

private fun createSettingsNotificationUpdate(): StringResource = StringResource(
	id = "string:settings_notification_update",
	key = "settings_notification_update",
	items = setOf(ResourceItem(
	qualifiers = emptySet(),
	path = "composeResources/cyc.core.resources/values/strings_settings.commonMain.cvr",
	offset = 2616L,
	size = 52L
))
)

private fun createSettingsPlaybackSection(): StringResource = StringResource(
	id = "string:settings_playback_section",
	key = "settings_playback_section",
	items = setOf(ResourceItem(
	qualifiers = emptySet(),
	path = "composeResources/cyc.core.resources/values/strings_settings.commonMain.cvr",
	offset = 2669L,
	size = 49L
))
)

/**
 * Covers bytes 2719 through 2765 of strings_settings.
 */
private fun createSettingsPrivacyPolicy(): StringResource = StringResource(
	id = "string:settings_privacy_policy",
	key = "settings_privacy_policy",
	items = setOf(ResourceItem(
	qualifiers = emptySet(),
	path = "composeResources/cyc.core.resources/values/strings_settings.commonMain.cvr",
	offset = 2719L,
	size = 47L
))
)

/**
 * Covers bytes 2767 through 2822 of strings_settings (2767 + 56 − 1).
 */
private fun createSettingsRetrievePasswordTitle(): StringResource = StringResource(
	id = "string:settings_retrieve_password_title",
	key = "settings_retrieve_password_title",
	items = setOf(ResourceItem(
	qualifiers = emptySet(),
	path = "composeResources/cyc.core.resources/values/strings_settings.commonMain.cvr",
	offset = 2767L,
	size = 56L
))
)

/**
 * Returns the cached settings_retrieve_password_title descriptor.
 */
val StringKeys.settingsRetrievePasswordTitle: StringResource
	get() = _settingsRetrievePasswordTitle.value

private fun createSettingsStorageManagement(): StringResource = StringResource(
	id = "string:settings_storage_management",
	key = "settings_storage_management",
	items = setOf(ResourceItem(
	qualifiers = emptySet(),
	path = "composeResources/cyc.core.resources/values/strings_settings.commonMain.cvr",
	offset = 2824L,
	size = 51L
))
)

private fun createSettingsTermsOfService(): StringResource = StringResource(
	id = "string:settings_terms_of_service",
	key = "settings_terms_of_service",
	items = setOf(ResourceItem(
	qualifiers = emptySet(),
	path = "composeResources/cyc.core.resources/values/strings_settings.commonMain.cvr",
	offset = 2876L,
	size = 49L
))
)

/**
 * Covers bytes 3059 through 3096 of strings_settings. It follows theme_light (3014 + 44 + 1 =
 * 3059), so the parent key comes after its variants, as with email, password and logout.
 */
private fun createSettingsTheme(): StringResource = StringResource(
	id = "string:settings_theme",
	key = "settings_theme",
	items = setOf(ResourceItem(
	qualifiers = emptySet(),
	path = "composeResources/cyc.core.resources/values/strings_settings.commonMain.cvr",
	offset = 3059L,
	size = 38L
))
)

/**
 * Covers bytes 2926 through 2968 of strings_settings.
 */
private fun createSettingsThemeAuto(): StringResource = StringResource(
	id = "string:settings_theme_auto",
	key = "settings_theme_auto",
	items = setOf(ResourceItem(
	qualifiers = emptySet(),
	path = "composeResources/cyc.core.resources/values/strings_settings.commonMain.cvr",
	offset = 2926L,
	size = 43L
))
)

private fun createSettingsThemeDark(): StringResource = StringResource(
	id = "string:settings_theme_dark",
	key = "settings_theme_dark",
	items = setOf(ResourceItem(
	qualifiers = emptySet(),
	path = "composeResources/cyc.core.resources/values/strings_settings.commonMain.cvr",
	offset = 2970L,
	size = 43L
))
)

private fun createSettingsThemeLight(): StringResource = StringResource(
	id = "string:settings_theme_light",
	key = "settings_theme_light",
	items = setOf(ResourceItem(
	qualifiers = emptySet(),
	path = "composeResources/cyc.core.resources/values/strings_settings.commonMain.cvr",
	offset = 3014L,
	size = 44L
))
)

/**
 * Covers bytes 3098 through 3127 of strings_settings.
 */
private fun createSettingsTitle(): StringResource = StringResource(
	id = "string:settings_title",
	key = "settings_title",
	items = setOf(ResourceItem(
	qualifiers = emptySet(),
	path = "composeResources/cyc.core.resources/values/strings_settings.commonMain.cvr",
	offset = 3098L,
	size = 30L
))
)

private fun createSettingsUpdateAvailable(): StringResource = StringResource(
	id = "string:settings_update_available",
	key = "settings_update_available",
	items = setOf(ResourceItem(
	qualifiers = emptySet(),
	path = "composeResources/cyc.core.resources/values/strings_settings.commonMain.cvr",
	offset = 3129L,
	size = 53L
))
)

private fun createSettingsUpdateChecking(): StringResource = StringResource(
	id = "string:settings_update_checking",
	key = "settings_update_checking",
	items = setOf(ResourceItem(
	qualifiers = emptySet(),
	path = "composeResources/cyc.core.resources/values/strings_settings.commonMain.cvr",
	offset = 3183L,
	size = 60L
))
)

private fun createSettingsUpdateLatest(): StringResource = StringResource(
	id = "string:settings_update_latest",
	key = "settings_update_latest",
	items = setOf(ResourceItem(
	qualifiers = emptySet(),
	path = "composeResources/cyc.core.resources/values/strings_settings.commonMain.cvr",
	offset = 3244L,
	size = 54L
))
)

/**
 * Covers bytes 3299 through 3344 of strings_settings. The update_dialog entries continue at 3346
 * in the same file.
 */
private fun createSettingsVideoQuality(): StringResource = StringResource(
	id = "string:settings_video_quality",
	key = "settings_video_quality",
	items = setOf(ResourceItem(
	qualifiers = emptySet(),
	path = "composeResources/cyc.core.resources/values/strings_settings.commonMain.cvr",
	offset = 3299L,
	size = 46L
))
)

/**
 * Covers bytes 1759 through 1789 of strings_home, directly after search_placeholder (1696 + 62 + 1
 * = 1759).
 */
private fun createSortHighRated(): StringResource = StringResource(
	id = "string:sort_high_rated",
	key = "sort_high_rated",
	items = setOf(ResourceItem(
	qualifiers = emptySet(),
	path = "composeResources/cyc.core.resources/values/strings_home.commonMain.cvr",
	offset = 1759L,
	size = 31L
))
)

/**
 * Returns the cached sort_high_rated descriptor.
 */
val StringKeys.sortHighRated: StringResource
	get() = _sortHighRated.value

/**
 * Covers bytes 1791 through 1817 of strings_home.
 */
private fun createSortLatest(): StringResource = StringResource(
	id = "string:sort_latest",
	key = "sort_latest",
	items = setOf(ResourceItem(
	qualifiers = emptySet(),
	path = "composeResources/cyc.core.resources/values/strings_home.commonMain.cvr",
	offset = 1791L,
	size = 27L
))
)

/**
 * Returns the cached sort_latest descriptor.
 */
val StringKeys.sortLatest: StringResource
	get() = _sortLatest.value

/**
 * Covers bytes 1819 through 1854 of strings_home.
 */
private fun createSortPopular(): StringResource = StringResource(
	id = "string:sort_popular",
	key = "sort_popular",
	items = setOf(ResourceItem(
	qualifiers = emptySet(),
	path = "composeResources/cyc.core.resources/values/strings_home.commonMain.cvr",
	offset = 1819L,
	size = 36L
))
)

/**
 * Returns the cached sort_popular descriptor.
 */
val StringKeys.sortPopular: StringResource
	get() = _sortPopular.value

/**
 * Covers bytes 1856 through 1883 of strings_home.
 */
private fun createTabDiscover(): StringResource = StringResource(
	id = "string:tab_discover",
	key = "tab_discover",
	items = setOf(ResourceItem(
	qualifiers = emptySet(),
	path = "composeResources/cyc.core.resources/values/strings_home.commonMain.cvr",
	offset = 1856L,
	size = 28L
))
)

/**
 * Returns the cached tab_discover descriptor.
 */
val StringKeys.tabDiscover: StringResource
	get() = _tabDiscover.value

/**
 * Covers bytes 1885 through 1908 of strings_home (1885 + 24 − 1).
 */
private fun createTabMain(): StringResource = StringResource(
	id = "string:tab_main",
	key = "tab_main",
	items = setOf(ResourceItem(
	qualifiers = emptySet(),
	path = "composeResources/cyc.core.resources/values/strings_home.commonMain.cvr",
	offset = 1885L,
	size = 24L
))
)

/**
 * Returns the cached tab_main descriptor.
 */
val StringKeys.tabMain: StringResource
	get() = _tabMain.value

/**
 * Covers bytes 1910 through 1936 of strings_home.
 */
private fun createTabProfile(): StringResource = StringResource(
	id = "string:tab_profile",
	key = "tab_profile",
	items = setOf(ResourceItem(
	qualifiers = emptySet(),
	path = "composeResources/cyc.core.resources/values/strings_home.commonMain.cvr",
	offset = 1910L,
	size = 27L
))
)

/**
 * Returns the cached tab_profile descriptor.
 */
val StringKeys.tabProfile: StringResource
	get() = _tabProfile.value

/**
 * Covers bytes 1938 through 1965 of strings_home.
 */
private fun createTabRank(): StringResource = StringResource(
	id = "string:tab_rank",
	key = "tab_rank",
	items = setOf(ResourceItem(
	qualifiers = emptySet(),
	path = "composeResources/cyc.core.resources/values/strings_home.commonMain.cvr",
	offset = 1938L,
	size = 28L
))
)

/**
 * Returns the cached tab_rank descriptor.
 */
val StringKeys.tabRank: StringResource
	get() = _tabRank.value

/**
 * Covers bytes 1967 through 1992 of strings_home.
 */
private fun createTabWeekly(): StringResource = StringResource(
	id = "string:tab_weekly",
	key = "tab_weekly",
	items = setOf(ResourceItem(
	qualifiers = emptySet(),
	path = "composeResources/cyc.core.resources/values/strings_home.commonMain.cvr",
	offset = 1967L,
	size = 26L
))
)

/**
 * Returns the cached tab_weekly descriptor.
 */
val StringKeys.tabWeekly: StringResource
	get() = _tabWeekly.value

/**
 * Covers bytes 3346 through 3446 of strings_settings (3346 + 101 − 1), even though the key has an
 * update_dialog prefix rather than a settings prefix.
 */
private fun createUpdateDialogDescriptionPlaceholder(): StringResource = StringResource(
	id = "string:update_dialog_description_placeholder",
	key = "update_dialog_description_placeholder",
	items = setOf(ResourceItem(
	qualifiers = emptySet(),
	path = "composeResources/cyc.core.resources/values/strings_settings.commonMain.cvr",
	offset = 3346L,
	size = 101L
))
)

/**
 * Returns the cached update_dialog_description_placeholder descriptor.
 */
val StringKeys.updateDialogDescriptionPlaceholder: StringResource
	get() = _updateDialogDescriptionPlaceholder.value

/**
 * Covers bytes 3448 through 3575 of strings_settings, the longest single range in this file.
 */
private fun createUpdateDialogForceHint(): StringResource = StringResource(
	id = "string:update_dialog_force_hint",
	key = "update_dialog_force_hint",
	items = setOf(ResourceItem(
	qualifiers = emptySet(),
	path = "composeResources/cyc.core.resources/values/strings_settings.commonMain.cvr",
	offset = 3448L,
	size = 128L
))
)

/**
 * Returns the cached update_dialog_force_hint descriptor.
 */
val StringKeys.updateDialogForceHint: StringResource
	get() = _updateDialogForceHint.value

/**
 * Covers bytes 3577 through 3621 of strings_settings.
 */
private fun createUpdateDialogPrimary(): StringResource = StringResource(
	id = "string:update_dialog_primary",
	key = "update_dialog_primary",
	items = setOf(ResourceItem(
	qualifiers = emptySet(),
	path = "composeResources/cyc.core.resources/values/strings_settings.commonMain.cvr",
	offset = 3577L,
	size = 45L
))
)

/**
 * Returns the cached update_dialog_primary descriptor.
 */
val StringKeys.updateDialogPrimary: StringResource
	get() = _updateDialogPrimary.value

/**
 * Covers bytes 3623 through 3669 of strings_settings.
 */
private fun createUpdateDialogSecondary(): StringResource = StringResource(
	id = "string:update_dialog_secondary",
	key = "update_dialog_secondary",
	items = setOf(ResourceItem(
	qualifiers = emptySet(),
	path = "composeResources/cyc.core.resources/values/strings_settings.commonMain.cvr",
	offset = 3623L,
	size = 47L
))
)

/**
 * Returns the cached update_dialog_secondary descriptor.
 */
val StringKeys.updateDialogSecondary: StringResource
	get() = _updateDialogSecondary.value

/**
 * Covers bytes 3671 through 3713 of strings_settings.
 */
private fun createUpdateDialogTitle(): StringResource = StringResource(
	id = "string:update_dialog_title",
	key = "update_dialog_title",
	items = setOf(ResourceItem(
	qualifiers = emptySet(),
	path = "composeResources/cyc.core.resources/values/strings_settings.commonMain.cvr",
	offset = 3671L,
	size = 43L
))
)

/**
 * Returns the cached update_dialog_title descriptor.
 */
val StringKeys.updateDialogTitle: StringResource
	get() = _updateDialogTitle.value

/**
 * Covers bytes 3715 through 3770 of strings_settings, the highest settings range used here.
 */
private fun createUpdateDialogVersionFormat(): StringResource = StringResource(
	id = "string:update_dialog_version_format",
	key = "update_dialog_version_format",
	items = setOf(ResourceItem(
	qualifiers = emptySet(),
	path = "composeResources/cyc.core.resources/values/strings_settings.commonMain.cvr",
	offset = 3715L,
	size = 56L
))
)

/**
 * Returns the cached update_dialog_version_format descriptor.
 */
val StringKeys.updateDialogVersionFormat: StringResource
	get() = _updateDialogVersionFormat.value

/**
 * Covers bytes 1994 through 2025 of strings_home.
 */
private fun createViewAll(): StringResource = StringResource(
	id = "string:view_all",
	key = "view_all",
	items = setOf(ResourceItem(
	qualifiers = emptySet(),
	path = "composeResources/cyc.core.resources/values/strings_home.commonMain.cvr",
	offset = 1994L,
	size = 32L
))
)

/**
 * Returns the cached view_all descriptor.
 */
val StringKeys.viewAll: StringResource
	get() = _viewAll.value

/**
 * Covers bytes 2027 through 2069 of strings_home.
 */
private fun createWatchedPercent(): StringResource = StringResource(
	id = "string:watched_percent",
	key = "watched_percent",
	items = setOf(ResourceItem(
	qualifiers = emptySet(),
	path = "composeResources/cyc.core.resources/values/strings_home.commonMain.cvr",
	offset = 2027L,
	size = 43L
))
)

/**
 * Returns the cached watched_percent descriptor.
 */
val StringKeys.watchedPercent: StringResource
	get() = _watchedPercent.value

/**
 * Covers bytes 2071 through 2096 of strings_home. The weekday ranges follow alphabetical key
 * order, so Monday's starts after Friday's at 2098.
 */
private fun createWeekdayFriday(): StringResource = StringResource(
	id = "string:weekday_friday",
	key = "weekday_friday",
	items = setOf(ResourceItem(
	qualifiers = emptySet(),
	path = "composeResources/cyc.core.resources/values/strings_home.commonMain.cvr",
	offset = 2071L,
	size = 26L
))
)

/**
 * Returns the cached weekday_friday descriptor.
 */
val StringKeys.weekdayFriday: StringResource
	get() = _weekdayFriday.value

/**
 * Covers bytes 2098 through 2123 of strings_home.
 */
private fun createWeekdayMonday(): StringResource = StringResource(
	id = "string:weekday_monday",
	key = "weekday_monday",
	items = setOf(ResourceItem(
	qualifiers = emptySet(),
	path = "composeResources/cyc.core.resources/values/strings_home.commonMain.cvr",
	offset = 2098L,
	size = 26L
))
)

/**
 * Returns the cached weekday_monday descriptor.
 */
val StringKeys.weekdayMonday: StringResource
	get() = _weekdayMonday.value

/**
 * Covers bytes 2125 through 2152 of strings_home.
 */
private fun createWeekdaySaturday(): StringResource = StringResource(
	id = "string:weekday_saturday",
	key = "weekday_saturday",
	items = setOf(ResourceItem(
	qualifiers = emptySet(),
	path = "composeResources/cyc.core.resources/values/strings_home.commonMain.cvr",
	offset = 2125L,
	size = 28L
))
)

/**
 * Returns the cached weekday_saturday descriptor.
 */
val StringKeys.weekdaySaturday: StringResource
	get() = _weekdaySaturday.value

/**
 * Covers bytes 2154 through 2179 of strings_home.
 */
private fun createWeekdaySunday(): StringResource = StringResource(
	id = "string:weekday_sunday",
	key = "weekday_sunday",
	items = setOf(ResourceItem(
	qualifiers = emptySet(),
	path = "composeResources/cyc.core.resources/values/strings_home.commonMain.cvr",
	offset = 2154L,
	size = 26L
))
)

/**
 * Returns the cached weekday_sunday descriptor.
 */
val StringKeys.weekdaySunday: StringResource
	get() = _weekdaySunday.value

/**
 * Covers bytes 2181 through 2208 of strings_home.
 */
private fun createWeekdayThursday(): StringResource = StringResource(
	id = "string:weekday_thursday",
	key = "weekday_thursday",
	items = setOf(ResourceItem(
	qualifiers = emptySet(),
	path = "composeResources/cyc.core.resources/values/strings_home.commonMain.cvr",
	offset = 2181L,
	size = 28L
))
)

/**
 * Returns the cached weekday_thursday descriptor.
 */
val StringKeys.weekdayThursday: StringResource
	get() = _weekdayThursday.value

/**
 * Covers bytes 2210 through 2236 of strings_home.
 */
private fun createWeekdayTuesday(): StringResource = StringResource(
	id = "string:weekday_tuesday",
	key = "weekday_tuesday",
	items = setOf(ResourceItem(
	qualifiers = emptySet(),
	path = "composeResources/cyc.core.resources/values/strings_home.commonMain.cvr",
	offset = 2210L,
	size = 27L
))
)

/**
 * Returns the cached weekday_tuesday descriptor.
 */
val StringKeys.weekdayTuesday: StringResource
	get() = _weekdayTuesday.value

/**
 * Covers bytes 2238 through 2266 of strings_home (2238 + 29 − 1).
 */
private fun createWeekdayWednesday(): StringResource = StringResource(
	id = "string:weekday_wednesday",
	key = "weekday_wednesday",
	items = setOf(ResourceItem(
	qualifiers = emptySet(),
	path = "composeResources/cyc.core.resources/values/strings_home.commonMain.cvr",
	offset = 2238L,
	size = 29L
))
)

/**
 * Returns the cached weekday_wednesday descriptor.
 */
val StringKeys.weekdayWednesday: StringResource
	get() = _weekdayWednesday.value

/**
 * Covers bytes 2268 through 2317 of strings_home.
 */
private fun createWeeklyLoadFailed(): StringResource = StringResource(
	id = "string:weekly_load_failed",
	key = "weekly_load_failed",
	items = setOf(ResourceItem(
	qualifiers = emptySet(),
	path = "composeResources/cyc.core.resources/values/strings_home.commonMain.cvr",
	offset = 2268L,
	size = 50L
))
)

/**
 * Returns the cached weekly_load_failed descriptor.
 */
val StringKeys.weeklyLoadFailed: StringResource
	get() = _weeklyLoadFailed.value

/**
 * Covers bytes 2319 through 2356 of strings_home.
 */
private fun createWeeklyLoading(): StringResource = StringResource(
	id = "string:weekly_loading",
	key = "weekly_loading",
	items = setOf(ResourceItem(
	qualifiers = emptySet(),
	path = "composeResources/cyc.core.resources/values/strings_home.commonMain.cvr",
	offset = 2319L,
	size = 38L
))
)

/**
 * Returns the cached weekly_loading descriptor.
 */
val StringKeys.weeklyLoading: StringResource
	get() = _weeklyLoading.value

/**
 * Covers bytes 2358 through 2398 of strings_home.
 */
private fun createWeeklyNoUpdates(): StringResource = StringResource(
	id = "string:weekly_no_updates",
	key = "weekly_no_updates",
	items = setOf(ResourceItem(
	qualifiers = emptySet(),
	path = "composeResources/cyc.core.resources/values/strings_home.commonMain.cvr",
	offset = 2358L,
	size = 41L
))
)

/**
 * Returns the cached weekly_no_updates descriptor.
 */
val StringKeys.weeklyNoUpdates: StringResource
	get() = _weeklyNoUpdates.value

/**
 * Covers bytes 2400 through 2435 of strings_home (2400 + 36 − 1), the highest home-file range
 * referenced in this file.
 */
private fun createWeeklyTitle(): StringResource = StringResource(
	id = "string:weekly_title",
	key = "weekly_title",
	items = setOf(ResourceItem(
	qualifiers = emptySet(),
	path = "composeResources/cyc.core.resources/values/strings_home.commonMain.cvr",
	offset = 2400L,
	size = 36L
))
)

/**
 * Returns the cached weekly_title descriptor. Like every getter here, it takes no arguments and
 * never rebuilds the resource after the first read.
 */
val StringKeys.weeklyTitle: StringResource
	get() = _weeklyTitle.value
