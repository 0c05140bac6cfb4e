// Stand-in for ML Kit's Barcode (its decoder is Android-only native code that does not run on this
// host): what zxing found, with ML Kit's constant values.
package com.google.mlkit.vision.barcode.common

import android.graphics.Rect

class Barcode(
    val format: Int,
    val valueType: Int,
    val rawValue: String?,
    val boundingBox: Rect?,
    val url: UrlBookmark? = null,
    val wifi: WiFi? = null
) {
    /**
     * Always equal to rawValue here; ML Kit may give a shorter, readable form instead.
     */
    val displayValue: String? get() = rawValue

    class UrlBookmark(val title: String?, val url: String?)

    class WiFi(val ssid: String?, val password: String?, val encryptionType: Int) {
        companion object {
            const val TYPE_OPEN = 1
            const val TYPE_WPA = 2
            const val TYPE_WEP = 3
        }
    }

    companion object {
        const val FORMAT_UNKNOWN = -1
        const val FORMAT_ALL_FORMATS = 0
        const val FORMAT_CODE_128 = 1
        const val FORMAT_CODE_39 = 2
        const val FORMAT_CODE_93 = 4
        const val FORMAT_CODABAR = 8
        const val FORMAT_DATA_MATRIX = 16
        const val FORMAT_EAN_13 = 32
        const val FORMAT_EAN_8 = 64
        const val FORMAT_ITF = 128
        const val FORMAT_QR_CODE = 256
        const val FORMAT_UPC_A = 512
        const val FORMAT_UPC_E = 1024
        const val FORMAT_PDF417 = 2048
        const val FORMAT_AZTEC = 4096

        const val TYPE_UNKNOWN = 0
        const val TYPE_ISBN = 3
        const val TYPE_PRODUCT = 5
        const val TYPE_TEXT = 7
        const val TYPE_URL = 8
        const val TYPE_WIFI = 9
    }
}
