/*
 * Compression listener that, once a compressed file arrives, requests an OCR token and passes the
 * outcome to ScanPhotoPreviewRecognizeCallback; start and error do nothing.
 */
package com.solrabex.qrcode.lingshi.tool.camera

import java.io.File

import lib.common.base.core.recognition.ocr.OcrTokenProvider

import top.zibin.luban.OnCompressListener

class ScanPhotoPreviewFileCallback(
    private val activity: ScanPhotoPreviewActivity
) : OnCompressListener {

    override fun onStart() {
        // no-op
    }

    override fun onSuccess(file: File) {
        // The compressed file is not forwarded; the recognize callback reads the activity's first
        // photo path itself.
        OcrTokenProvider.requestToken(
            activity,
            null,
            OcrTokenProvider.accessToken(),
            ScanPhotoPreviewRecognizeCallback(activity)
        )
    }

    override fun onError(e: Throwable) {
        // no-op
    }
}
