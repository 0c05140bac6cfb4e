package com.solrabex.qrcode.lingshi.tool.camera

import app.core.koin.modules.dialog.ui.ConfirmDialog

/**
 * Confirming takes no action in this callback.
 */
class ConfirmCallback(
    private val value: Int
) : ConfirmDialog.AgreementPrefs {

    override fun onClick() {
    }

}
