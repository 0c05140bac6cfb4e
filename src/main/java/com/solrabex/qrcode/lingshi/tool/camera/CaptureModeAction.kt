/*
 * Handles a confirm click according to the mode given at construction. Mode 4 closes the activity.
 * Every other mode first re-enables the camera and then does one of three things: shows a toast,
 * applies the index as capture mode and content type and updates the UI, or selects the take-more
 * button and hides the camera row.
 */
package com.solrabex.qrcode.lingshi.tool.camera

import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton

import com.solrabex.qrcode.lingshi.R

import app.base.core.permission.ui.ext.showToast
import com.solrabex.qrcode.lingshi.base.BaseApp
import app.core.koin.modules.dialog.ui.ConfirmDialog

class CaptureModeAction(
    private val mode: Int,
    private val activity: ScanCameraNewActivity,
    private val index: Int
) : ConfirmDialog.ConfirmListener {

    override fun onClick() {
        when {
            mode == 4 -> {
                activity.finish()
            }

            else -> {
                activity.setCameraEnabled()
                when {
                    // This check runs before the mode 3 branch, so mode 3 reaches its branch only
                    // when contentType is 1. Modes 1 and 2 with contentType 1 match no branch and
                    // only re-enable the camera.
                    mode != 0 && activity.contentType != 1 -> {
                        // Mode 1 picks the first message, and any other nonzero mode picks the
                        // second.
                        val message = if (mode == 1) "启用单张拍摄" else "启用多张拍摄"
                        BaseApp.context.showToast(message)
                    }
                    mode == 0 -> {
                        activity.selectCaptureMode(index)
                        activity.setContentType(index)
                        activity.updateModeUi(index)
                    }
                    mode == 3 -> {
                        activity.findViewById<RadioButton>(R.id.scan_rb_take_more).isSelected =
                            true
                        activity.findViewById<LinearLayout>(R.id.scan_ly_camera).visibility =
                            View.GONE
                    }
                }
            }
        }
    }

}
