/*
 * Opens the same album screen with request code 700 as PhotoAlbumLauncher, but sends no cardType
 * extra.
 */
package com.solrabex.qrcode.lingshi.tool.camera

import android.content.Intent

class PhotoAlbumNoCardLauncher(
    private val activity: ScanCameraNewActivity
) : Function0<Unit> {

    override fun invoke() {
        activity.startActivityForResult(
            Intent(activity, PhotoAlbumActivity::class.java)
                .putExtra("isagin", activity.isAgain)
                .putExtra("isSelectorqNumber", activity.selectorNumber)
                .putExtra("contentType", activity.contentType),
            700
        )
    }

}
