/*
 * Robolectric tests for the settings screens: the consent dialog, revoking consent, cancelling the
 * account, the feedback form and the web pages. Each test clicks views by id and then checks
 * AgreementPrefs, toasts, started intents and what the server received. Every test gets its own
 * StubServer on a free port, and the app.server property points at it for the length of the test.
 * Timed steps run by moving the main looper's clock forward with idleFor. The feedback post
 * completes in real time, so its test waits by sleeping and idling in a loop.
 */
package com.solrabex.qrcode.lingshi

import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import app.main.lib.common.config.AgreementPrefs
import app.main.ui.common.agreement.AgreementDialog
import app.main.ui.common.web.WebViewActivity
import com.solrabex.qrcode.lingshi.activity.MainActivity
import com.solrabex.qrcode.lingshi.activity.feedback.FeedbackActivity
import com.solrabex.qrcode.lingshi.fragment.MineFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.StubServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private lateinit var server: StubServer

    @Before
    fun startServer() {
        // Port 0 lets the server choose a free port, so url() can only be read after start. The
        // property is set before any activity is built, so every screen in the test sees this
        // server.
        server = StubServer.start(0)
        System.setProperty("app.server", server.url())
    }

    @After
    fun stopServer() {
        // Undoes both steps of startServer, so the next test starts with no property and its own
        // port.
        System.clearProperty("app.server")
        server.stop()
    }

    @Test
    fun agreementShowsUntilAgreed() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // setup() has already created, started and resumed the activity, so the consent dialog
        // must be showing by the time it returns.
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is AgreementDialog && dialog.isShowing)
        // Ticking the agree box alone must not record consent; only the confirm button below does.
        dialog.findViewById<View>(R.id.iv_agree).performClick()
        assertFalse(AgreementPrefs.isAgreed())
        dialog.findViewById<View>(R.id.tv_sure).performClick()
        assertTrue(AgreementPrefs.isAgreed())
        assertFalse(dialog.isShowing)

        // Clears the dialog Robolectric last recorded, so a null below means the second launch
        // showed no dialog at all.
        ShadowDialog.reset()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun cancellingTheAgreementLeavesTheApp() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Cancelling the first launch's dialog must finish the activity and leave consent
        // unrecorded.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_cancel).performClick()
        assertTrue(activity.isFinishing)
        assertFalse(AgreementPrefs.isAgreed())
    }

    @Test
    fun revokingConsentResetsItThenCloses() {
        AgreementPrefs.setAgreed(true)
        val activity = Robolectric.buildActivity(MineFragment::class.java).setup().get()
        activity.findViewById<View>(R.id.rl_delete_user).performClick()
        // Consent must survive the confirmation itself and clear only after 3 s of looper time.
        // idleFor moves Robolectric's clock forward rather than waiting in real time.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_sure).performClick()
        assertTrue(AgreementPrefs.isAgreed())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertFalse(AgreementPrefs.isAgreed())

        // Leaving the screen inside the 3 s window still resets it.
        AgreementPrefs.setAgreed(true)
        val again = Robolectric.buildActivity(MineFragment::class.java).setup()
        again.get().findViewById<View>(R.id.rl_delete_user).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_sure).performClick()
        // The looper is never idled here, so consent must already be cleared by the time destroy
        // returns, inside the 3 s window.
        again.pause().stop().destroy()
        assertFalse(AgreementPrefs.isAgreed())
    }

    @Test
    fun cancellingTheAccountTakesTwoConfirmations() {
        AgreementPrefs.setAgreed(true)
        val activity = Robolectric.buildActivity(MineFragment::class.java).setup().get()
        activity.findViewById<View>(R.id.rl_delete).performClick()
        // The first confirmation plus 3 s must leave consent in place and bring up a second
        // dialog. Only the second confirmation, after another 3 s, clears it.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_sure).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertTrue(AgreementPrefs.isAgreed())
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_sure).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertFalse(AgreementPrefs.isAgreed())
    }

    @Test
    fun emptyFeedbackIsRefusedAndFilledFeedbackReachesTheServer() {
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.tv_commit).performClick()
        // idle() runs the posted toast. An empty form must only toast and must send nothing to the
        // server.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("请输入您的反馈内容", ShadowToast.getTextOfLatestToast())
        assertTrue(server.feedback().isEmpty())

        activity.findViewById<EditText>(R.id.et_idea).setText("扫码很好用")
        activity.findViewById<EditText>(R.id.et_phone).setText("13800000000")
        Thread.sleep(2100) // past the button's debounce window
        activity.findViewById<View>(R.id.tv_commit).performClick()
        // Works like waitFor in TestSupport. The loop sleeps in real time and idles the looper
        // until the activity finishes, and stops waiting after 20 s.
        val deadline = System.currentTimeMillis() + 20_000
        while (!activity.isFinishing && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)
        // Exactly one post must arrive, and its body must hold both the feedback text and the
        // phone number.
        assertEquals(1, server.feedback().size)
        assertTrue(server.feedback()[0].contains("扫码很好用") && server.feedback()[0].contains("13800000000"))
    }

    @Test
    fun aPageKeyOpensTheBackendsPageAndAUrlLoadsAsGiven() {
        val settings = Robolectric.buildActivity(MineFragment::class.java).setup().get()
        settings.findViewById<View>(R.id.rl_ys).performClick()
        // nextStartedActivity takes the intent the click fired. It is fed to a WebViewActivity
        // built here, because Robolectric does not start activities on its own.
        val intent = shadowOf(settings).nextStartedActivity
        val page = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        // A page key must resolve against the server address: server.url() plus
        // protocol/privacy_agreement.
        assertEquals(server.url() + "protocol/privacy_agreement", shadowOf(page.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        // Robolectric's WebView only records the URL it was given, so the page is fetched directly
        // to check that the server serves that key.
        val html = java.net.URL(server.url() + "protocol/privacy_agreement").readText()
        assertTrue(html.contains("隐私政策"))

        settings.findViewById<View>(R.id.ll_wf_beian).performClick()
        val record = Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        // A full URL must load exactly as given, with no server address in front of it.
        assertEquals("https://beian.miit.gov.cn/#/Integrated/recordQuery", shadowOf(record.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }
}
