package com.solrabex.qrcode.lingshi.tool.vm

import com.solrabex.qrcode.lingshi.tool.dao.BaseDialog

suspend fun ScanViewModel.deleteFile(photoDaoBean : BaseDialog, keyEvent: String){
    scanRepository.deleteFile(photoDaoBean)
    // Set only after the delete returns. `this.` is needed because the String parameter has the
    // same name.
    this.keyEvent.value = keyEvent

}
