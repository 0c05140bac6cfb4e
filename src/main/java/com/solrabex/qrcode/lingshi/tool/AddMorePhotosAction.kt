/*
 * When invoked, launches ScanCameraNewActivity from the given ScanCompleteActivity to take more
 * photos, passing along the activity's content type and category, or shows a toast once the photo
 * limit is reached.
 */
package com.solrabex.qrcode.lingshi.tool

import android.content.Intent
import com.solrabex.qrcode.lingshi.tool.camera.ScanCameraNewActivity
import app.base.core.permission.ui.ext.showToast
import com.solrabex.qrcode.lingshi.base.BaseApp

class AddMorePhotosAction(private val activity: ScanCompleteActivity) : () -> Unit {
    override operator fun invoke() {
        addPhotos()
    }

    // Opens the camera for the remaining slots, at most 20 photos in total.
    private fun addPhotos() {
        // Throws if scanPhoto or its paths is null. With 5 paths the camera receives
        // isSelectorqNumber 15; with 20 or more, the toast branch runs instead.
        if (activity.scanPhoto!!.paths!!.size<20){
            // Request code 600 marks the camera's result when it comes back to the activity's
            // onActivityResult.
            activity.startActivityForResult(
                Intent(
                    activity,
                    ScanCameraNewActivity::class.java
                ).putExtra("contentType", activity.selectedType)
                    .putExtra("isagin", 2).
                   putExtra("isSelectorqNumber", 20 - (activity.scanPhoto!!.paths!!.size))
                    .putExtra("cardType", activity.selectedCategory), 600)
        }else{
            BaseApp.context.showToast("当前已有20张图片，不可继续添加")

        }

    }
}
