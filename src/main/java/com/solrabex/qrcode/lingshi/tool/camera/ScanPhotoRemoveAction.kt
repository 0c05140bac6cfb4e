/*
 * Deletes the page currently shown in the pager from photos, and removes the same index from
 * editedPhotos and pendingPhotos when they are long enough, so the three lists stay aligned. After
 * the adapter is refreshed, an empty list clears the counter and closes the activity. Otherwise
 * the counter and two preview images are updated.
 */
package com.solrabex.qrcode.lingshi.tool.camera

import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.solrabex.qrcode.lingshi.R
import kotlin.jvm.internal.Lambda

class ScanPhotoRemoveAction(
    private val activity: ScanPhotoPreviewActivity
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        // Nothing happens when photos is null or the current index is past the end of paths.
        if (null != activity.photos && activity.photos!!.paths!!.size > activity.findViewById<ViewPager2>(R.id.scan_imgs_viewpager).currentItem) {
            activity.photos!!.paths!!.removeAt(activity.findViewById<ViewPager2>(R.id.scan_imgs_viewpager).currentItem)
            if (null != activity.editedPhotos && activity.editedPhotos!!.paths!!.size > activity.findViewById<ViewPager2>(R.id.scan_imgs_viewpager).currentItem) {
                activity.editedPhotos!!.paths!!.removeAt(activity.findViewById<ViewPager2>(R.id.scan_imgs_viewpager).currentItem)
            }
            if (null != activity.pendingPhotos && activity.pendingPhotos!!.paths!!.size > activity.findViewById<ViewPager2>(R.id.scan_imgs_viewpager).currentItem) {
                activity.pendingPhotos!!.paths!!.removeAt(activity.findViewById<ViewPager2>(R.id.scan_imgs_viewpager).currentItem)
            }
            activity.adapter.notifyDataSetChanged()
            // Deleting the last of five pages (index 4) leaves four; if the pager still reports 4,
            // the minOf below shows "4/4".
            if (activity.photos!!.paths!!.size == 0) {
                activity.findViewById<TextView>(R.id.scan_tv_photo_number).text = "0/0"
                activity.finish()
            } else {
                // Shows the one-based page, at most the page count; e.g. page 2 of 5 shows "2/5".
                activity.findViewById<TextView>(R.id.scan_tv_photo_number).text =
                    "${minOf(activity.findViewById<ViewPager2>(R.id.scan_imgs_viewpager).currentItem + 1, activity.photos!!.paths!!.size)}/${activity.photos!!.paths!!.size}"
                // Index 0 goes to scan_iv_one and every later index to scan_iv_two. With three
                // paths, scan_iv_two ends on path 2; with one path, scan_iv_two is not reloaded.
                for (i in activity.photos!!.paths!!.indices) {
                    if (i == 0) {
                        Glide.with(activity).load(activity.photos!!.paths!![i]).into(
                            activity.findViewById<ImageView>(R.id.scan_iv_one)
                        )
                    } else {
                        Glide.with(activity).load(activity.photos!!.paths!![i]).into(
                            activity.findViewById<ImageView>(R.id.scan_iv_two)
                        )
                    }
                }
            }
        }
    }
}
