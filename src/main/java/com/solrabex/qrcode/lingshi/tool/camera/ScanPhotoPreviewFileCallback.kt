package com.solrabex.qrcode.lingshi.tool.camera

import java.io.File

import com.toolkit.base.common.ocr.api.OcrHelper

import top.zibin.luban.OnCompressListener

class ScanPhotoPreviewFileCallback(
    private val activity: ScanPhotoPreviewActivity
) : OnCompressListener {

    override fun onStart() {
        // no-op
    }

    override fun onSuccess(file: File) {
        // Each successful compression starts recognition with a new
        // ScanPhotoPreviewRecognizeCallback for the same activity.
        OcrHelper.processFile(
            activity,
            null,
            OcrHelper.getSaveDir(),
            ScanPhotoPreviewRecognizeCallback(activity)
        )
    }

    override fun onError(e: Throwable) {
        // no-op
    }
}
