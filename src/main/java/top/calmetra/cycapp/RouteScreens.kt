/*
 * Stores a composable content lambda for each app screen and returns it through a public getter,
 * one getter per private field. The nineteen lambdas are created once, when the object is first
 * accessed, and every getter returns that same instance on every call. Each lambda receives an
 * AnimatedVisibilityScope receiver and a NavBackStackEntry but uses neither, calling its screen
 * composable with no arguments.
 */
package top.calmetra.cycapp

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import top.calmetra.cycapp.ui.collect.CollectScreen
import top.calmetra.cycapp.ui.download.DownloadRunScreen
import top.calmetra.cycapp.ui.download.DownloadScreen
import top.calmetra.cycapp.ui.email.EmailScreen
import top.calmetra.cycapp.ui.history.HistoryScreen
import top.calmetra.cycapp.ui.main.MainScreen
import top.calmetra.cycapp.ui.notice.NoticeScreen
import top.calmetra.cycapp.ui.player.LocalPlayerScreen
import top.calmetra.cycapp.ui.player.PlayerScreen
import top.calmetra.cycapp.ui.prefer_video.PreferVideoScreen
import top.calmetra.cycapp.ui.profile.ProfileScreen
import top.calmetra.cycapp.ui.rank.RankScreen
import top.calmetra.cycapp.ui.reset_pass.resetPasswordScene
import top.calmetra.cycapp.ui.retrieve_password.RetrievePasswordScreen
import top.calmetra.cycapp.ui.search.SearchScreen
import top.calmetra.cycapp.ui.setting.SettingScreen
import top.calmetra.cycapp.ui.sponsor.SponsorScreen
import top.calmetra.cycapp.ui.webview.WebViewScreen
import top.calmetra.cycapp.ui.weekly.WeeklyScreen

/**
 * Every field has the shape of a navigation destination's content block: a composable extension on
 * AnimatedVisibilityScope that takes the back-stack entry.
 */
object RouteScreens {

    // Compose 路由

    private val mainScreen: @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit = {
        MainScreen()
    }
    /**
     * Because the entry is ignored, the weekly screen renders the same whichever back-stack entry
     * invokes it, and the same holds for every lambda here.
     */
    private val weeklyScreen: @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit = {
        WeeklyScreen()
    }
    private val rankScreen: @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit = {
        RankScreen()
    }
    private val searchScreen: @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit = {
        SearchScreen()
    }
    /**
     * PlayerScreen and LocalPlayerScreen further down are separate destinations with separate
     * lambdas, both from the player package.
     */
    private val playerScreen: @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit = {
        PlayerScreen()
    }
    private val historyScreen: @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit = {
        HistoryScreen()
    }
    private val settingScreen: @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit = {
        SettingScreen()
    }
    private val retrievePasswordScreen: @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit = {
        RetrievePasswordScreen()
    }
    private val profileScreen: @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit = {
        ProfileScreen()
    }
    private val preferVideoScreen: @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit = {
        PreferVideoScreen()
    }
    private val collectScreen: @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit = {
        CollectScreen()
    }
    private val noticeScreen: @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit = {
        NoticeScreen()
    }
    private val downloadScreen: @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit = {
        DownloadScreen()
    }
    private val sponsorScreen: @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit = {
        SponsorScreen()
    }
    /**
     * No address is passed to WebViewScreen, so which page it shows is not decided here.
     */
    private val webViewScreen: @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit = {
        WebViewScreen()
    }
    /**
     * Calls resetPasswordScene rather than a composable named like the others, so renaming it
     * means changing both this call and its import.
     */
    private val resetPasswordScreen: @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit = {
        resetPasswordScene()
    }
    private val emailScreen: @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit = {
        EmailScreen()
    }
    private val localPlayerScreen: @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit = {
        LocalPlayerScreen()
    }
    /**
     * Since every field is private, a new screen needs both a field here and a matching getter
     * below.
     */
    private val downloadRunScreen: @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit = {
        DownloadRunScreen()
    }

    /**
     * Returns the stored lambda rather than a fresh one, so repeated calls give the same
     * reference.
     */
    fun getRetrievePasswordScreen() = retrievePasswordScreen

    fun getResetPasswordScreen() = resetPasswordScreen

    fun getPlayerScreen() = playerScreen

    fun getPreferVideoScreen() = preferVideoScreen

    fun getEmailScreen() = emailScreen

    fun getSearchScreen() = searchScreen

    fun getCollectScreen() = collectScreen

    fun getProfileScreen() = profileScreen

    fun getNoticeScreen() = noticeScreen

    fun getWebViewScreen() = webViewScreen

    fun getRankScreen() = rankScreen

    fun getSponsorScreen() = sponsorScreen

    fun getHistoryScreen() = historyScreen

    fun getDownloadScreen() = downloadScreen

    fun getMainScreen() = mainScreen

    fun getLocalPlayerScreen() = localPlayerScreen

    fun getDownloadRunScreen() = downloadRunScreen

    fun getSettingScreen() = settingScreen

    /**
     * The getters are not in field order, but each of the nineteen fields has exactly one.
     */
    fun getWeeklyScreen() = weeklyScreen
}
