/*
 * Opens an export dialog for the activity's photos with the current time and their qrtext, and
 * wires its result to ExportCallback; does nothing when photos is null.
 */
package com.solrabex.qrcode.lingshi.tool.camera

import app.base.core.permission.dialog.export.ExportDialog

class ExportAction(private val activity: ScanPhotoPreviewActivity) : () -> Unit {

    override fun invoke() {
        activity.photos?.let {
            ExportDialog(activity, System.currentTimeMillis(), it.qrtext).apply {
                callback = ExportCallback(activity)
                show()
            }
        }
    }
}
