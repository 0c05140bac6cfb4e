/*
 * Gives any FragmentActivity a single call, checkPermissions, that ends in the callback when
 * access is held or granted. The manage-storage code on Android 11 and later goes through the
 * all-files settings screen. Every other request checks the given permissions and shows a top tip
 * while the system prompt runs; on a refusal it shows PermissionTipDialog instead. requestCode
 * does double duty: it picks the branch, and it is passed to both tip dialogs as their type.
 */
package app.common.ui.permission.request

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.Settings

import androidx.fragment.app.FragmentActivity

import app.agreement.AllFilesAccessDialog
import app.agreement.PermissionTipDialog
import app.agreement.PermissionTopTipDialog
import app.base.core.permission.ui.ext.isPermissionsGranted
import app.core.permission.PermissionRequester
import app.core.permission.PermissionResult

object PermissionHelper {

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
    fun FragmentActivity.checkPermissions(
        permissions: Array<String>,
        requestCode: Int = 1,
        allFilesRequestCode: Int = allFilesAccessRequestCode,
        callback: (() -> Unit)? = null
    ) {
        // Dismisses the top tip first either way, then runs the callback on a grant or shows
        // PermissionTipDialog with the same requestCode on a refusal; a refusal never reaches the
        // callback.
        fun handlePermissionResult(
            topPermissionDialog: PermissionTopTipDialog,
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
            // When all-files access is already held the callback runs at once, and this branch
            // never consults the permissions array.
            if (!Environment.isExternalStorageManager()) {
                val checkDialog = AllFilesAccessDialog(this, requestCode)
                // Settings open only after the user confirms. The callback never runs on this
                // path, so the outcome must be read in onActivityResult.
                checkDialog.setOnClickListen(AllFilesAccessDialog.ClickListener {
                    try {
                        //请求所有文件存储权限
                        val intent =
                            Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
                        val uri = Uri.parse("package:${this.packageName}")
                        intent.data = uri
                        // The code that comes back in onActivityResult is allFilesRequestCode, not
                        // requestCode.
                        this.startActivityForResult(intent, allFilesRequestCode)
                    } catch (e: Exception) {
                        // This runs when the per-app screen cannot be started, and opens the
                        // general all-files list without a package URI.
                        val intent = Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION)
                        this.startActivityForResult(intent, allFilesRequestCode)
                    }
                })
                checkDialog.show()
            } else {
                callback?.invoke()
            }
        } else {
            // If every permission is already granted, the callback runs synchronously before
            // checkPermissions returns, and no dialog appears.
            if (isPermissionsGranted(*permissions)) callback?.invoke() else {
                // requestCode is also the tip's type. The default 1 shows the camera texts
                // whatever permissions are asked for, while 2 or 5 show the storage texts.
                val topPermissionDialog =
                    PermissionTopTipDialog(this, requestCode)
                // The tip dialog stays over the system prompt and is dismissed in
                // handlePermissionResult whatever the result.
                topPermissionDialog.show()
                PermissionRequester(this).requestPermissions(*permissions)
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
