package com.solrabex.qrcode.lingshi.tool.camera

import android.graphics.BitmapFactory
import androidx.viewpager2.widget.ViewPager2
import app.common.core.support.module.file.FileUtils
import app.common.core.support.util.ImageUtils
import com.solrabex.qrcode.lingshi.R
import com.solrabex.qrcode.lingshi.baidu.crop.CropView

class RotateAndSaveImageAction(
    private val activity: ScanPhotoPreviewActivity
) : () -> Unit {

    // Rotates the current page by -90 degrees and replaces its path with the saved copy.
    override fun invoke() {
        val store = ScanPhotoPreviewActivity
        if (store.getPhotoBean(activity) != null && store.getPhotoBean(activity)!!.paths!!.isNotEmpty()) {
            val options = BitmapFactory.Options()
            var originalBitmap = BitmapFactory.decodeFile(
                store.getPhotoBean(activity)!!.paths!![
                    activity.findViewById<ViewPager2>(R.id.scan_imgs_viewpager).currentItem
                ],
                options
            )
            // Turn the decoded bitmap by the file's own reported angle first, so the -90 turn
            // starts from that orientation.
            val angle = CropView.getRotationAngle(
                store.getPhotoBean(activity)!!.paths!![
                    activity.findViewById<ViewPager2>(R.id.scan_imgs_viewpager).currentItem
                ]
            )
            if (angle != 0) {
                originalBitmap = CropView.rotate(originalBitmap, angle)
            }
            // If decoding fails, nothing is saved and the page keeps its old path.
            val canvasBitmap = originalBitmap ?: return

            val rotatedBitmap = ImageUtils.rotateBitmap(-90, canvasBitmap) ?: return
            // A timestamp name gives each rotation its own file. The page's path is repointed and
            // the previous file is left in place.
            val rotatedFile = FileUtils.createImageFile(activity, "${System.currentTimeMillis()}.png")

            if (ImageUtils.saveBitmapToFile(rotatedBitmap, rotatedFile)) {
                rotatedBitmap.recycle()
                store.getPhotoBean(activity)!!.paths!![activity.findViewById<ViewPager2>(R.id.scan_imgs_viewpager).currentItem] =
                    rotatedFile.absolutePath
                // Only the current page is redrawn, picking up the new path.
                store.getPhotoAdapter(activity)!!.notifyItemChanged(
                    activity.findViewById<ViewPager2>(R.id.scan_imgs_viewpager).currentItem
                )
            }
        }
    }
}
