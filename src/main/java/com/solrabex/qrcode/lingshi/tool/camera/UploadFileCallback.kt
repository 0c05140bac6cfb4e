package com.solrabex.qrcode.lingshi.tool.camera

import java.io.File

import com.app.lib.core.ocr.api.FileCallback

import top.zibin.luban.OnCompressListener

/**
 * Once compression finishes, starts the OCR upload, whose result goes to RecognizeCallback.
 */
internal class UploadFileCallback(private val activity: ScanPhotoPreviewActivity) : OnCompressListener {
    override fun onStart() {
    }

    override fun onSuccess(file: File) {
        // The compressed file is not passed on; the recognition callback reads the photo path from the activity.
        FileCallback.upload(activity, null, FileCallback.computeTitle(), RecognizeCallback(activity))
    }

    override fun onError(e: Throwable) {
    }
}
