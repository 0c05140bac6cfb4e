/*
 * Encodes the first pending photo as Base64 and, if the token request returned an image URL,
 * passes both to the view model call picked by the activity's contentType; errors only dismiss the
 * progress dialog.
 */
package com.solrabex.qrcode.lingshi.tool.camera

import android.util.Base64

import lib.common.base.core.recognition.ocr.OcrTokenProvider
import java.io.File

internal class RecognizeCallback(private val activity: ScanPhotoPreviewActivity) : OcrTokenProvider.OcrCallback {
    override fun onSuccess(imgUrl: String?) {
        try {
            val encodeParams = hashMapOf<String, String>()
            // The image is always read from pendingPhotos' first path, whatever imgUrl is; NO_WRAP
            // keeps the Base64 text on one line.
            encodeParams["image"] = String(
                Base64.encode(
                    File(activity.pendingPhotos!!.paths!![0]).readBytes(),
                    Base64.NO_WRAP
                ), Charsets.UTF_8
            )
            // A null or empty imgUrl skips every call, so nothing is identified.
            if (!imgUrl.isNullOrEmpty()) {

                // Only codes 7, 3, 8, 10 and 13 lead to a call; any other contentType does
                // nothing.
                when (activity.contentType) {
                    7 -> activity.mViewModel!!.identifyCarQuality(imgUrl, encodeParams)
                    3 -> activity.mViewModel!!
                        .identifyBusinessLicense(imgUrl, encodeParams)
                    8 -> activity.mViewModel!!.identifyLandmark(imgUrl, encodeParams)
                    10 -> activity.mViewModel!!.identifyCar(imgUrl, encodeParams)
                    13 -> activity.mViewModel!!.identifySeal(imgUrl, encodeParams)
                }
            }
        } catch (e: Exception) {
            // Null photos or view model, or an unreadable file, end here and close the dialog.
            e.printStackTrace()
            activity.progressDialog?.dismiss()
        }
    }

    override fun onError(msg: String?) {
        activity.progressDialog?.dismiss()
    }
}
