package com.solrabex.qrcode.lingshi.tool.camera

import app.base.core.permission.ui.ext.STORAGE_PERMISSIONS
import app.base.core.permission.ui.ext.checkStoragePermissions

class CheckPermissionAction(
    private val activity: ScanCameraNewActivity
) : Function0<Unit> {

    override fun invoke() {
        // checkStoragePermissions receives the album launcher as its follow-up action.
        activity.checkStoragePermissions(STORAGE_PERMISSIONS, 1, PhotoAlbumLauncher(activity))
    }

}
