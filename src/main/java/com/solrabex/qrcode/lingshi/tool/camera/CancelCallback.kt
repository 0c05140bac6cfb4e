/*
 * Handed to ConfirmDialog wherever a CancelListener is required but cancelling needs no follow-up
 * work.
 */
package com.solrabex.qrcode.lingshi.tool.camera

import app.core.koin.modules.dialog.ui.ConfirmDialog

/**
 * Cancelling takes no action in this callback.
 */
class CancelCallback(
    private val value: Int
) : ConfirmDialog.CancelListener {

    override fun onClick() {
    }

}
