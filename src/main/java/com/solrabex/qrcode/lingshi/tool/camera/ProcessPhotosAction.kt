package com.solrabex.qrcode.lingshi.tool.camera

import android.content.Intent
import com.solrabex.qrcode.lingshi.tool.dialog.ScanProgressDialog
import kotlin.jvm.internal.Ref
import lib.common.base.core.recognition.ocr.OcrTokenProvider
import top.zibin.luban.Luban

/**
 * Finishes the preview screen according to activity.contentType. Steps 0, 1 and 4 return a bean and
 * close, 7 and 8 compress the first photo, and 9 processes all files through OcrTokenProvider. Any
 * other step does nothing.
 */
class ProcessPhotosAction(
    private val activity: ScanPhotoPreviewActivity
) : () -> Unit {
    
    override fun invoke() {
        when (activity.contentType) {
            0 -> {
                val returnIntent = Intent()
                // editedPhotos, the edited result, takes priority over photos. If both are
                // null, the "photos" extra is null.
                if (activity.editedPhotos != null) {
                    returnIntent.putExtra("photos", activity.editedPhotos)
                } else {
                    returnIntent.putExtra("photos", activity.photos)
                }

                if (activity.isEdit) {
                    // Both modes send the same "photos" extra. The caller can tell them apart only
                    // by this result code.
                    activity.setResult(1009, returnIntent)
                } else {
                    activity.setResult(999, returnIntent)
                }
                activity.finish()
            }
            7, 8 -> {
                // The dialog is created once and reused on later invocations.
                if (activity.progressDialog == null) {
                    activity.progressDialog = ScanProgressDialog(activity)
                }
                activity.progressDialog!!.show(activity.supportFragmentManager)
                
                val compressor = Luban.with(activity)
                // Only the first path is compressed. This throws if photos or its paths are
                // null, or if the list is empty.
                compressor.load(activity.photos!!.paths!![0])
                // Luban leaves files under 100 KB uncompressed.
                compressor.ignoreBy(100)
                compressor.setCompressListener(ScanPhotoPreviewFileCallback(activity))
                compressor.launch()
            }
            9 -> {
                if (activity.progressDialog == null) {
                    activity.progressDialog = ScanProgressDialog(activity)
                }
                activity.progressDialog!!.show(activity.supportFragmentManager)
                
                // Both counters are shared with the callback, which updates them as files finish
                val processedCount = Ref.IntRef()
                // A new IntRef starts at 0, so the visible count resets before the batch starts.
                activity.updateProgressDialog(processedCount.element)
                val totalCount = Ref.IntRef()
                
                OcrTokenProvider.requestToken(activity, null, OcrTokenProvider.accessToken(), ScanPhotoPreviewOcrCallback(activity, totalCount, processedCount))
            }
            1 -> {
                val returnIntent = Intent()
                if (activity.editedPhotos != null) {
                    returnIntent.putExtra("photos", activity.editedPhotos)
                } else {
                    returnIntent.putExtra("photos", activity.photos)
                }

                if (activity.isEdit) {
                    activity.setResult(1009, returnIntent)
                } else {
                    activity.setResult(999, returnIntent)
                }
                activity.finish()
            }
            4 -> {
                val returnIntent = Intent()
                if (activity.editedPhotos != null) {
                    returnIntent.putExtra("photos", activity.editedPhotos)
                } else {
                    returnIntent.putExtra("photos", activity.photos)
                }

                if (activity.isEdit) {
                    activity.setResult(1009, returnIntent)
                } else {
                    activity.setResult(999, returnIntent)
                }
                activity.finish()
            }
        }
    }
}
