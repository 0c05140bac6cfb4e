package com.solrabex.qrcode.lingshi.tool.vm

suspend fun queryFile(viewModel: ScanViewModel,id: Int) {
    // Suspends until loadCardType returns, then replaces the value held by dishLiveData.
    viewModel.dishLiveData.value = viewModel.scanRepository.loadCardType(id)

}
