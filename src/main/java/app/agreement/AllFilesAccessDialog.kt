/*
 * Shows a dimmed dialog asking the user to grant a permission, and reports acceptance through a
 * callback. `initView` picks the message by looking up `type` in
 * `PermissionDescriptions.topPermissions`, falling back to fixed texts for a few codes. The
 * confirm button notifies `listener` and then closes the dialog, while the cancel button only
 * closes it. If no listener is set before the user confirms, the tap simply dismisses.
 */
package app.agreement

import android.animation.AnimatorSet
import android.content.Context
import android.widget.TextView
import app.common.ui.permission.request.PermissionCodes
import app.common.ui.permission.request.PermissionDescriptions
import com.solrabex.qrcode.lingshi.R
import com.solrabex.qrcode.lingshi.view.roundview.RoundTextView

class AllFilesAccessDialog(mContext: Context, val type: Int) : BaseDialog(mContext) {


    var listener: ClickListener? = null

    override fun getLayoutId(): Int {
        return R.layout.dialog_setting_permission
    }

    override fun getEnterAnim(): AnimatorSet? {
        return null
    }

    override fun getExitAnim(): AnimatorSet? {
        return null
    }

    override fun getDimAmount(): Float {
        return 0.8f
    }

    override fun initView() {
        val topPermissionBean =
            PermissionDescriptions.topPermissions[type]
        // The fixed texts are used only when no description is registered for this code; a code
        // matching none of the branches keeps the layout's own text.
        if (topPermissionBean == null) {
            if (type == 2 || type == 3) {
                findViewById<TextView>(R.id.tv_content).text =
                    "需要访问您的“存储权限”，用于读取和写入相册内容，请开启权限"
            } else if (type == 1) {
                findViewById<TextView>(R.id.tv_content).text =
                    "需要访问您的“相机权限”，才能拍摄图片和视频，请开启权限，方便您继续使用功能"
            } else if (type == PermissionCodes.locationRequestCode) {
                findViewById<TextView>(R.id.tv_content).text =
                    "需要访问您的“定位权限”，基于您的位置信息提供当地天气信息，请开启权限"
            } else if (type == PermissionCodes.activityRecognitionRequestCode) {
                findViewById<TextView>(R.id.tv_content).text =
                    "开通连续包月业务即可设置彩铃，是否开通？"
                // Only this branch relabels the buttons; every other case keeps the layout labels.
                findViewById<RoundTextView>(R.id.bt_cancle).text = "拒绝"
                findViewById<RoundTextView>(R.id.bt_quit).text = "同意"
            }
        } else {
            findViewById<TextView>(R.id.tv_content).text = topPermissionBean.permissionExplainTop
        }
        findViewById<RoundTextView>(R.id.bt_quit).setOnClickListener {
            listener?.onClick()
            // The listener runs before dismiss, so the dialog is still showing when the callback
            // executes.
            dismiss()
        }
        findViewById<RoundTextView>(R.id.bt_cancle).setOnClickListener { dismiss() }
    }

    /**
     * 弹窗点击事件
     */
    fun interface ClickListener {
        fun onClick()
    }


    /**
     * 弹窗点击事件调用方法
     *
     * @param onClickListen
     */
    fun setOnClickListen(onClickListen: ClickListener) {
        // This has the same effect as assigning `listener` directly; a later call replaces the
        // earlier listener.
        listener = onClickListen
    }
}
