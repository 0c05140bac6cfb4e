/*
 * Takes the result of compressing one photo of a batch. The file is decoded, turned upright by its
 * EXIF rotation and saved through the activity at its position. For content type 1 with one of the
 * listed two-sided card types, the image is also shown in the first or second preview view, and
 * pendingPhotos is rebuilt from editedPhotos. All callbacks of a batch share counter, so success
 * and failure both advance the progress dialog, and the callback for the last position closes it
 * and refreshes the adapter.
 */
package com.solrabex.qrcode.lingshi.tool.camera

import android.graphics.BitmapFactory
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.solrabex.qrcode.lingshi.R
import com.solrabex.qrcode.lingshi.baidu.crop.CropView
import com.solrabex.qrcode.lingshi.tool.dao.ScanPhotoBean
import kotlin.jvm.internal.Ref
import top.zibin.luban.OnCompressListener
import java.io.File

class PhotoProcessCallback(
    private val activity: ScanPhotoPreviewActivity,
    private val path: String,
    private val position: Int,
    private val bean: ScanPhotoBean,
    private val counter: Ref.IntRef
) : OnCompressListener {
    
    override fun onSuccess(file: File) {
        val options = BitmapFactory.Options()
        // The angle is read from the compressed file; a nonzero angle means the decoded bitmap is
        // rotated by it before saving.
        val degree = CropView.getExifRotation(file.absolutePath)

        var bitmap = BitmapFactory.decodeFile(file.absolutePath, options)
        if (degree != 0) {
            bitmap = CropView.rotate(bitmap, degree)
        }

        if (bitmap != null) {
            activity.saveCroppedBitmap(bitmap, path, position)

            if (activity.contentType == 1 && (activity.cardType!!.contains("身份证") ||
                        activity.cardType!!.contains("户口本(双拼)") ||
                        activity.cardType!!.contains("卡证(双拼)"))
            ) {
                // Position 0 fills the first view; any other position fills the second.
                if (position == 0) {
                    val glide = Glide.with(activity)
                    glide.load(activity.editedPhotos!!.paths!![position])
                        .into(activity.findViewById<ImageView>(R.id.scan_iv_one))
                } else {
                    val glide = Glide.with(activity)
                    glide.load(activity.editedPhotos!!.paths!![position])
                        .into(activity.findViewById<ImageView>(R.id.scan_iv_two))
                }

                // A copy, so pendingPhotos holds its own list rather than the list inside
                // editedPhotos.
                val newPaths = ArrayList<String>()
                newPaths.addAll(activity.editedPhotos!!.paths!!)
                
                activity.pendingPhotos = ScanPhotoBean(
                    newPaths, activity.editedPhotos!!.type,
                    activity.editedPhotos!!.title,
                    activity.cardType ?: "",
                    0,
                    activity.editedPhotos!!.creatTime
                )

                if (position == bean.paths!!.size - 1) {
                    // This runnable is posted before the one below, so for the last position the
                    // adapter ends on editedPhotos' paths.
                    activity.runOnUiThread {
                        activity.adapter.setList(activity.pendingPhotos!!.paths)
                    }
                }
            }

            // Each decoded photo adds one to the total shared with the other callbacks of the
            // batch.
            counter.element++

            activity.runOnUiThread {
                activity.updateProgressDialog(counter.element)

                if (position == bean.paths!!.size - 1) {
                    activity.progressDialog?.dismiss()
                    activity.adapter.setList(activity.editedPhotos!!.paths)
                }
            }
        }
    }
    
    override fun onStart() {
    }
    
    /**
     * A photo that cannot be compressed keeps its page as it was; it is still counted, so the batch
     * ends, with its dialog closed, on the last position.
     */
    override fun onError(e: Throwable) {
        counter.element++
        activity.runOnUiThread {
            activity.updateProgressDialog(counter.element)
            if (position == bean.paths!!.size - 1) {
                activity.progressDialog?.dismiss()
                // With no edits yet, the paths of the batch's own bean are shown.
                activity.adapter.setList((activity.editedPhotos ?: bean).paths)
            }
        }
    }
}
