package cyc.feature.home.sponsor

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.ComponentDialog
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import cyc.data.api.AppApi
import cyc.data.api.UserApi
import cyc.data.api.logInNewUser
import cyc.feature.home.BottomTabItem
import kotlinx.coroutines.runBlocking
import org.jetbrains.compose.resources.getString
import org.jetbrains.compose.resources.setResourceReaderAndroidContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import resources.Res
import resources.home_profile_vip_button
import testsupport.AppScreen
import testsupport.StandIn

// Sponsoring from the profile tab through the app's navigation host, on the backend stand-in:
// the plans of app/config, the support page, then the payment screen's order (user/buy) whose pay
// URL goes out through UrlOpener, and the payment check (user/buy_check) that finds it unpaid,
// leaving the user without VIP.
@RunWith(RobolectricTestRunner::class)
class SponsorPaymentTest {

    @Test
    fun sponsoringOpensTheStandInsPayPageAndTheCheckFindsItUnpaid() {
        StandIn.connect()
        val app = RuntimeEnvironment.getApplication()
        setResourceReaderAndroidContext(app)
        val account = "vip${System.nanoTime() % 1000000}"
        runBlocking { logInNewUser(account) }
        val plans = runBlocking { AppApi.getAppConfiguration().getOrThrow().paymentConfig.plans }
        val (profileTab, vipButton) = runBlocking { getString(BottomTabItem.Profile.label) to getString(Res.string.home_profile_vip_button) }
        val screen = AppScreen()
        try {
            screen.waitFor { profileTab in it }
            screen.click(profileTab)
            screen.waitFor { account in it }
            screen.click(vipButton)
            screen.waitFor { texts -> plans.all { it.productName in texts } && "立即赞助" in texts && "关闭" in texts }

            // The support link opens the support page in a dialog's web view.
            val link = screen.nodeWithText("联系客服")
            screen.click(link.children.firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null } ?: link)
            screen.waitFor { webViewIn(ShadowDialog.getLatestDialog().window!!.decorView)?.let { shadowOf(it).lastLoadDataWithBaseURL } != null }
            val dialog = ShadowDialog.getLatestDialog() as ComponentDialog
            val web = webViewIn(dialog.window!!.decorView)!!
            assertEquals("https://app.chatwoot.com/", shadowOf(web).lastLoadDataWithBaseURL.baseUrl)
            assertEquals(supportHtml, shadowOf(web).lastLoadDataWithBaseURL.data)
            dialog.onBackPressedDispatcher.onBackPressed()
            screen.waitFor { !dialog.isShowing }

            // The first plan by the default method: the order is made and its pay URL opened outside.
            screen.click("立即赞助")
            val order = screen.waitFor { texts -> texts.any { it.startsWith("订单号：") } && shadowOf(app).peekNextStartedActivity() != null }
            val tradeNo = order.first { it.startsWith("订单号：") }.removePrefix("订单号：")
            val opened = shadowOf(app).nextStartedActivity
            assertEquals("${StandIn.baseUrl}pay/$tradeNo", opened.dataString)
            assertTrue(order.toString(), plans.first().productName in order)

            screen.click("我已支付")
            screen.waitFor { "支付尚未完成，请稍后再试" in it }
            assertFalse("支付成功" in screen.texts())
            assertFalse(runBlocking { UserApi.getUserInfo().getOrThrow() }.isVip)
        } finally {
            screen.close()
        }
    }

    private fun webViewIn(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webViewIn(view.getChildAt(it)) }
        else -> null
    }
}
