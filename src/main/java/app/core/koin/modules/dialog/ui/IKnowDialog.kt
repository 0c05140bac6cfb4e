/*
 * A single-button acknowledgement dialog: tapping the button runs the optional listener and then
 * dismisses the dialog, with the background dimmed to 0.8. The listener is read at tap time, so
 * setListener works before or after initView has wired the button.
 */
package app.core.koin.modules.dialog.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import com.solrabex.qrcode.lingshi.R
import app.agreement.BaseDialog

@SuppressLint("ViewConstructor")
class IKnowDialog(context: Activity) : BaseDialog(context) {

    private val layoutId = R.layout.scan_dialog_i_know_confirm
    private var listener: ClickListener? = null

    override fun initView() {
        findViewById<View>(R.id.scan_i_know_confirm).setOnClickListener {
            listener?.onClick()
            dismiss()
        }
    }

    interface ClickListener {
        fun onClick()
    }

    fun setListener(onClickListen: ClickListener) {
        this.listener = onClickListen
    }

    override fun getDimAmount(): Float {
        return 0.8f
    }

    override fun getLayoutId(): Int {
        return layoutId
    }

}
