/*
 * Runs after an OCR token is fetched for a compressed image. The file is read, base64-encoded and
 * sent with baike_num "1" to one of three ViewModel identify calls chosen by activity.contentType.
 * Token or file failures dismiss the progress dialog.
 */
package com.solrabex.qrcode.lingshi.tool.camera

import android.util.Base64
import java.io.File
import java.util.HashMap
import lib.common.base.core.recognition.ocr.OcrTokenProvider

class ScanPhotoUploadCallback(
    private val file: File,
    private val activity: ScanPhotoPreviewActivity
) : OcrTokenProvider.OcrCallback {
    /**
     * A token failure closes the dialog, and the file is not read.
     */
    override fun onError(e: String?) {
        activity.progressDialog?.dismiss()
    }

    override fun onSuccess(token: String?) {
        try {
            val encode: ByteArray =
                Base64.encode(file.readBytes(), Base64.NO_WRAP)
            //返回String类型的所需要的图片base64编码
            val imageStr = String(encode, Charsets.UTF_8)
            val params = HashMap<String, String>()
            params["image"] = imageStr
            params["baike_num"] = "1"
            // A null or empty token sends nothing, even though the file has already been encoded.
            if (!token.isNullOrEmpty()) {
                // Picks the endpoint by contentType. Any other value sends no request.
                when (activity.contentType) {
                    33 -> activity.mViewModel!!.identifyIngredient(token, params)
                    44 -> activity.mViewModel!!.identifyAnimal(token, params)
                    55 -> activity.mViewModel!!.identifyDish(token, params)
                }
            }
        } catch (e: Exception) {
            // A failure while reading or encoding the file closes the dialog, and no request is
            // made.
            e.printStackTrace()
            activity.progressDialog?.dismiss()
        }
    }
}
