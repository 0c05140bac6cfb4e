/*
 * A text-input dialog whose rules come from substrings of its title: the title sets the input
 * length cap and decides whether empty input is rejected with a toast or passed on. initView wires
 * a cancel button and a throttled confirm button, calls setData to fill the views, and shows a
 * banner in the container view. On a valid confirm, the dialog dismisses, the trimmed text goes to
 * onConfirmListener, and the field is cleared.
 */
package app.app.base.base.ui.dialog

import android.app.Activity
import android.text.InputFilter
import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.solrabex.qrcode.lingshi.R
import com.solrabex.qrcode.lingshi.view.roundview.RoundFrameLayout
import com.solrabex.qrcode.lingshi.view.roundview.RoundTextView

import app.base.core.permission.ui.ext.showToast
import com.solrabex.qrcode.lingshi.base.BaseApp
import app.base.core.permission.ui.ext.setOnClickThrottle
import app.agreement.BaseDialog
import app.base.core.permission.ui.ext.showBanner

/**
 * 文本输入对话框（重命名、新建文件夹、添加水印）
 */
class RenameDialog(
    override val activity: Activity,
    private var title: String,
    private var hint: String? = null,
    private var content: String? = null
) : BaseDialog(activity) {

    /**
     * Only setOnClickListen can assign this. While it is null, confirm clicks do nothing.
     */
    var onConfirmListener: OnConfirmListener? = null
        private set

    fun setOnClickListen(onClickListen: OnConfirmListener) {
        onConfirmListener = onClickListen
    }

    // layout resource id
    override fun getLayoutId(): Int = R.layout.dialog_rename

    override fun getWidthRatio(): Float = .8f

    override fun initView() {
        findViewById<RoundTextView>(R.id.scan_tv_cancle).setOnClickListener(::onCancelClick)
        val view = findViewById<RoundTextView>(R.id.scan_tv_confirm)
        view.setOnClickThrottle {
                // With no listener, the click is ignored and the dialog stays open.
                val listener = onConfirmListener ?: return@setOnClickThrottle
                val trim = findViewById<EditText>(R.id.scan_tv_content).text.toString().trim()
                // For empty input, new-folder and rename/file-name titles show a toast and stay
                // open. A watermark title still passes the empty string on. Any other title does
                // nothing.
                if (trim.isEmpty()) {
                    if (title.contains("新建文件夹")) {
                        BaseApp.context.showToast("文件夹名称不能为空")
                    } else if (title.contains("重命名") || title.contains("文件名")) {
                        BaseApp.context.showToast("文件名称不能为空")
                    } else if (title.contains("添加水印")) {
                        // The field is cleared after the callback, so the next showing starts
                        // blank.
                        dismiss()
                        listener.onConfirm(trim)
                        findViewById<EditText>(R.id.scan_tv_content).setText("")
                    }
                } else {
                    dismiss()
                    listener.onConfirm(trim)
                    findViewById<EditText>(R.id.scan_tv_content).setText("")
                }
            }
        // This runs after the listeners are wired, so the title-based filters and any preset text
        // apply before the first input.
        setData(title, hint, content)
        activity.showBanner(findViewById<RoundFrameLayout>(R.id.scan_fl_container), 1)
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    /**
     * The title is stored before filters() runs because filters() reads it. Null hint or content
     * leaves those view properties as they were.
     */
    fun setData(title: String, hint: String?, content: String?) {
        this.title = title
        this.hint = hint
        this.content = content
        filters()
        findViewById<TextView>(R.id.scan_tv_title).text = title
        if (null != hint) {
            val editText = findViewById<EditText>(R.id.scan_tv_content)
            editText.hint = hint
        }
        if (null != content) {
            val editText = findViewById<EditText>(R.id.scan_tv_content)
            editText.setText(content)
            editText.setSelection(content.length)
        }
    }

    /**
     * The branches are checked in order, so a title containing both the watermark and new-folder
     * phrases gets 30. The cap is 8 for new folder and 25 otherwise. Each branch replaces the
     * whole filter array.
     */
    fun filters() {
        if (title.contains("添加水印")) {
            val editText = findViewById<EditText>(R.id.scan_tv_content)
            editText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(30))
        } else if (title.contains("新建文件夹")) {
            val editText = findViewById<EditText>(R.id.scan_tv_content)
            editText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(8))
        } else {
            val editText = findViewById<EditText>(R.id.scan_tv_content)
            editText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(25))
        }
    }

    interface OnConfirmListener {
        fun onConfirm(content: String)
    }
}
