package com.solrabex.qrcode.lingshi.tool.camera

import lib.core.base.common.helper.ImageUtils

class CheckPermissionAction(
    private val activity: ScanCameraNewActivity
) : Function0<Unit> {

    override fun invoke() {
        // ImageUtils.checkPermission receives the album launcher as its follow-up action.
        ImageUtils.checkPermission(activity, PhotoAlbumLauncher(activity))
    }

}
