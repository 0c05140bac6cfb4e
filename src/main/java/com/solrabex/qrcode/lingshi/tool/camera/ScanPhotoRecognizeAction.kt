package com.solrabex.qrcode.lingshi.tool.camera

import com.solrabex.qrcode.lingshi.tool.dialog.ScanProgressDialog
import com.common.library.core.feature.recognize.FileCallback
import imaging.compress.core.ImageCompressor
import java.io.File
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import top.zibin.luban.Luban

class ScanPhotoRecognizeAction(
    private val activity: ScanPhotoPreviewActivity
) : Lambda<Unit>(0), Function0<Unit> {

    /**
     * Content types not listed in any branch do nothing.
     */
    override fun invoke() {
        when (activity.contentType) {
            // Only the first path is compressed; Luban leaves files under 100 KB uncompressed, and
            // the result goes to ScanPhotoOcrDoneCallback.
            3, 13, 7, 8, 10 -> {
                // 压缩第一张图片后交给回调处理
                if (activity.progressDialog == null) {
                    activity.progressDialog = ScanProgressDialog(activity)
                }
                activity.progressDialog!!.show(activity.supportFragmentManager)
                val builder = Luban.with(activity)
                builder.load(activity.photoBean!!.paths!![0])
                builder.ignoreBy(100)
                builder.setCompressListener(ScanPhotoOcrDoneCallback(activity))
                builder.launch()
            }
            33, 44, 55 -> {
                // 压缩第一张图片后交给回调处理
                if (activity.progressDialog == null) {
                    activity.progressDialog = ScanProgressDialog(activity)
                }
                activity.progressDialog!!.show(activity.supportFragmentManager)
                val compressor = ImageCompressor.from(activity, File(activity.photoBean!!.paths!![0]))
                // Size, height and width are all capped at 4096 before the compressed file reaches
                // the callback.
                compressor.setMaxSize(4096)
                compressor.setMaxHeight(4096)
                compressor.setMaxWidth(4096)
                compressor.launch(ScanPhotoCompressDoneCallback(activity))
            }
            9 -> {
                if (activity.progressDialog == null) {
                    activity.progressDialog = ScanProgressDialog(activity)
                }
                activity.progressDialog!!.show(activity.supportFragmentManager)

                // The count starts at 0 and is shared with the callback through the Ref so it can
                // keep updating it.
                val recognizedCount = Ref.IntRef()
                activity.recognizedCount = recognizedCount.element

                // 去引擎里面识别文件
                val requestId = Ref.IntRef()
                // A fresh id for each request, passed to both the engine and the callback.
                requestId.element = FileCallback.nextId()
                FileCallback.recognize(
                    activity,
                    null,
                    requestId.element,
                    ScanBeautyRecognizeCallback(activity, requestId, recognizedCount)
                )
            }
        }
    }
}
