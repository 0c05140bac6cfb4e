package app.common.ui.permission.request

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.Settings

import androidx.fragment.app.FragmentActivity

import app.agreement.AllFilesAccessDialog
import app.agreement.PermissionTipDialog
import app.agreement.PermissionTipDialog2
import app.base.core.permission.ui.ext.isPermissionsGranted as hasPermissions
import app.core.permission.BaseDialog
import app.core.permission.PermissionResult

object AgreementDialog {

    val cameraPermissions = arrayOf(android.Manifest.permission.CAMERA)
    val storagePermissions = arrayOf(
        android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
        android.Manifest.permission.READ_EXTERNAL_STORAGE,
    )

    /**
     * The all-files settings screen reports back to the activity's onActivityResult under this
     * code, unless the caller passes its own.
     */
    const val allFilesAccessRequestCode = 1111

    /**
     * 权限的统一申请
     * @param permissions 数组
     */
    fun FragmentActivity.checkPermisssions(
        permissions: Array<String>,
        requestCode: Int = 1,
        allFilesRequestCode: Int = allFilesAccessRequestCode,
        callback: (() -> Unit)? = null
    ) {
        fun handlePermissionResult(
            topPermissionDialog: PermissionTipDialog2,
            callback: (() -> Unit)?,
            activity: FragmentActivity,
            requestCode: Int,
            result: PermissionResult
        ) {
            topPermissionDialog.dismiss()
            if (result.granted) {
                callback?.invoke()
            } else {
                PermissionTipDialog(activity, requestCode).show()
            }
        }

        // Only manageStorageRequestCode on Android 11 or later takes this path. Below Android 11
        // the same code falls through to the runtime request of permissions.
        if (requestCode == PermissionCodes.manageStorageRequestCode && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)) {
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)) {
                if (!Environment.isExternalStorageManager()) {
                    val CheckDialog = AllFilesAccessDialog(this, requestCode)
                    // Settings open only after the user confirms. The callback never runs on this
                    // path, so the outcome must be read in onActivityResult.
                    CheckDialog.setOnClickListen(AllFilesAccessDialog.AgreementPrefs {
                        try {
                            //请求所有文件存储权限
                            val intent =
                                Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
                            val uri = Uri.parse("package:${this.packageName}")
                            intent.data = uri
                            this.startActivityForResult(intent, allFilesRequestCode)
                        } catch (e: Exception) {
                            // This runs when the per-app screen cannot be started, and opens the
                            // general all-files list without a package URI.
                            val intent = Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION)
                            this.startActivityForResult(intent, allFilesRequestCode)
                        }
                    })
                    CheckDialog.show()
                } else {
                    callback?.invoke()
                }
            }
        } else {
            if (hasPermissions(*permissions)) callback?.invoke() else {
                val topPermissionDialog =
                    PermissionTipDialog2(this, requestCode)
                // The tip dialog stays over the system prompt and is dismissed in
                // handlePermissionResult whatever the result.
                topPermissionDialog.show()
                BaseDialog(this).requestPermissions(*permissions)
                    .onResult { result ->
                        handlePermissionResult(
                            topPermissionDialog,
                            callback,
                            this,
                            requestCode,
                            result
                        )
                    }
            }
        }
    }
}
