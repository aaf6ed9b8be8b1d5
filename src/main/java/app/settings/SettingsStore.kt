/*
 * Declares one Preferences DataStore named "settings" on Context, plus the typed keys that
 * account, theme, search history, advert, playback and danmaku values are read and written under;
 * each key pairs a stored name with its value type.
 */
package app.settings

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import androidx.datastore.preferences.preferencesDataStore

/**
 * The delegate makes every Context share one store for the "settings" file, and all keys below
 * live in it.
 */
val Context.dataStore: DataStore<Preferences> by preferencesDataStore("settings")
/**
 * A key that was never written reads as null, so readers need a default.
 */
val userTokenKey = stringPreferencesKey("user_token")
val userNameKey = stringPreferencesKey("user_name")
val userAvatarKey = stringPreferencesKey("user_avatar")
val userIdKey = intPreferencesKey("user_id")
val themeKey = intPreferencesKey("theme")
/**
 * 之前出现过的搜索词
 * 用set的原因是能够自动进行去重操作
 */
val historySearchKey = stringSetPreferencesKey("history_search")

/**
 * 广告id集合
 */
val advertIdKey = stringSetPreferencesKey("advert_id")

/**
 * 播放速度
 */
val speedKey = doublePreferencesKey("speed")

/**
 * 播放缩放
 */
val scaleKey = intPreferencesKey("scale")

// 弹幕
val danmakuKey = booleanPreferencesKey("danmaku")
/**
 * No range for these Int values is enforced here; callers must keep them valid.
 */
val danmakuTextSizeKey = intPreferencesKey("danmaku_text_size")
val danmakuSizeKey = intPreferencesKey("danmaku_size")
val danmakuAlphaKey = intPreferencesKey("danmaku_alpha")
/**
 * Like the search history, the set collapses duplicate filter entries.
 */
val danmakuFilterKey = stringSetPreferencesKey("danmaku_filter")
