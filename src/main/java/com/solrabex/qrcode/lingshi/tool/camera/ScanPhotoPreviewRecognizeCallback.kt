/*
 * Receives the OCR token result, encodes the activity's first photo as Base64 under the "image"
 * key, and starts the car or landmark request that matches the activity's contentType. The
 * progress dialog is closed on failure.
 */
package com.solrabex.qrcode.lingshi.tool.camera

import android.text.TextUtils
import android.util.Base64

import java.util.HashMap

import lib.common.base.core.recognition.ocr.OcrTokenProvider.OcrCallback
import java.io.File

class ScanPhotoPreviewRecognizeCallback(
    private val activity: ScanPhotoPreviewActivity
) : OcrCallback {

    override fun onSuccess(result: String?) {
        if (!TextUtils.isEmpty(result)) {
            try {
                // Only the first path is read, even when the activity holds several photos.
                val imgStr = String(
                    Base64.encode(File(activity.photos!!.paths!![0]).readBytes(), Base64.NO_WRAP),
                    Charsets.UTF_8
                )
                val map = HashMap<String, String>().apply { this["image"] = imgStr }
                if (!result.isNullOrEmpty()) {
                    // Type 7 calls identifyCarQuality and 8 calls identifyLandmark. Any other type
                    // sends no request.
                    when (activity.contentType) {
                        7 -> activity.mViewModel!!.identifyCarQuality(result, map)
                        8 -> activity.mViewModel!!.identifyLandmark(result, map)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Closes the dialog when the file can't be read or encoded, since no request will
                // follow.
                activity.progressDialog?.dismiss()
            }
        }
    }

    /**
     * A token failure also closes the dialog, so the user is not left waiting.
     */
    override fun onError(result: String?) {
        activity.progressDialog?.dismiss()
    }
}
