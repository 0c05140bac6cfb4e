package com.solrabex.qrcode.lingshi.tool.camera

import android.util.Base64

import com.app.lib.core.ocr.api.FileCallback
import com.app.lib.core.utils.FileUtil

internal class RecognizeCallback(private val activity: ScanPhotoPreviewActivity) : FileCallback.OcrCallback {
    override fun onSuccess(imgUrl: String?) {
        try {
            val encodeParams = hashMapOf<String, String>()
            // The image is always read from backBean's first path, whatever imgUrl is; NO_WRAP
            // keeps the Base64 text on one line.
            encodeParams["image"] = String(
                Base64.encode(
                    FileUtil.readFileBytes(activity.backBean!!.paths!![0]),
                    Base64.NO_WRAP
                ), Charsets.UTF_8
            )
            if (!imgUrl.isNullOrEmpty()) {

                // Card types not listed here send no recognition request.
                when (activity.cardType) {
                    7 -> activity.getScanViewModel()!!.identifyCarIdenty(imgUrl, encodeParams)
                    3 -> activity.getScanViewModel()!!
                        .identifyBusinessLicense(imgUrl, encodeParams)
                    8 -> activity.getScanViewModel()!!.identifyLandmark(imgUrl, encodeParams)
                    10 -> activity.getScanViewModel()!!.identifyCar(imgUrl, encodeParams)
                    13 -> activity.getScanViewModel()!!.identifySeal(imgUrl, encodeParams)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // A failed read or encode ends the loading state.
            activity.loadingDialog?.dismiss()
        }
    }

    override fun onError(msg: String?) {
        activity.loadingDialog?.dismiss()
    }
}
