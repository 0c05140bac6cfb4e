/*
 * keyEvent is set only after updateFile returns, so a thrown update notifies nobody.
 */
package com.solrabex.qrcode.lingshi.tool.vm

import com.solrabex.qrcode.lingshi.dao.FileDaoBean
/**
 *   更新文件, then tells keyEvent's observers which update finished
 * */
suspend fun updateFileRequest(viewModel: ScanViewModel, fileBean: FileDaoBean, keyEvent: String) {
    viewModel.scanRepository.updateFile(fileBean)
    viewModel.keyEvent.value = keyEvent
}
