/*
 * Shows the shared rename dialog, created once and kept on the activity, as a watermark text
 * prompt. The listener is attached before each showing.
 */
package com.solrabex.qrcode.lingshi.tool.camera

import app.app.base.base.ui.dialog.RenameDialog

class ShowWatermarkDialogAction(
    private val activity: ScanPhotoPreviewActivity
) : () -> Unit {

    override fun invoke() {
        if (activity.renameDialog == null) {
            activity.renameDialog = RenameDialog(activity, "添加水印", "请输入30字以下水印内容")
        }
        activity.renameDialog!!.setOnClickListen(PhotoPreviewRenameCallback(activity))
        activity.renameDialog!!.show()
    }
}
