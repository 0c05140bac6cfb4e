package com.solrabex.qrcode.lingshi.tool.vm

suspend fun queryFile(viewModel: ScanViewModel,id: Int) {
    // Suspends until the file is read, then replaces the value held by fileLiveData.
    viewModel.fileLiveData.value = viewModel.scanRepository.getFile(id)

}
