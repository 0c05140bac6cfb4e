/*
 * On confirmation, records the pager's current page when photos exist and opens
 * ScanCameraNewActivity for a result, passing contentType, cardType and two retake flags.
 */
package com.solrabex.qrcode.lingshi.tool.camera

import android.content.Intent
import androidx.viewpager2.widget.ViewPager2
import com.solrabex.qrcode.lingshi.R
import app.core.koin.modules.dialog.ui.ConfirmDialog

class ScanPhotoRetakeConfirmCallback(
    private val activity: ScanPhotoPreviewActivity
) : ConfirmDialog.ConfirmListener {

    override fun onClick() {
        if (activity.photos != null) {
            // When photos is null, currentIndex keeps its previous value.
            activity.currentIndex =
                activity.findViewById<ViewPager2>(R.id.scan_imgs_viewpager).currentItem
        }
        val sintentCamera = Intent(activity, ScanCameraNewActivity::class.java)
        sintentCamera.putExtra("contentType", activity.contentType)
        sintentCamera.putExtra("isagin", 1)
        sintentCamera.putExtra("isSelectorqNumber", 1)
        sintentCamera.putExtra("cardType", activity.cardType)
        // The result comes back to the activity's onActivityResult with request code 600.
        activity.startActivityForResult(sintentCamera, 600)
    }
}
