/*
 * Handles the outcome of a Luban image compression. A compressed file is wrapped in a
 * ScanPhotoUploadCallback, and an OCR token is then requested, with that callback receiving the
 * result. A compression failure only dismisses the activity's progress dialog and shows a toast.
 */
package com.solrabex.qrcode.lingshi.tool.camera

import java.io.File
import top.zibin.luban.OnCompressListener
import lib.common.base.core.recognition.ocr.OcrTokenProvider
import app.base.core.permission.ui.ext.showToast
import com.solrabex.qrcode.lingshi.base.BaseApp

class ScanPhotoFileCallback(private val activity: ScanPhotoPreviewActivity) : OnCompressListener {
    override fun onSuccess(file: File) {
        file?.let {
            val callback = ScanPhotoUploadCallback(it, activity)
            OcrTokenProvider.apply {
                // requestToken gets the activity, null and the value of accessToken(). Its success
                // or error goes to the upload callback, which already holds the compressed file to
                // send.
                requestToken(
                    activity,
                    null,
                    accessToken(),
                    callback
                )
            }
        }
    }

    /**
     * A compression error closes the loading dialog and says so; nothing is uploaded.
     */
    override fun onError(e: Throwable) {
        activity.progressDialog?.dismiss()
        BaseApp.context.showToast("图片处理失败")
    }

    override fun onStart() {
    }
}
