/*
 * Opens PhotoAlbumActivity for a result with request code 700, passing isAgain, cardType,
 * contentType and selectorNumber as extras.
 */
package com.solrabex.qrcode.lingshi.tool.camera

import android.content.Intent

class PhotoAlbumLauncher(
    private val activity: ScanCameraNewActivity
) : Function0<Unit> {

    override fun invoke() {
        activity.startActivityForResult(
            Intent(activity, PhotoAlbumActivity::class.java)
                .putExtra("isagin", activity.isAgain)
                .putExtra("cardType", activity.cardType)
                .putExtra("contentType", activity.contentType)
                .putExtra("isSelectorqNumber", activity.selectorNumber),
            700
        )
    }

}
