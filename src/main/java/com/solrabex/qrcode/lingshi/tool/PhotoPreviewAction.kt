/*
 * When invoked, opens ScanPhotoPreviewActivity in edit mode with the activity's scanned photos,
 * content type and category. Request code 1008 lets the activity tell this result apart from the
 * camera's 600.
 */
package com.solrabex.qrcode.lingshi.tool

import android.content.Intent
import com.solrabex.qrcode.lingshi.tool.camera.ScanPhotoPreviewActivity

class PhotoPreviewAction(private val activity: ScanCompleteActivity) : () -> Unit {
    override operator fun invoke() {
        previewPhotos()
    }

    private fun previewPhotos() {
        activity.startActivityForResult(
            Intent(
                activity,
                ScanPhotoPreviewActivity::class.java
            ).putExtra("photos", activity.scanPhoto)
                .putExtra("contentType", activity.selectedType)
                .putExtra("cardType", activity.selectedCategory)
                .putExtra("isEdit",true), 1008
        )
    }
}
