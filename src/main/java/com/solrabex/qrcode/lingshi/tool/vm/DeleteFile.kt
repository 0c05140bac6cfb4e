package com.solrabex.qrcode.lingshi.tool.vm

import com.solrabex.qrcode.lingshi.dao.FileDaoBean as BaseDialog

suspend fun ScanViewModel.deleteFileRequest(photoDaoBean : BaseDialog, keyEvent: String){
    scanRepository.deleteFile(photoDaoBean)
    // Set only after the delete returns. `this.` is needed because the String parameter has the
    // same name.
    this.keyEvent.value = keyEvent

}
