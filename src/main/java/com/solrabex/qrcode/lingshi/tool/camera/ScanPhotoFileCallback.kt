package com.solrabex.qrcode.lingshi.tool.camera

import java.io.File
import top.zibin.luban.OnCompressListener
import lib.common.base.core.recognition.ocr.FileCallback

class ScanPhotoFileCallback(private val activity: ScanPhotoPreviewActivity) : OnCompressListener {
    override fun onSuccess(file: File) {
        // A null file starts no upload.
        file?.let {
            val callback = ScanPhotoUploadCallback(it, activity)
            FileCallback.apply {
                upload(
                    activity,
                    null,
                    accessToken(),
                    callback
                )
            }
        }
    }

    /**
     * Compression errors are ignored here, and the loading dialog is not closed.
     */
    override fun onError(e: Throwable) {
    }

    override fun onStart() {
    }
}
