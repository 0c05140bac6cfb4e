package com.solrabex.qrcode.lingshi.tool.camera

import app.app.base.base.tool.dialog.ExportDialog

class ExportAction(private val activity: ScanPhotoPreviewActivity) : () -> Unit {

    override fun invoke() {
        // Without originBean no export dialog is shown.
        activity.originBean?.let {
            ExportDialog(activity, System.currentTimeMillis(), it.qrtext).apply {
                setCallback(ExportCallback(activity))
                show()
            }
        }
    }
}
