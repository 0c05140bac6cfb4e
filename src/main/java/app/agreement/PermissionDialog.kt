/*
 * Shows a permission-request dialog whose explanation text depends on the type code, and puts a
 * banner into a container in its layout. Confirming calls the stored listener and then dismisses,
 * while cancelling only dismisses.
 */
package app.agreement

import android.animation.AnimatorSet
import android.app.Activity
import android.content.Context
import android.widget.FrameLayout
import android.widget.TextView
import app.base.core.permission.ui.ext.setOnClick
import app.base.core.permission.ui.ext.showBanner
import com.solrabex.qrcode.lingshi.R

/**
 * mContext must be an Activity, because initView casts it to show the banner, and any other
 * Context throws ClassCastException.
 */
class PermissionDialog(private val mContext: Context, val type: Int) : BaseDialog(mContext) {
    private var confirmListener: ConfirmListener? = null

    fun setConfirmListener(onClickListen: ConfirmListener) {
        confirmListener = onClickListen
    }

    fun getConfirmListener(): ConfirmListener? {
        return confirmListener
    }

   override  fun initView() {
        findViewById<TextView>(R.id.tv_sure).setOnClick {
            // The listener runs before the dialog closes, and with no listener set, confirming
            // simply closes it.
            getConfirmListener()?.onClick()
            dismiss()
        }
        findViewById<TextView>(R.id.tv_cancel).setOnClick {
            dismiss()
        }

        // Type 1 asks for camera, 2 for storage and 3 for location access, and any other value
        // keeps the layout's own text.
        when(type){
            1->{
                findViewById<TextView>(R.id.tv_content).text =
                    "需要访问您的“相机权限”，才能拍摄图片和视频，请开启权限，方便您继续使用功能"
            }
            2->{
                findViewById<TextView>(R.id.tv_content).text =
                    "需要访问您的“存储权限”，用于读取和写入相册内容，请开启权限"
            }
            3->{
                findViewById<TextView>(R.id.tv_content).text =
                    "需要访问您的“定位权限”，基于您的位置信息提供附近WiFi信息，请开启权限"
            }
        }
        (mContext as Activity).showBanner(findViewById<FrameLayout>(R.id.fl_a_container), 1)
    }

    override fun getShowAnimator(): AnimatorSet? {
        return null
    }

    override fun getDismissAnimator(): AnimatorSet? {
        return null
    }

    override fun getDimAmount(): Float {
        return 0.8f
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_permission_request
    }

    /**
     * Being a fun interface, a lambda can be passed straight to setConfirmListener.
     */
    fun interface ConfirmListener {
        fun onClick()
    }
}
