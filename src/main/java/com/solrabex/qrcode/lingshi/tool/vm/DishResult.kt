/*
 * Adds a suspending dish lookup to ScanViewModel that delegates wholly to scanRepository.scanDish.
 */
package com.solrabex.qrcode.lingshi.tool.vm

import com.solrabex.qrcode.lingshi.tool.bean.DishResponse
import com.solrabex.qrcode.lingshi.tool.bean.ResultDataSup

/**
 * 菜品识别
 */
suspend fun ScanViewModel.dishResult(accessToken: String, body: HashMap<String, String>): ResultDataSup<DishResponse>? {
    // Repository exceptions propagate to the calling coroutine.
    return scanRepository.scanDish(accessToken,body)
}
