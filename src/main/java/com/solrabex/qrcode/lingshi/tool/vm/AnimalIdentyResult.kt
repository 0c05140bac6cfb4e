/*
 * Passes an animal scan request, with token and body map, to the view model's repository.
 */
package com.solrabex.qrcode.lingshi.tool.vm

import com.solrabex.qrcode.lingshi.tool.bean.AnimalResponse
import com.solrabex.qrcode.lingshi.tool.bean.ResultDataSup

suspend fun animalIdentyResult(
    viewModel: ScanViewModel,
    accessToken: String,
    body: java.util.HashMap<String, String>
): ResultDataSup<AnimalResponse> {
    // Nothing is caught here, so repository exceptions reach the caller.
    return viewModel.scanRepository.scanAnimal(accessToken, body)
}
