package com.solrabex.qrcode.lingshi.tool.vm

import com.solrabex.qrcode.lingshi.dao.FileDaoBean as PhotoDaoBean

/**
 *   更新文件, then tells keyEvent's observers which update finished
 * */
suspend fun updateFileRequest(viewModel: ScanViewModel, photoDaoBean: PhotoDaoBean, keyEvent: String) {
    viewModel.scanRepository.updateFile(photoDaoBean)
    viewModel.keyEvent.value = keyEvent
}
