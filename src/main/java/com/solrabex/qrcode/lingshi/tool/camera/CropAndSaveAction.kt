/*
 * Crops the image on the current preview page to the overlay's frame rectangle and writes the crop
 * to a new timestamp-named file. Only when the save succeeds does it store that path at the
 * pager's current index in photos, and in editedPhotos if present, and redraw that single page.
 * The progress dialog is dismissed either way.
 */
package com.solrabex.qrcode.lingshi.tool.camera

import androidx.viewpager2.widget.ViewPager2
import app.base.core.permission.ui.ext.createFile
import app.base.core.permission.ui.ext.saveBitmapAsJpeg
import com.baidu.ocr.ui.crop.FrameOverlayView
import com.solrabex.qrcode.lingshi.R
import com.solrabex.qrcode.lingshi.baidu.crop.CropView

class CropAndSaveAction(private val activity: ScanPhotoPreviewActivity) : () -> Unit {

    override fun invoke() {
        val rect = activity.findViewById<FrameOverlayView>(R.id.scan_overlay_view).getFrameRect()
        val bitmap = activity.findViewById<CropView>(R.id.scan_crop_view).cropBitmap(rect)
        val file = createFile(
            activity,
            "${System.currentTimeMillis()}.png"
        )
        // The bitmap is recycled only after a successful save, once its pixels have been written
        // to the file.
        if (saveBitmapAsJpeg(bitmap, file)) {
            bitmap.recycle()
            // editedPhotos is optional; photos is always updated once the save succeeds.
            if (activity.editedPhotos != null) {
                activity.editedPhotos!!.paths!![
                    activity.findViewById<ViewPager2>(R.id.scan_imgs_viewpager).getCurrentItem()
                ] = file.absolutePath
            }
            activity.photos!!.paths!![
                activity.findViewById<ViewPager2>(R.id.scan_imgs_viewpager).getCurrentItem()
            ] = file.absolutePath
            activity.adapter.notifyItemChanged(
                activity.findViewById<ViewPager2>(R.id.scan_imgs_viewpager).getCurrentItem()
            )
        }
        activity.progressDialog?.dismiss()
    }
}
