/*
 * Wires the app to the ad SDK: it initializes the SDK, asks for phone-state and fine-location
 * permissions, and loads splash, interstitial and rewarded ads. Each ad type gets its own private
 * listener. Interstitial and rewarded ads need their listener when they are constructed, so the
 * listener reaches its ad through a Ref that is filled afterwards, and it shows the ad as soon as
 * it loads. When an interstitial closes or a rewarded ad ends, the listener restores the system
 * bars and orientation through restoreSystemBars. Rewarded outcomes reach the caller through
 * invokeOnce, which passes on only the first result, and collectAdEvents turns EventCenter
 * requests into these loads.
 */
package app.ads

import ad.adapter4.InterstitialAd2
import ad.adapter4.RewardVideoAd2
import ad.adapter4.SplashAd2
import ad.common.AdConfig
import ad.common.AdError2
import ad.common.AdSlot2
import ad.common.SplashAdListener
import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import com.torrino.sjmsdk.SjmSdk
import cyc.core.foundation.event.EventCenter
import cyc.core.foundation.event.collectInteractionAdEvent
import cyc.core.foundation.event.collectRewardAdEvent
import debug.DebugMode
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * 广告管理类
 */
object AdManager {
    /** The manager itself, as its callers name it. */
    val instance: AdManager get() = this

    /** 1. 初始化广告SDK */
    fun initSdk(context: Context) {
        SjmSdk.init(context, "YOUR_SJM_APP_ID")
    }

    /** 2. 请求必要权限 */
    fun requestPermissions(activity: ComponentActivity) {
        val necessaryPermissions = listOf(
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_FINE_LOCATION
        )

        // registerForActivityResult on a ComponentActivity must run before the activity reaches
        // STARTED, so this method belongs in onCreate or earlier, and each call registers a new
        // launcher. The callback keeps only the denied permissions and skips its block when every
        // permission was granted.
        val permissionLauncher: ActivityResultLauncher<Array<String>> =
            activity.registerForActivityResult(
                ActivityResultContracts.RequestMultiplePermissions()
            ) { results ->
                results.filterValues { !it }
                    .keys
                    .toList()
                    .takeIf { it.isNotEmpty() }
                    ?.let { denied ->
                        val tag = javaClass.simpleName
                        if (DebugMode.isEnabled()) {
                            "Permissions denied: $denied"
                        }
                    }
            }

        // Only permissions not yet granted are requested. For example, if phone state is already
        // granted, the dialog asks for fine location alone, and if both are granted nothing is
        // launched below.
        val permissionToRequest = necessaryPermissions.filter { permission ->
            androidx.core.content.ContextCompat.checkSelfPermission(
                activity,
                permission
            ) != PackageManager.PERMISSION_GRANTED
        }

        if (permissionToRequest.isNotEmpty()) {
            permissionLauncher.launch(permissionToRequest.toTypedArray())
        }
    }

    /**
     * 3. 恢复系统样式。
     */
    private fun restoreSystemBars(activity: Activity) {
        // Undoes the full-screen state an ad may leave behind: it shows both the status and
        // navigation bars and releases the orientation lock to SCREEN_ORIENTATION_UNSPECIFIED. It
        // is called when an interstitial closes and at every ending of a rewarded ad.
        val win = activity.window
        val controller = WindowCompat.getInsetsController(win, win.decorView)
        controller.show(WindowInsetsCompat.Type.statusBars())
        controller.show(WindowInsetsCompat.Type.navigationBars())
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }

    /**
     * 4. 加载插屏广告
     */
    fun loadInterstitial(activity: Activity) {
        // The listener is a constructor argument of the ad, so the ref is filled afterwards.
        // onAdLoaded shows the ad through it.
        val interstitialRef = Ref.ObjectRef<InterstitialAd2?>()
        val listener = InterstitialListener(
            ref = interstitialRef,
            activity = activity
        )
        val ad = InterstitialAd2(activity, "YOUR_INTERSTITIAL_AD_ID", listener)
        interstitialRef.element = ad
        // When the ad loads, the listener shows it. If loading fails, onAdError neither shows
        // anything nor restores the system bars.
        ad.load()
    }

    /**
     * 6. 加载激励广告（返回 Boolean 通知调用方）
     */
    fun loadRewardAd(activity: Activity, onResult: (Boolean) -> Unit) {
        // rewarded records whether onRewardTrade fired. invoked makes sure onResult runs at
        // most once.
        val adRef = Ref.ObjectRef<RewardVideoAd2?>()
        val rewarded = Ref.BooleanRef()
        val invoked = Ref.BooleanRef()
        val listener = RewardListener(
            adRef = adRef,
            rewardedRef = rewarded,
            activity = activity,
            invokedRef = invoked,
            onResult = onResult
        )

        val ad = RewardVideoAd2(activity, "YOUR_REWARD_AD_ID", listener, false)
        // Must be set before loadAd(), because onSjmAdLoaded shows the ad through this ref.
        adRef.element = ad
        // The run ends in onAdLoadFailed, onAdError or onAdClosed. Each of these clears adRef and
        // restores the bars, and onResult receives at most one value from whichever reports first.
        ad.loadAd()
    }

    /**
     * 5. 展示开屏广告
     */
    fun showSplashAd(
        activity: Activity,
        splashContainer: ViewGroup,
        jumpMain: () -> Unit
    ) {
        // The created ad is not stored. jumpMain is reached only through SplashListener, on
        // failure, expiry, close or skip.
        SplashAd2(
            activity,
            SplashListener(jumpMain),
            "YOUR_SPLASH_AD_ID",
            2
        ).setContainer(splashContainer)
    }

