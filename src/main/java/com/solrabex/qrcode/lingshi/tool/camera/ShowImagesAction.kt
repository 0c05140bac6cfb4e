/*
 * Shows the activity's photos: their paths are copied into pendingPhotos, the first is loaded into
 * scan_iv_one, the second into scan_iv_two or that view is hidden, and the adapter is told its
 * data changed. Both branches run the same steps.
 */
package com.solrabex.qrcode.lingshi.tool.camera

import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.solrabex.qrcode.lingshi.R

internal class ShowImagesAction(val activity: ScanPhotoPreviewActivity) : (() -> Unit) {
    override fun invoke() {
        if (activity.pendingPhotos != null) {
            // A fresh list, so pendingPhotos and photos no longer share one list object.
            val paths = ArrayList<String>()
            paths.addAll(activity.photos!!.paths!!)
            activity.pendingPhotos!!.paths = paths

            // Needs at least one path; an empty list throws here.
            Glide.with(activity).load(activity.pendingPhotos!!.paths!![0])
                .into(activity.findViewById<ImageView>(R.id.scan_iv_one))
            // Only the first two paths are shown; a third or later one gets no view.
            if (activity.pendingPhotos!!.paths!!.size >= 2) {
                Glide.with(activity).load(activity.pendingPhotos!!.paths!![1])
                    .into(activity.findViewById<ImageView>(R.id.scan_iv_two))
            } else {
                activity.findViewById<ImageView>(R.id.scan_iv_two).visibility = View.GONE
            }
        } else {
            val paths = ArrayList<String>()
            paths.addAll(activity.photos!!.paths!!)
            activity.pendingPhotos!!.paths = paths

            Glide.with(activity).load(activity.pendingPhotos!!.paths!![0])
                .into(activity.findViewById<ImageView>(R.id.scan_iv_one))
            if (activity.pendingPhotos!!.paths!!.size >= 2) {
                Glide.with(activity).load(activity.pendingPhotos!!.paths!![1])
                    .into(activity.findViewById<ImageView>(R.id.scan_iv_two))
            } else {
                activity.findViewById<ImageView>(R.id.scan_iv_two).visibility = View.GONE
            }
        }
        activity.adapter.notifyDataSetChanged()
    }
}
