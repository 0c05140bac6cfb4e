/*
 * Shows a settings screen whose rows open web pages, the about and feedback screens, a version
 * toast, and two exit paths: account cancellation and revoking the agreement. Clicks are wired in
 * restoreState, and each exit path goes through one or two confirmation dialogs. Either path ends
 * in exitAfterDelay, which queues exitRunnable on the main-looper handler and sets exitPending.
 * onDestroy reads exitPending, so an exit that is still queued runs at once instead of being lost.
 * The dialogs and the handler are shared state that dismissDialogs and onDestroy tear down.
 */
package com.solrabex.qrcode.lingshi.fragment

import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import com.solrabex.qrcode.lingshi.R
import com.solrabex.qrcode.lingshi.activity.feedback.FeedbackActivity
import com.solrabex.qrcode.lingshi.activity.mine.AboutUsActivity
import com.solrabex.qrcode.lingshi.base.BaseActivity
import app.agreement.CancelAccountDialog
import app.agreement.PrivacyDialog
import app.main.lib.common.config.AgreementPrefs
import app.base.core.permission.ui.ext.setOnClickThrottle
import common.lib.core.base.util.AppExitHelper
import app.main.lib.common.helper.ChannelUtils
import lib.lib.core.core.util.StatusBarHelper
import app.base.core.permission.ui.ext.showToast
import com.solrabex.qrcode.lingshi.base.BaseApp
import app.main.ui.common.web.WebViewActivity
import org.jetbrains.anko.startActivity

class MineFragment : BaseActivity() {
    /**
     * The handler is bound to the main looper, so exitRunnable runs on the UI thread; it also owns
     * every delayed post this screen makes.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * The dialogs are built lazily on first use and then reused; dismissDialogs sets them back to
     * null, so a later show builds a fresh one.
     */
    private var firstDialog: CancelAccountDialog? = null
    private var secondDialog: CancelAccountDialog? = null
    private var privacyDialog: PrivacyDialog? = null
    /**
     * This is true from exitAfterDelay until exitRunnable runs, and is the only signal onDestroy
     * has that an exit is still queued.
     */
    private var exitPending = false
    /**
     * Runs 3000 ms after a revoke or account cancellation is confirmed. It clears every other
     * pending post on this handler, resets the agreement flag and closes the app.
     */
    private val exitRunnable = Runnable {
        exitPending = false
        handler.removeCallbacksAndMessages(null)
        AgreementPrefs.setAgreed(false)
        AppExitHelper.getInstance().exitApp()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dialogs are dismissed before the exit check, so none stays attached to a window that is
        // going away.
        dismissDialogs()
        // A revoke or cancellation still inside its 3 s window is carried out now, so leaving this
        // screen does not keep the agreement marked as accepted.
        if (exitPending) exitRunnable.run()
        // This drops anything still queued, so a delayed exit cannot fire again after the screen
        // is destroyed.
        handler.removeCallbacksAndMessages(null)
    }

    override fun initData() {

    }

    override fun getLayoutId(): Int = R.layout.activity_mine
    override fun restoreState(savedInstanceState: Bundle?) {
        // The top bar is padded before the clicks are wired; both look up views in activity_mine
        // by id.
        applyStatusBarPadding()
        setupClicks()
    }


    /**
     * 返回
     */
    private fun onBackClick(view: View) {
        finish()
    }

    fun applyStatusBarPadding() {
        val topBar = findViewById<RelativeLayout>(R.id.rl_top)
        StatusBarHelper.applyPaddingTo(this@MineFragment, topBar)
    }

