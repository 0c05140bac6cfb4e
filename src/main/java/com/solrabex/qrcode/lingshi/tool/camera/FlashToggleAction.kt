/*
 * Toggles the flash between off and mode 1 through the activity, then copies the stored mode to
 * the image capture, if there is one.
 */
package com.solrabex.qrcode.lingshi.tool.camera

import androidx.camera.core.ImageCapture

class FlashToggleAction(
    private val activity: ScanCameraNewActivity
) : Function0<Unit> {

    override fun invoke() {
        val nextMode = if (activity.readFlashMode == ImageCapture.FLASH_MODE_OFF) 1 else ImageCapture.FLASH_MODE_OFF
        activity.applyFlashMode(nextMode)
        activity.imageCapture?.setFlashMode(activity.readFlashMode)
    }

}
