package com.solrabex.qrcode.lingshi.tool.vm

import com.solrabex.qrcode.lingshi.tool.bean.CarIdentyResponse
import com.solrabex.qrcode.lingshi.tool.bean.ResultDataSup

/**
 * 车辆识别
 */
suspend fun ScanViewModel.carIdentyResult(accessToken: String, body: HashMap<String, String>): ResultDataSup<CarIdentyResponse>? {
    // Unlike carQualityResult, this calls identifyCarQuality and yields CarIdentyResponse.
    return scanRepository.scanCarIdenty(accessToken, body)
}
