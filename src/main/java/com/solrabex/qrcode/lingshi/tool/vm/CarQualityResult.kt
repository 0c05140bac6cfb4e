/*
 * Adds a suspending car-quality lookup to ScanViewModel that hands token and map to
 * scanRepository.
 */
package com.solrabex.qrcode.lingshi.tool.vm

import com.solrabex.qrcode.lingshi.tool.bean.CarQualityResponse
import com.solrabex.qrcode.lingshi.tool.bean.ResultDataSup

/**
 * 车辆识别，返回 CarQualityResponse
 */
suspend fun ScanViewModel.carQualityResult(accessToken: String, body: HashMap<String, String>): ResultDataSup<CarQualityResponse>? {
    // The repository result is returned as is, and any exception propagates to the calling
    // coroutine.
    return scanRepository.scanCarQuality(accessToken,body)
}
