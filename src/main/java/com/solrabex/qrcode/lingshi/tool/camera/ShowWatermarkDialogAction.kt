package com.solrabex.qrcode.lingshi.tool.camera

import app.common.core.support.module.dialog.RenameDialog

class ShowWatermarkDialogAction(
    private val activity: ScanPhotoPreviewActivity
) : () -> Unit {

    override fun invoke() {
        val store = ScanPhotoPreviewActivity
        // The dialog is built once per activity and reused on later taps.
        if (store.getWatermarkDialog(activity) == null) {
            store.setWatermarkDialog(activity, RenameDialog(activity, "添加水印", "请输入30字以下水印内容"))
        }
        // The callback is set again on every show, not only when the dialog is created.
        store.getWatermarkDialog(activity)!!.setCallback(WatermarkInputCallback(activity))
        store.getWatermarkDialog(activity)!!.show()
    }
}
