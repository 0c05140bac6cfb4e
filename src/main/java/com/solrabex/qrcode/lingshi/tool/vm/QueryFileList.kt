package com.solrabex.qrcode.lingshi.tool.vm

/**
 *   查询对应的文件列表
 * */
suspend fun ScanViewModel.queryFileList() {
    // Assigned only after the query returns, so a query that throws leaves the previous value.
    generalBasicLiveData.value = scanRepository.queryFileList()

}
