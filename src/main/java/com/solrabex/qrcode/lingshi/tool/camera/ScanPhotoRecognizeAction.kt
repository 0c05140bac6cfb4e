/*
 * Starts processing the previewed photos, with the path chosen by activity.contentType. Two groups
 * of types show a progress dialog and compress the first photo with Luban, each with its own size
 * threshold and completion callback. Type 9 instead shows progress and requests an OCR access
 * token, handing its callback two shared counters. Every path reuses one ScanProgressDialog stored
 * on the activity.
 */
package com.solrabex.qrcode.lingshi.tool.camera

import com.solrabex.qrcode.lingshi.tool.dialog.ScanProgressDialog
import lib.common.base.core.recognition.ocr.OcrTokenProvider
import java.io.File
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import top.zibin.luban.Luban

class ScanPhotoRecognizeAction(
    private val activity: ScanPhotoPreviewActivity
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        // Content types outside the three branches do nothing.
        when (activity.contentType) {
            // Only the first path is compressed; Luban leaves files under 100 KB uncompressed, and
            // the result goes to UploadFileCallback.
            3, 13, 7, 8, 10 -> {
                // 压缩第一张图片后交给回调处理
                if (activity.progressDialog == null) {
                    // The dialog is created on first use and kept on the activity, so later calls
                    // reuse it.
                    activity.progressDialog = ScanProgressDialog(activity)
                }
                activity.progressDialog!!.show(activity.supportFragmentManager)
                val builder = Luban.with(activity)
                // Throws if photos or paths is null, or if paths is empty.
                builder.load(activity.photos!!.paths!![0])
                builder.ignoreBy(100)
                builder.setCompressListener(UploadFileCallback(activity))
                builder.launch()
            }
            // This branch follows the same steps as the one above, with a different threshold and
            // ScanPhotoFileCallback as the listener.
            33, 44, 55 -> {
                // 压缩第一张图片后交给回调处理
                if (activity.progressDialog == null) {
                    activity.progressDialog = ScanProgressDialog(activity)
                }
                activity.progressDialog!!.show(activity.supportFragmentManager)
                val compressor = Luban.with(activity).load(activity.photos!!.paths!![0])
                // The size is capped at 4096 KB before the compressed file reaches the callback.
                compressor.ignoreBy(4096)
                compressor.setCompressListener(ScanPhotoFileCallback(activity)).launch()
            }
            9 -> {
                if (activity.progressDialog == null) {
                    activity.progressDialog = ScanProgressDialog(activity)
                }
                activity.progressDialog!!.show(activity.supportFragmentManager)

                // IntRef lets the callback update a count that this method also reads. It starts
                // at 0, and the dialog shows that value first.
                val recognizedCount = Ref.IntRef()
                activity.updateProgressDialog(recognizedCount.element)

                // 去引擎里面识别文件
                val requestId = Ref.IntRef()
                // requestId stays 0, so the callback recognises every page.
                OcrTokenProvider.requestToken(
                    activity,
                    null,
                    OcrTokenProvider.accessToken(),
                    ScanPhotoRecognizeCallback(activity, requestId, recognizedCount)
                )
            }
        }
    }
}
