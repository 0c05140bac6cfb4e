package com.solrabex.qrcode.lingshi.tool.camera

/**
 * 扫码图片预览
 */
object ScanPhotoPreviewInitAction : () -> Unit {
    // Intentionally does nothing.
    override fun invoke() {
    }

}
