/*
 * Asks the user to confirm retaking the current photo. One ConfirmDialog is stored on the
 * activity, and each call attaches a new ScanPhotoRetakeConfirmCallback before showing it.
 */
package com.solrabex.qrcode.lingshi.tool.camera

import app.core.koin.modules.dialog.ui.ConfirmDialog
import kotlin.jvm.internal.Lambda

class ScanPhotoRetakeAction(
    private val activity: ScanPhotoPreviewActivity
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        if (activity.confirmDialog == null) {
            activity.confirmDialog = ConfirmDialog(
                activity,
                "重拍替换",
                "重拍替换将删除当前图片，确定重拍吗？"
            )
        }
        activity.confirmDialog!!.setConfirmListener(ScanPhotoRetakeConfirmCallback(activity))
        activity.confirmDialog!!.show()
        // Title and text are applied again after show() on every call, including when the dialog
        // already existed.
        activity.confirmDialog!!.setTitle("重拍替换")
        activity.confirmDialog!!.setContent("重拍替换将删除当前图片，确定重拍吗？")
    }
}
