/*
 * Turns the image on the current preview page a quarter turn and saves the result as a new
 * timestamp-named file. It decodes the file at the pager's current index and applies its EXIF
 * rotation. It then rotates by -90 degrees and writes the bitmap. Only on success does it replace
 * that index's path in photos and refresh the whole adapter; editedPhotos is not touched here.
 */
package com.solrabex.qrcode.lingshi.tool.camera

import android.graphics.BitmapFactory
import androidx.viewpager2.widget.ViewPager2
import app.base.core.permission.ui.ext.createFile
import app.base.core.permission.ui.ext.rotateBitmap
import app.base.core.permission.ui.ext.saveBitmapAsJpeg
import com.solrabex.qrcode.lingshi.R
import com.solrabex.qrcode.lingshi.baidu.crop.CropView

class RotateAndSaveAction(private val activity: ScanPhotoPreviewActivity) : () -> Unit {

    override fun invoke() {
        if (activity.photos != null && activity.photos!!.paths!!.size > 0) {
            val options = BitmapFactory.Options()
            var bitmap = BitmapFactory.decodeFile(
                activity.photos!!.paths!![activity.findViewById<ViewPager2>(R.id.scan_imgs_viewpager).getCurrentItem()],
                options
            )
            // Apply the EXIF orientation first so the extra rotation starts from the upright image
            val orientation = CropView.getExifRotation(
                activity.photos!!.paths!![activity.findViewById<ViewPager2>(
                    R.id.scan_imgs_viewpager
                ).getCurrentItem()]
            )
            if (orientation != 0) {
                bitmap = CropView.rotate(bitmap, orientation)
            }
            // decodeFile returns null for an unreadable file, and these null checks then skip the
            // save, leaving the path list unchanged.
            if (bitmap != null) {
                val rotated = (-90).rotateBitmap(bitmap)
                if (rotated != null) {
                    val file = createFile(
                        activity,
                        "${System.currentTimeMillis()}.png"
                    )
                    if (saveBitmapAsJpeg(rotated, file)) {
                        rotated.recycle()
                        activity.photos!!.paths!![
                            activity.findViewById<ViewPager2>(R.id.scan_imgs_viewpager).getCurrentItem()
                        ] = file.absolutePath
                        activity.adapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }
}
