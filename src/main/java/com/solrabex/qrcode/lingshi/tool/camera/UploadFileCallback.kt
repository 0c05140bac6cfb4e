package com.solrabex.qrcode.lingshi.tool.camera

import java.io.File

import lib.common.base.core.recognition.ocr.OcrTokenProvider
import app.base.core.permission.ui.ext.showToast
import com.solrabex.qrcode.lingshi.base.BaseApp

import top.zibin.luban.OnCompressListener

/**
 * Once compression finishes, starts the OCR upload, whose result goes to RecognizeCallback.
 */
internal class UploadFileCallback(private val activity: ScanPhotoPreviewActivity) : OnCompressListener {
    override fun onStart() {
    }

    override fun onSuccess(file: File) {
        // The compressed file is not passed on; the recognition callback reads the photo path from the activity.
        OcrTokenProvider.requestToken(activity, null, OcrTokenProvider.accessToken(), RecognizeCallback(activity))
    }

    override fun onError(e: Throwable) {
        activity.progressDialog?.dismiss()
        BaseApp.context.showToast("图片处理失败")
    }
}
