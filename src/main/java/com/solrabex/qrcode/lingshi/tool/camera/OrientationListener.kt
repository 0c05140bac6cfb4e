/*
 * Turns the device's orientation in degrees into a Surface rotation and sets it as the image
 * capture's target rotation.
 */
package com.solrabex.qrcode.lingshi.tool.camera

import android.view.OrientationEventListener
import android.view.Surface

class OrientationListener(private val activity: ScanCameraNewActivity) : OrientationEventListener(activity) {
    override fun onOrientationChanged(orientation: Int) {
        var rotation = 0
        if (orientation == ORIENTATION_UNKNOWN) {
            return
        }

        // Each band spans 90 degrees around a right angle. For example, 100 gives ROTATION_270,
        // and both 350 and 10 fall to the else branch and give ROTATION_0.
        if (orientation >= 45 && orientation < 135) {
            rotation = Surface.ROTATION_270
        } else if (orientation >= 135 && orientation < 225) {
            rotation = Surface.ROTATION_180
        } else if (orientation >= 225 && orientation < 315) {
            rotation = Surface.ROTATION_90
        } else {
            rotation = Surface.ROTATION_0
        }
        activity.imageCapture?.let { it.targetRotation = rotation }
    }
}
