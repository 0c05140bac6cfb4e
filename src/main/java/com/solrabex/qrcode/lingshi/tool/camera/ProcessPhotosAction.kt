package com.solrabex.qrcode.lingshi.tool.camera

import android.content.Intent
import com.solrabex.qrcode.lingshi.tool.dialog.ScanProgressDialog
import kotlin.jvm.internal.Ref
import media.photo.batch.crop.task.queue.FileCallback
import top.zibin.luban.Luban

/**
 * Finishes the preview screen according to activity.step. Steps 0, 1 and 4 return a bean and
 * close, 7 and 8 compress the first photo, and 9 processes all files through FileCallback. Any
 * other step does nothing.
 */
class ProcessPhotosAction(
    private val activity: ScanPhotoPreviewActivity
) : () -> Unit {
    
    override fun invoke() {
        when (activity.step) {
            0 -> {
                val returnIntent = Intent()
                // currentBean, the edited result, takes priority over originalBean. If both are
                // null, the "photos" extra is null.
                if (activity.currentBean != null) {
                    returnIntent.putExtra("photos", activity.currentBean)
                } else {
                    returnIntent.putExtra("photos", activity.originalBean)
                }

                if (activity.isResultMode) {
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
                
                val callback = Luban.with(activity)
                // Only the first path is compressed. This throws if originalBean or its paths are
                // null, or if the list is empty.
                callback.load(activity.originalBean!!.paths!![0])
                // Luban leaves files under 100 KB uncompressed.
                callback.ignoreBy(100)
                callback.setCompressListener(FileReadyCallback(activity))
                callback.launch()
            }
            9 -> {
                if (activity.progressDialog == null) {
                    activity.progressDialog = ScanProgressDialog(activity)
                }
                activity.progressDialog!!.show(activity.supportFragmentManager)
                
                // Both counters are shared with the callback, which updates them as files finish
                val processedCount = Ref.IntRef()
                // A new IntRef starts at 0, so the visible count resets before the batch starts.
                activity.processedCount = processedCount.element
                val totalCount = Ref.IntRef()
                // The total is read once here and does not change if the file count changes
                // mid-run.
                totalCount.element = FileCallback.getCount()
                
                FileCallback.processFiles(activity, null, totalCount.element, OcrSuccessCallback(activity, totalCount, processedCount))
            }
            1 -> {
                val events = Intent()
                if (activity.currentBean != null) {
                    events.putExtra("photos", activity.currentBean)
                } else {
                    events.putExtra("photos", activity.originalBean)
                }

                if (activity.isResultMode) {
                    activity.setResult(1009, events)
                } else {
                    activity.setResult(999, events)
                }
                activity.finish()
            }
            4 -> {
                val response = Intent()
                if (activity.currentBean != null) {
                    response.putExtra("photos", activity.currentBean)
                } else {
                    response.putExtra("photos", activity.originalBean)
                }

                if (activity.isResultMode) {
                    activity.setResult(1009, response)
                } else {
                    activity.setResult(999, response)
                }
                activity.finish()
            }
        }
    }
}
