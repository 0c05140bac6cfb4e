/*
 * Shows a dialog asking the user to confirm revoking consent to the privacy policy and user
 * agreement. Confirming calls the registered ConfirmListener and then dismisses; cancelling only
 * dismisses. The warning text is built from fixed pieces with the app name inserted three times.
 */
package app.agreement

import android.animation.AnimatorSet
import android.content.Context
import android.widget.TextView
import app.base.core.permission.ui.ext.setOnClick
import com.solrabex.qrcode.lingshi.R
import com.blankj.utilcode.util.SpanUtils

class PrivacyDialog(context: Context) : BaseDialog(context) {
    /**
     * This stays null until setConfirmListener is called, and confirming then just dismisses the
     * dialog.
     */
    private var confirmListener: ConfirmListener? = null

    override fun getLayoutId(): Int {
        return R.layout.dialog_privacy
    }

    fun setConfirmListener(onClickListen: ConfirmListener) {
        confirmListener = onClickListen
    }

    fun getConfirmListener(): ConfirmListener? {
        return confirmListener
    }


    override fun initView() {
        findViewById<TextView>(R.id.tv_sure).setOnClick {
            // The listener runs before dismiss(), so its work starts first.
            getConfirmListener()?.onClick()
            dismiss()
        }
        findViewById<TextView>(R.id.tv_cancel).setOnClick {
            dismiss()
        }
        // SpanUtils collects the appended pieces in order. The view's text is only set when
        // create() is called at the end.
        val utils = SpanUtils.with(findViewById(R.id.tv_content))
        utils.append("撤销同意隐私政策及用户协议后，将清空当前所有信息并退出应用。如果您撤回对")
        utils.append(context.getString(com.umeng.umzid.R.string.app_name))
        utils.append("隐私政策的同意，我们将会停止收集您的个人信息，并按照法律规定删除应用所收集的个人信息，但其他法律法规对于个人信息保存期限有明确规定的除外。因为")
        utils.append(context.getString(com.umeng.umzid.R.string.app_name))
        utils.append("服务的提供依赖于必要的个人信息收集，如您撤销同意，则视为您不同意我们继续向您提供")
        utils.append(context.getString(com.umeng.umzid.R.string.app_name))
        utils.append("的服务。确定撤销?")
        utils.create()
    }


    /**
     * Returning null supplies no animator set for showing or dismissing.
     */
    override fun getShowAnimator(): AnimatorSet? {
        return null
    }

    override fun getDismissAnimator(): AnimatorSet? {
        return null
    }

    override fun getDimAmount(): Float {
        return 0.8f
    }

    interface ConfirmListener {
        fun onClick()
    }
}
