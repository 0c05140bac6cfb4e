/*
 * Has no layout of its own: it opens PhotoAlbumActivity as request 700 and finishes on the first
 * result that arrives.
 */
package com.solrabex.qrcode.lingshi.tool

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.solrabex.qrcode.lingshi.tool.camera.PhotoAlbumActivity

/**
 * Picks more pages for a saved document: the album picker, whose pages (result 701) go back to the
 * caller as result 601 with "photos".
 */
class MultiImageSelectorActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on first creation, so a recreated activity waits for the pending album result
        // instead of opening a second album.
        if (savedInstanceState == null) {
            @Suppress("DEPRECATION")
            startActivityForResult(Intent(this, PhotoAlbumActivity::class.java), 700)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        @Suppress("DEPRECATION")
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 700 && resultCode == 701 && data != null) {
            setResult(601, Intent().putExtra("photos", data.getParcelableExtra<android.os.Parcelable>("photos")))
        }
        // Finishing on every result without setResult leaves the caller RESULT_CANCELED unless
        // album pages arrived.
        finish()
    }
}
