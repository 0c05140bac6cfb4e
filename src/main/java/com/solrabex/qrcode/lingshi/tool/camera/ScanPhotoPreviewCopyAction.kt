/*
 * Copies the preview activity's current QR text to the clipboard as plain text, then shows a short
 * confirmation toast.
 */
package com.solrabex.qrcode.lingshi.tool.camera

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast

/**
 * 扫码图片预览
 */
class ScanPhotoPreviewCopyAction(
    private val activity: ScanPhotoPreviewActivity
) : () -> Unit {
    override fun invoke() {
        val bean = activity.photos ?: return
        // If photos or qrtext is null, nothing is copied and no toast appears.
        val str: String = bean.qrtext ?: return
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE)
        val clip = ClipData.newPlainText("Label", str)
        (clipboard as ClipboardManager).setPrimaryClip(clip)
        Toast.makeText(
            activity.application, "复制成功", Toast.LENGTH_SHORT
        ).show()
    }
}
