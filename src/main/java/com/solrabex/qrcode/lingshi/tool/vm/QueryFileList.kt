/*
 * Replaces the file list value with whatever the repository's getAllFiles returns, with no
 * filtering.
 */
package com.solrabex.qrcode.lingshi.tool.vm

/**
 *   查询对应的文件列表
 * */
suspend fun ScanViewModel.queryFileListRequest() {
    fileListLiveData.value = scanRepository.getAllFiles()

}
