/*
 * A confirmation dialog that shows a title and message with a confirm button, an optional cancel
 * button and a banner at the bottom. initView wires both buttons so that each runs its listener,
 * if one is set, and then dismisses. It also fills in the text and hides the parts the constructor
 * arguments leave out. The listeners are read only when a button is tapped, so the setters work
 * whether they are called before or after the views are wired. setTitle and setContent change text
 * on the views that are already laid out.
 */
package app.core.koin.modules.dialog.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.TextView
import com.solrabex.qrcode.lingshi.R
import com.solrabex.qrcode.lingshi.view.roundview.RoundFrameLayout
import com.solrabex.qrcode.lingshi.view.roundview.RoundTextView
import app.agreement.BaseDialog
import app.base.core.permission.ui.ext.showBanner

@SuppressLint("ViewConstructor")
class ConfirmDialog(
    override val activity: Activity,
    private val title: String,
    private val content: String,
    private val showCancel: Boolean = true,
    private val confirmText: String? = null
) : BaseDialog(activity) {

    private val layoutId = R.layout.scan_dialog_confirm
    /**
     * Both listeners stay null until their setter is called, and a tap with no listener set only
     * dismisses the dialog.
     */
    private var cancelListener: CancelListener? = null
    private var confirmListener: ConfirmListener? = null

    override fun initView() {

        findViewById<RoundTextView>(R.id.scan_tv_cancle).setOnClickListener {
            cancelListener?.onClick()
            dismiss()
        }
        findViewById<RoundTextView>(R.id.scan_tv_confirm).setOnClickListener {
            confirmListener?.onClick()
            dismiss()
        }
        // An empty title hides the whole title view rather than leaving a blank line above the
        // content.
        if (title.isEmpty()) {
            findViewById<TextView>(R.id.scan_tv_title).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.scan_tv_title).text = title
        }
        findViewById<TextView>(R.id.scan_tv_content).text = content
        if (!showCancel) {
            findViewById<RoundTextView>(R.id.scan_tv_cancle).visibility = View.GONE
        }
        // A null confirmText keeps whatever label the layout gives the confirm button.
        confirmText?.let {
            findViewById<RoundTextView>(R.id.scan_tv_confirm).text = it
        }

        // 底部Banner
        activity.showBanner(findViewById<RoundFrameLayout>(R.id.scan_fl_container), 1)
    }

    interface CancelListener {
        fun onClick()
    }

    /**
     * Because this is a fun interface, callers can pass a lambda here, while CancelListener needs
     * an object expression.
     */
    fun interface ConfirmListener {
        fun onClick()
    }

    fun setConfirmListener(onClickListen: ConfirmListener){
        this.confirmListener = onClickListen
    }


    fun setCancelListener(onClickListen: CancelListener) {
        this.cancelListener = onClickListen
    }

    override fun getDimAmount(): Float {
        return 0.8f
    }

    override fun getLayoutId(): Int {
        return layoutId
    }

    /**
     * This only replaces the text. A title view hidden in initView because the constructor title
     * was empty stays GONE.
     */
    fun setTitle(title: String) {
        findViewById<TextView>(R.id.scan_tv_title).text = title
    }

    fun setContent(tip: String) {
        findViewById<TextView>(R.id.scan_tv_content).text = tip
    }

}
