/*
 * Shows the activity's progress dialog through its support fragment manager, if one exists.
 */
package com.solrabex.qrcode.lingshi.tool.camera

class ShowProgressAction(private val activity: ScanPhotoPreviewActivity) : () -> Unit {

    override fun invoke() {
        activity.progressDialog?.show(activity.supportFragmentManager)
    }
}
