/*
 * A callback that starts the camera through the activity.
 */
package com.solrabex.qrcode.lingshi.tool.camera

class StartCameraAction(
    private val activity: ScanCameraNewActivity
) : Function0<Unit> {

    override fun invoke() {
        activity.startCamera()
    }

}
