package com.solrabex.qrcode.lingshi.tool.camera

/**
 * This selects mode 1 through switchMode and pairs with MultiModeAction's mode 2.
 */
class SingleModeAction(
    private val activity: ScanCameraNewActivity
) : Function0<Unit> {

    override fun invoke() {
        activity.switchMode(1)
    }

}
