/*
 * Dismisses the activity's progress dialog, doing nothing if none exists.
 */
package com.solrabex.qrcode.lingshi.tool.camera

class HideProgressAction(private val activity: ScanPhotoPreviewActivity) : () -> Unit {

    override fun invoke() {
        activity.progressDialog?.dismiss()
    }
}