    private fun setupClicks() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { onBackClick(it) }
        val wfBeianTextView = findViewById<TextView>(R.id.ll_wf_beian)
        wfBeianTextView.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        val wfBeianView = findViewById<TextView>(R.id.ll_wf_beian)
        wfBeianView.setOnClickThrottle {
                WebViewActivity.start( this@MineFragment,"https://beian.miit.gov.cn/#/Integrated/recordQuery", "备案", 1)
            }
        val rlAhoutMineView = findViewById<RelativeLayout>(R.id.rl_ahout_mine)
        rlAhoutMineView.setOnClickThrottle {
                this@MineFragment.startActivity<AboutUsActivity>()
            }
        val rlYjfkMineView = findViewById<RelativeLayout>(R.id.rl_yjfk_mine)
        rlYjfkMineView.setOnClickThrottle {
                this@MineFragment.startActivity<FeedbackActivity>()
            }
        val rlUpdateView = findViewById<RelativeLayout>(R.id.rl_update)
        rlUpdateView.setOnClickThrottle {
                // The update row only shows a fixed toast; no version request is made here.
                BaseApp.context.showToast("您已是最新版本")
            }
        val rlYsView = findViewById<RelativeLayout>(R.id.rl_ys)
        rlYsView.setOnClickThrottle {
                // A key string and a title are passed here, not a URL; WebViewActivity resolves
                // the key.
                WebViewActivity.start(this@MineFragment, "privacy_agreement", "隐私政策")
            }
        val rlUserView = findViewById<RelativeLayout>(R.id.rl_user)
        rlUserView.setOnClickThrottle {
                WebViewActivity.start(this@MineFragment, "user_agreement", "用户协议")
            }
        // A null channel becomes an empty string, so the contains check is false and both delete
        // views stay visible.
        val channelName = ChannelUtils.channel(this@MineFragment).orEmpty()
        //vivo渠道隐藏注销入口
        if (channelName.contains("vivo")) {
            findViewById<View>(R.id.view_delete).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.rl_delete).visibility = View.GONE
        }
        // The click is still attached when the row is hidden, but a view with GONE visibility gets
        // no taps.
        val rlDeleteView = findViewById<RelativeLayout>(R.id.rl_delete)
        rlDeleteView.setOnClickThrottle {
                showFirstConfirm()
            }
        val rlDeleteUserView = findViewById<RelativeLayout>(R.id.rl_delete_user)
        rlDeleteUserView.setOnClickThrottle {
                showRevokeConfirm()
            }
    }

    /**
     * This is the first step of cancellation: confirming this dialog opens the second one, and
     * only that second confirm exits. The listener is set again on every call and replaces the
     * earlier one.
     */
    private fun showFirstConfirm() {
        if (firstDialog == null) {
            firstDialog = CancelAccountDialog(this@MineFragment,0)
        }
        firstDialog?.setOnClickListen(object : CancelAccountDialog.ConfirmListener {
            override fun onConfirm() {
                showSecondConfirm()
            }
        })
        firstDialog?.show()
    }

    private fun showSecondConfirm() {
        if (secondDialog == null) {
            secondDialog = CancelAccountDialog(this@MineFragment,1)
        }
        secondDialog?.setOnClickListen(object : CancelAccountDialog.ConfirmListener {
            override fun onConfirm() {
                onAccountCancelled()
            }
        })
        secondDialog?.show()
    }

    /**
     * Revoking needs only one confirmation, unlike the two steps of cancellation.
     */
    private fun showRevokeConfirm() {
        if (privacyDialog == null) {
            privacyDialog = PrivacyDialog(this@MineFragment)
        }
        privacyDialog?.setConfirmListener(object : PrivacyDialog.ConfirmListener {
            override fun onClick() {
                onAgreementRevoked()
            }
        })
        privacyDialog?.show()
    }

    private fun onAgreementRevoked() {
        Toast.makeText(this, "已撤销协议，3s后将自动退出应用", Toast.LENGTH_SHORT).show()
        exitAfterDelay()
    }

    private fun onAccountCancelled() {
        Toast.makeText(this, "已注销，3s后将自动退出应用", Toast.LENGTH_SHORT).show()
        exitAfterDelay()
    }

    private fun exitAfterDelay() {
        // For example, a confirm at time t shows the toast and exits at t + 3000 ms, unless
        // onDestroy runs the exit sooner.
        handler.postDelayed(exitRunnable, 3000)
        // The flag is set after posting, but both happen on the main thread, so exitRunnable
        // cannot run in between.
        exitPending = true
    }

    /**
     * Each dialog that exists is dismissed and released; null dialogs are skipped.
     */
    private fun dismissDialogs() {
        if (privacyDialog != null) {
            privacyDialog!!.dismiss()
            privacyDialog = null
        }
        if (firstDialog != null) {
            firstDialog!!.dismiss()
            firstDialog = null
        }
        if (secondDialog != null) {
            secondDialog!!.dismiss()
            secondDialog = null
        }
    }
}
