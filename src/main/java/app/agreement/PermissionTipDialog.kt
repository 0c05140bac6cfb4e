/*
 * Tells the user which permission is blocked and the settings path where it can be turned on, with
 * this app's name inside that path. Type 1 is camera, types 2 and 5 are storage, and type 3 is
 * location; any other type keeps the layout's own text. The settings button opens this app's
 * details page in system settings and dismisses the dialog; cancel only dismisses it. After both
 * buttons are wired, initView shows a banner inside the fl_container frame.
 */
package app.agreement

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.widget.FrameLayout
import android.widget.TextView
import app.base.core.permission.ui.ext.showBanner
import com.solrabex.qrcode.lingshi.R

/**
提示开启打卡水印所需的相机、存储和位置权限，并可跳转到应用设置页
 */
class PermissionTipDialog(
    context: Context,
    private var type: Int
) : BaseDialog(context) {

    /**
     * Kept as a nullable Context; the settings button and the banner code cast it to Activity.
     */
    private var activityContext: Context? = context

    @SuppressLint("SetTextI18n")
    override fun initView() {

        if (type == 1) {
            //相机权限提示
            findViewById<TextView>(R.id.permission_tip_wm_title).text = "无法使用相机"
            findViewById<TextView>(R.id.tv_permission_content).text =
                "在【设置】>【应用程序】>【${
                    activityContext?.resources?.getString(com.umeng.umzid.R.string.app_name)
                }】>【权限】>【相机】中启用照相机"


        } else if (type == 2 || type == 5) {//存储权限提示
            findViewById<TextView>(R.id.permission_tip_wm_title).text = "无法使用存储权限"
            findViewById<TextView>(R.id.tv_permission_content).text =
                "在【设置】>【应用程序】>【${
                    activityContext?.resources?.getString(com.umeng.umzid.R.string.app_name)
                }】>【权限】>【存储】中启用存储权限"
        } else if (type == 3) {//位置权限提示
            findViewById<TextView>(R.id.permission_tip_wm_title).text = "无法使用位置权限"
            findViewById<TextView>(R.id.tv_permission_content).text =
                "在【设置】>【应用程序】>【${
                    activityContext?.resources?.getString(com.umeng.umzid.R.string.app_name)
                }】>【权限】>【位置】中启用位置权限"


        }


        findViewById<TextView>(R.id.bt_setting).setOnClickListener {//去设置
            val intent = Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", (activityContext as Activity).packageName, null)
            )
            (activityContext as Activity).startActivity(intent)
            dismiss()
        }
        findViewById<TextView>(R.id.tv_cancle).setOnClickListener {//取消
            dismiss()
        }


        // This runs after both buttons are wired, so their listeners are already set whatever the
        // banner step does.
        val mcontext = (activityContext as Activity?) ?: return
        // 显示banner

        mcontext.showBanner(
            findViewById<FrameLayout>(R.id.fl_container),
            1
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_permission_tip
    }

    /**
     * Nothing? can only be null and is a subtype of AnimatorSet?, so these overrides supply no
     * enter or exit animator.
     */
    override fun getEnterAnimator(): Nothing? = null

    override fun getExitAnimator(): Nothing? = null

    override fun getDimAmount(): Float {
        return 0.8f
    }
}
