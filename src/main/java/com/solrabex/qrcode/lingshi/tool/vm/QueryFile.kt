package com.solrabex.qrcode.lingshi.tool.vm

suspend fun queryFile(viewModel: ScanViewModel,id: Int) {
    // Suspends until loadCardType returns, then replaces the value held by dishLiveData.
    viewModel.fileLiveData.value = viewModel.scanRepository.getFile(id)

}
