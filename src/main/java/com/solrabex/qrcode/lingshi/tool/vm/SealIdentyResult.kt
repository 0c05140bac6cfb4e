/*
 * Forwards the access token and body map to the repository's seal scan and returns its wrapped
 * result unchanged.
 */
package com.solrabex.qrcode.lingshi.tool.vm

import com.solrabex.qrcode.lingshi.tool.bean.ResultDataSup
import com.solrabex.qrcode.lingshi.tool.bean.SealIdentyResponse

suspend fun ScanViewModel.sealIdentyResult(accessToken: String, body: HashMap<String, String>): ResultDataSup<SealIdentyResponse> {
    return scanRepository.scanSeal(accessToken, body)
}
