package com.solrabex.qrcode.lingshi.tool.camera

import android.util.Base64
import com.solrabex.qrcode.lingshi.tool.vm.ScanViewModel
import java.io.File
import java.util.HashMap
import lib.common.base.core.util.ByteEncoder
import lib.common.base.core.recognition.ocr.FileCallback

class ScanPhotoUploadCallback(
    private val file: File,
    private val activity: ScanPhotoPreviewActivity
) : FileCallback.OcrCallback {
    override fun onError(e: String?) {
        activity.loadingDialog?.dismiss()
    }

    override fun onSuccess(token: String?) {
        try {
            val encode: ByteArray =
                Base64.encode(ByteEncoder.toBytes(file.path), Base64.NO_WRAP)
            //返回String类型的所需要的图片base64编码
            val imageStr = String(encode, Charsets.UTF_8)
            val params = HashMap<String, String>()
            params["image"] = imageStr
            params["baike_num"] = "1"
            if (!token.isNullOrEmpty()) {
                // Picks the endpoint by recognizeType. Any other value sends no request.
                when (activity.recognizeType) {
                    33 -> activity.getViewModel<ScanViewModel>()!!.identifyPlant(token, params)
                    44 -> activity.getViewModel<ScanViewModel>()!!.identifyAnimal(token, params)
                    55 -> activity.getViewModel<ScanViewModel>()!!.identifyIngredient(token, params)
                }
            }
        } catch (e: Exception) {
            // Encoding failure closes the loading dialog, since no response will come.
            e.printStackTrace()
            activity.loadingDialog?.dismiss()
        }
    }
}
