package com.solrabex.qrcode.lingshi.tool.camera

import lib.core.base.common.widget.dialog.ConfirmDialog

/**
 * Confirming takes no action in this callback.
 */
class ConfirmCallback(
    private val value: Int
) : ConfirmDialog.AgreementPrefs {

    override fun onConfirm() {
    }

}