    /**
     * 7. 展示页面经 EventCenter 请求的广告：插屏广告事件加载插屏广告，激励广告请求以广告结果（是否获得奖励）作答。
     * Runs in the activity's scope until that scope ends.
     */
    suspend fun collectAdEvents(activity: Activity) = coroutineScope {
        // The interstitial collector runs in a child coroutine so that the reward collector below
        // can run at the same time. coroutineScope suspends until both collectors finish, which
        // ties their lifetime to the calling coroutine.
        launch { EventCenter.collectInteractionAdEvent { loadInterstitial(activity) } }
        // Each reward request starts its own load. The request's result is completed with the
        // Boolean from loadRewardAd, which is true only when the reward trade arrived before the
        // close.
        EventCenter.collectRewardAdEvent { _, result -> loadRewardAd(activity) { result.complete(it) } }
    }

    /**
     * Guards the reward callback: the first call sets invoked and forwards value, and later calls
     * return early. For example, onAdError without a reward reports false, and a later onAdClosed
     * finds invoked already true and reports nothing.
     */
    private fun invokeOnce(
        invoked: Ref.BooleanRef,
        onResult: (Boolean) -> Unit,
        value: Boolean
    ) {
        if (invoked.element) return
        invoked.element = true
        onResult(value)
    }

    /**
     * Turns every ending of the splash (failure, expiry, close, skip) into a call to jumpMain,
     * while load, show and click events leave the flow alone.
     */
    private class SplashListener(private val jumpMain: () -> Unit) : SplashAdListener {
        // An error ends the splash as a timeout, completion or skip does.
        override fun onAdFailed(error: AdError2?) = jumpMain()

        override fun onAdShow() = Unit

        override fun onAdClick() = Unit

        override fun onAdLoaded() = Unit

        override fun onAdExpired() {
            val tag = javaClass.simpleName
            DebugMode.isEnabled()
            jumpMain()
        }

        override fun onAdClosed() {
            val tag = javaClass.simpleName
            DebugMode.isEnabled()
            jumpMain()
        }

        override fun onAdSkip() {
            val tag = javaClass.simpleName
            DebugMode.isEnabled()
            jumpMain()
        }
    }

    /**
     * Tracks one rewarded-ad run. onRewardTrade sets rewardedRef, and each of the three end
     * callbacks reports through invokeOnce, restores the system bars and clears adRef.
     */
    private class RewardListener(
        private val adRef: Ref.ObjectRef<RewardVideoAd2?>,
        private val rewardedRef: Ref.BooleanRef,
        private val activity: Activity,
        private val invokedRef: Ref.BooleanRef,
        private val onResult: (Boolean) -> Unit
    ) : AdConfig {
        override fun onRewardTrade(id: String?, info: String?) {
            // 奖励发放成功
            rewardedRef.element = true
        }

        override fun onAdShown() = Unit

        override fun onRewardVerify(id: String?, info: String?, verified: Boolean) = Unit

        /**
         * A load failure reports false, since no ad was shown and no reward could have been
         * granted.
         */
        override fun onAdLoadFailed(error: AdError2) {
            val tag = javaClass.simpleName
            if (DebugMode.isEnabled()) {
                "RewardAd error: ${error.code} ${error.message}"
            }
            AdManager.invokeOnce(invokedRef, onResult, false)
            AdManager.restoreSystemBars(activity)
            adRef.element = null
        }

        override fun onVideoStart() = Unit

        override fun onAdClosed() {
            // Reports true only if onRewardTrade arrived before the close.
            AdManager.invokeOnce(invokedRef, onResult, rewardedRef.element)
            AdManager.restoreSystemBars(activity)
            adRef.element = null
        }

        override fun onVideoError() {}

        override fun onVideoComplete() {}

        override fun onAdError(error: AdError2) {
            val tag = javaClass.simpleName
            if (DebugMode.isEnabled()) {
                "RewardAd show error: ${error.code} ${error.message}"
            }
            // Once a reward has been granted, a show error reports nothing here, and the result is
            // left to onAdClosed.
            if (!rewardedRef.element) AdManager.invokeOnce(invokedRef, onResult, false)
            AdManager.restoreSystemBars(activity)
            adRef.element = null
        }

        /**
         * After an end callback has cleared adRef, a late load finds null here and shows nothing.
         */
        override fun onSjmAdLoaded(adId: String?) {
            adRef.element?.showAd()
        }

        override fun onSjmAdClick() = Unit
    }

    /**
     * Shows the interstitial as soon as it loads and restores the system bars when it closes.
     */
    private class InterstitialListener(
        private val ref: Ref.ObjectRef<InterstitialAd2?>,
        private val activity: Activity
    ) : AdSlot2 {
        override fun onAdLoaded() {
            ref.element?.show()
        }

        override fun onAdClick() = Unit

        override fun onAdClose() {
            AdManager.restoreSystemBars(activity)
        }

        /**
         * An error neither restores the system bars nor clears ref.
         */
        override fun onAdError(error: AdError2) {
            val tag = javaClass.simpleName
            if (DebugMode.isEnabled()) {
                "onSjmAdError: ${error.code} ${error.message}"
            }
        }

        override fun onAdShow() = Unit
    }
}
