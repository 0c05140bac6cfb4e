/*
 * Asks the user to confirm cancelling the account, in a dialog with no enter or exit animation.
 * Type 1 shows the final "confirm cancellation" wording, with the warning about deleting data in
 * red. Any other type shows the earlier notice that cancelling cannot be undone. The sure button
 * calls the registered ConfirmListener and then dismisses; cancel only dismisses.
 */
package app.agreement

import android.animation.AnimatorSet
import android.content.Context
import android.text.Html
import android.widget.TextView
import app.base.core.permission.ui.ext.setOnClick
import com.solrabex.qrcode.lingshi.R

/**
注销账号
 */

class CancelAccountDialog(
    context: Context,
    private var type: Int
) : BaseDialog(context) {

    /**
     * Does the same as assigning onClickListener directly.
     */
    fun setOnClickListen(onClickListen: ConfirmListener) {
        onClickListener = onClickListen
    }

    interface ConfirmListener {
        fun onConfirm()
    }

    var onClickListener: ConfirmListener? = null

    override fun initView() {

        if (type == 1) {
            findViewById<TextView>(R.id.tv_sure).text = "确定"
            findViewById<TextView>(R.id.tv_title).text = "确认注销"
            // Html.fromHtml turns the font tag into a red span, so only the warning phrase changes
            // colour.
            findViewById<TextView>(R.id.tv_content).text = Html.fromHtml(
                "我们将<font color=\"#FF3E3E\">彻底删除你的相关信息</font>，一旦删除将不可恢复，请确认是否注销"
            )
        } else {
            findViewById<TextView>(R.id.tv_sure).text = "注销"
            findViewById<TextView>(R.id.tv_title).text = "注销提示"
            findViewById<TextView>(R.id.tv_content).text = Html.fromHtml(
                "注销账号是<font color=\"#FF3E3E\">不可恢复的操作，</font>操作之前请确认与账号相关的服务均可进行妥善处理"
            )
        }

        // The listener runs before dismiss, while the dialog is still showing; with no listener
        // set, the button only closes it.
        findViewById<TextView>(R.id.tv_sure).setOnClick {//确定
            onClickListener?.onConfirm()
            dismiss()
        }

        findViewById<TextView>(R.id.tv_cancel).setOnClick {//取消
            dismiss()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_cacel_account

    }

    override fun getEnterAnimator(): AnimatorSet? {
        return null
    }

    override fun getExitAnimator(): AnimatorSet? {
        return null
    }

    override fun getDimAmount(): Float {
        return 0.8f
    }
}
