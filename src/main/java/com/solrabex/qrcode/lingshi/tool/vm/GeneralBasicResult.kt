/*
 * Passes a general basic scan, with token and body map, to the view model's repository.
 */
package com.solrabex.qrcode.lingshi.tool.vm

import com.solrabex.qrcode.lingshi.tool.bean.ResultDataSup
import com.solrabex.qrcode.lingshi.tool.bean.SupScanBean

suspend fun generalBasicResult(
    viewModel: ScanViewModel,
    accessToken: String,
    body: java.util.HashMap<String, String>
): ResultDataSup<SupScanBean> {
    // The repository's wrapped result is returned unchanged, without mapping.
    return viewModel.scanRepository.scanGeneralBasic(accessToken, body)
}
