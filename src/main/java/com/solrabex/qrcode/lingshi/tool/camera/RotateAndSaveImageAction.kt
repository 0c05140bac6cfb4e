/*
 * Rotates the page currently shown in the preview pager a quarter turn counter-clockwise and
 * writes the result to a new file. The page's stored path is then pointed at that file. The bitmap
 * is first decoded from the current path and straightened by its EXIF angle. The extra turn is
 * then applied, the result is saved, and the adapter is told to redraw only that page.
 */
package com.solrabex.qrcode.lingshi.tool.camera

import android.graphics.BitmapFactory
import androidx.viewpager2.widget.ViewPager2
import app.base.core.permission.ui.ext.createFile
import app.base.core.permission.ui.ext.rotateBitmap
import app.base.core.permission.ui.ext.saveBitmapAsJpeg
import com.solrabex.qrcode.lingshi.R
import com.solrabex.qrcode.lingshi.baidu.crop.CropView

class RotateAndSaveImageAction(
    private val activity: ScanPhotoPreviewActivity
) : () -> Unit {

    // Rotates the current page by -90 degrees and replaces its path with the saved copy.
    override fun invoke() {
        // Only `photos` is null-checked; `paths` is assumed non-null, and the empty check keeps
        // the indexing below in range.
        if (activity.photos != null && activity.photos!!.paths!!.isNotEmpty()) {
            val options = BitmapFactory.Options()
            var originalBitmap = BitmapFactory.decodeFile(
                activity.photos!!.paths!![
                    activity.findViewById<ViewPager2>(R.id.scan_imgs_viewpager).currentItem
                ],
                options
            )
            // The EXIF angle is applied first so the saved file keeps the visible orientation;
            // without it, the -90 turn would be added to an unrotated sensor image.
            val angle = CropView.getExifRotation(
                activity.photos!!.paths!![
                    activity.findViewById<ViewPager2>(R.id.scan_imgs_viewpager).currentItem
                ]
            )
            if (angle != 0) {
                originalBitmap = CropView.rotate(originalBitmap, angle)
            }
            // Stops silently when the file could not be decoded.
            val canvasBitmap = originalBitmap ?: return

            val rotatedBitmap = (-90).rotateBitmap(canvasBitmap)
            val rotatedFile = createFile(activity, "${System.currentTimeMillis()}.png")

            // The path and adapter are updated only when saving succeeds, so a failed save leaves
            // the page unchanged.
            if (saveBitmapAsJpeg(rotatedBitmap, rotatedFile)) {
                rotatedBitmap.recycle()
                activity.photos!!.paths!![activity.findViewById<ViewPager2>(R.id.scan_imgs_viewpager).currentItem] =
                    rotatedFile.absolutePath
                activity.adapter.notifyItemChanged(
                    activity.findViewById<ViewPager2>(R.id.scan_imgs_viewpager).currentItem
                )
            }
        }
    }
}
