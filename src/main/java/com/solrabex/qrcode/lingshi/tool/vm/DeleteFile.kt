/*
 * Deletes the file record through the repository, then publishes the caller's key event only after
 * that call returns.
 */
package com.solrabex.qrcode.lingshi.tool.vm

import com.solrabex.qrcode.lingshi.dao.FileDaoBean
suspend fun ScanViewModel.deleteFileRequest(fileBean : FileDaoBean, keyEvent: String){
    scanRepository.deleteFile(fileBean)
    this.keyEvent.value = keyEvent

}
