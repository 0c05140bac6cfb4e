/*
 * Shows a dimmed dialog that says why storage (type 1), camera (type 2) or location (type 3)
 * access is needed, then lets the user go to system settings or decline. initView sets the title
 * and message from type and wires two buttons. The settings button opens the settings screen that
 * matches the type and closes the dialog. The quit button runs onConfirm and then closes it.
 */
package app.agreement

import android.app.Activity
import android.content.Intent
import android.provider.Settings
import android.widget.TextView
import com.solrabex.qrcode.lingshi.R

/**
权限说明弹窗，按类型显示提示内容，点击设置跳转到对应的权限设置页面
 */
class AllFilesPermissionDialog(
    context: Activity,
    private var type: Int

) : BaseDialog(context) {

    /**
     * Run only from the quit button, before dismiss; while it is null, that button just closes the
     * dialog.
     */
    var onConfirm: (() -> Unit)? = null

    override fun initView() {
        // Any type other than 1 to 3 keeps the title and message text already in the layout.
        if (type == 1) {
            findViewById<TextView>(R.id.permission_tip_title).text = "温馨提示"
            findViewById<TextView>(R.id.permission_tip_content).text =
                "需要访问您的“存储权限”，用于读取和写入相册内容，请开启权限"
        } else if (type == 2) {
            findViewById<TextView>(R.id.permission_tip_title).text = "温馨提示"
            findViewById<TextView>(R.id.permission_tip_content).text =
                "需要访问您的“相机权限”，才能拍摄图片和视频，请开启权限，方便您继续使用功能"
        } else if (type == 3) {
            findViewById<TextView>(R.id.permission_tip_title).text = "温馨提示"
            findViewById<TextView>(R.id.permission_tip_content).text =
                "需要访问您的“定位权限”，基于您的位置信息提供打卡水印设置，请开启权限"
        }

        findViewById<TextView>(R.id.bt_set).setOnClickListener {//去设置
            // Storage (1) is granted on the all-files page; camera and location on the app's own.
            val intent = if (type == 1) Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION)
            else Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, android.net.Uri.fromParts("package", context.packageName, null))
            // Started from the Activity given to the constructor, so the settings screen opens in
            // that Activity's task.
            context.startActivity(intent)

            dismiss()
        }

        findViewById<TextView>(R.id.bt_quit).setOnClickListener {
            onConfirm?.invoke()
            dismiss()
        }


    }

    override fun getLayoutId(): Int {
        return R.layout.activity_all_files_permission_dialog
    }

    override fun getDimAmount(): Float {
        return 0.8f
    }
}
