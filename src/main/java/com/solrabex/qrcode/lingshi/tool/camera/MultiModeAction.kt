/*
 * Invoking it calls switchMode(2), which checks the batch button and shows scan_ly_camera.
 */
package com.solrabex.qrcode.lingshi.tool.camera

/**
 * This is the mode 2 counterpart of SingleModeAction, usable wherever a Function0 callback is
 * expected.
 */
class MultiModeAction(
    private val activity: ScanCameraNewActivity
) : Function0<Unit> {

    override fun invoke() {
        activity.switchMode(2)
    }

}
