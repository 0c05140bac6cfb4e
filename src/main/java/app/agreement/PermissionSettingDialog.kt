/*
 * Shows a dialog that tells the user a permission was refused and how to enable it in settings.
 * initViews fills the title and path text from permissionType and then wires two buttons. The set
 * button opens this app's page in system settings, and the quit button calls onQuit; both then
 * dismiss. permissionType is read only when initViews runs.
 */
package app.agreement

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.widget.TextView
import com.solrabex.qrcode.lingshi.R

/**
 * permissionType picks the texts: 1 storage, 2 camera, 3 location, 4 microphone. Any other value
 * leaves the layout's own title and content.
 */
class PermissionSettingDialog(context: Activity, var permissionType: Int) : BaseDialog(context) {
    val layoutResId = R.layout.dialog_permission_setting

    override fun getLayoutId(): Int {
        return layoutResId
    }

    var onQuit: (() -> Unit)? = null

    override fun getDimAmount(): Float {
        return 0.8f
    }
    override fun initViews() {
        val title:TextView = findViewById<TextView>(R.id.permission_tip_title)
        val content:TextView = findViewById<TextView>(R.id.permission_tip_content)
        val btSet:TextView = findViewById<TextView>(R.id.bt_set)
        val btQuit:TextView = findViewById<TextView>(R.id.bt_quit)

        // The app name in each path comes from the R class of another package, which the build
        // step generates with the app's ids. If activity is null, Kotlin concatenation puts the
        // word null in its place.
        when (permissionType) {
            1 -> {
                title.text = "无法使用存储权限"
                content.text = "在【设置】>【应用程序】>【" +
                        activity?.resources?.getString(com.umeng.umzid.R.string.app_name) +
                        "】>【权限】>【存储】中启用照片存储权限"
            }
            2 -> {
                title.text = "无法使用相机权限"
                content.text = "在【设置】>【应用程序】>【" +
                        activity?.resources?.getString(com.umeng.umzid.R.string.app_name) +
                        "】>【权限】>【相机】中启用相机权限"
            }
            3 -> {
                title.text = "无法使用位置权限"
                content.text = "在【设置】>【应用程序】>【" +
                        activity?.resources?.getString(com.umeng.umzid.R.string.app_name) +
                        "】>【权限】>【位置】中启用位置权限"
            }
            4 -> {
                title.text = "无法使用麦克风权限"
                content.text = "在【设置】>【应用程序】>【" +
                        activity?.resources?.getString(com.umeng.umzid.R.string.app_name) +
                        "】>【权限】>【麦克风】中启用麦克风权限"
            }
        }

        btSet.setOnClickListener {
            // The "package" scheme with this app's package name opens its details page in system
            // settings, where the user can grant the permission.
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            intent.data = Uri.fromParts("package", activity?.packageName, null)
            // When activity is null no screen opens, yet the dialog still dismisses.
            activity?.startActivity(intent)
            // Dismissed after settings is launched. onQuit is not called on this path.
            dismiss()
        }

        btQuit.setOnClickListener {
            // Runs only from the quit button, before dismiss. It does nothing unless the caller
            // has set onQuit.
            onQuit?.invoke()
            dismiss()
        }
    }

}
