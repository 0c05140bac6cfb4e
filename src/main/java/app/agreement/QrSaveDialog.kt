/*
 * Shows a dialog offering to save a QR image, with save and close buttons that report to an
 * optional SaveDialogListener before closing. The caller sets the listener either through the
 * property or through setClickListener. The dialog itself only dismisses.
 */
package app.agreement

import android.animation.AnimatorSet
import android.app.Activity
import android.content.Context
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.base.core.permission.ui.ext.showBanner
import com.solrabex.qrcode.lingshi.R

class QrSaveDialog(context:Context):BaseDialog(context){
    interface SaveDialogListener {
        fun onSave()
        fun onClose()
    }

    var onClickListen:SaveDialogListener ?= null

    fun setClickListener(onClickListen: SaveDialogListener) {
        this.onClickListen = onClickListen
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_qr_save
    }

    override fun getDimAmount(): Float {
        return 0.8f
    }

    /**
     * Both animator hooks return null for this dialog.
     */
    override fun getShowAnimator(): AnimatorSet? {
        return null
    }

    override fun getDismissAnimator(): AnimatorSet? {
        return null
    }

    override fun initViews() {
        //保存图片
        val rlView : FrameLayout = findViewById(R.id.fy_qr_save)
        // The layout is saved as soon as the views are set up, before any button is pressed. The
        // cast needs the context to be an Activity, or it throws.
        (activity as Activity).showBanner(rlView, 1)
        findViewById<ImageView>(R.id.iv_colse).setOnClickListener {
            // The listener is notified before dismiss, so it runs while the dialog is still
            // showing.
            onClickListen?.onClose()
            dismiss()
        }
        // Both buttons notify the listener, if one is set, then dismiss. Neither button saves
        // anything itself.
        findViewById<TextView>(R.id.tv_save).setOnClickListener {
            onClickListen?.onSave()
            dismiss()
        }
    }

}
