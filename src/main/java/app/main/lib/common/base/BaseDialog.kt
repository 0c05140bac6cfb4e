/*
 * Base for dialogs with a fixed layout. onCreate loads the subclass layout, makes the window
 * transparent and non-cancelable, caches the display metrics and then calls initView. When the
 * dialog is attached, onAttachedToWindow sizes the window width from widthRatio() against those
 * metrics.
 */
package app.main.lib.common.base

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.ViewGroup
import android.view.Window

import com.solrabex.qrcode.lingshi.R

abstract class BaseDialog(context: Context) : Dialog(context, R.style.dialogStyle) {
    private var ratio = 1.0f
    var activity: Context? = null
        private set
    abstract fun layoutResId(): Int
    abstract fun initView()

    /**
     * @return 宽度比例
     */
    abstract fun widthRatio(): Float
    var displayMetrics: DisplayMetrics? = null
    private var dialogWidth = 0
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val window = window
        ratio = widthRatio()
        // A ratio of 0 means wrap content. Otherwise, for example, 0.8 on a screen 1080 px wide
        // gives a window 864 px wide. This relies on displayMetrics having been set in onCreate.
        dialogWidth = if (ratio == 0f) {
            ViewGroup.LayoutParams.WRAP_CONTENT
        } else {
            (displayMetrics!!.widthPixels * ratio).toInt()
        }
        val params = window!!.attributes
        params.width = dialogWidth
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.attributes = params
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A zero or negative layout id throws before anything is loaded.
        if (layoutResId() <= 0) {
            throw RuntimeException("layout resId undefind")
        }
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(layoutResId())
        val window = window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // if true, click the edge can dismiss the dialog
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        // This must be set here, before onAttachedToWindow reads it.
        displayMetrics = activity!!.resources.displayMetrics
        initView()
    }

    init {
        activity = context
    }
}
