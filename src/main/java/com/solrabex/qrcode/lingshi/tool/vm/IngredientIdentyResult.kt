/*
 * Passes an ingredient scan, with token and body map, to the view model's repository.
 */
package com.solrabex.qrcode.lingshi.tool.vm

import com.solrabex.qrcode.lingshi.tool.bean.DishResponse
import com.solrabex.qrcode.lingshi.tool.bean.ResultDataSup

suspend fun ingredientIdentyResult(
    viewModel: ScanViewModel,
    accessToken: String,
    body: java.util.HashMap<String, String>
): ResultDataSup<DishResponse> {
    // The result is typed as a dish response, suspending until the repository returns.
    return viewModel.scanRepository.scanIngredient(accessToken, body)
}
