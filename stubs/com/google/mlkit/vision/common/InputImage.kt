// Stand-in for ML Kit's InputImage (its decoder is Android-only native code that does not run on
// this host): the image's grey levels, which the stand-in scanner hands to zxing.
package com.google.mlkit.vision.common

import android.content.Context
import android.graphics.BitmapFactory
import android.media.Image
import android.net.Uri
import java.io.IOException

class InputImage private constructor(
    val width: Int,
    val height: Int,
    /** One byte of luminance per pixel, row by row. */
    val luminance: ByteArray,
    val rotationDegrees: Int
) {
    companion object {
        @JvmStatic
        fun fromFilePath(context: Context, uri: Uri): InputImage {
            val bitmap = context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
                ?: throw IOException("Cannot decode $uri")
            val pixels = IntArray(bitmap.width * bitmap.height)
            bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
            val lum = ByteArray(pixels.size) { i ->
                val p = pixels[i]
                (((p shr 16 and 0xff) * 299 + (p shr 8 and 0xff) * 587 + (p and 0xff) * 114) / 1000).toByte()
            }
            return InputImage(bitmap.width, bitmap.height, lum, 0)
        }

        /** A camera frame in YUV_420_888: its Y plane is the luminance. */
        @JvmStatic
        fun fromMediaImage(image: Image, rotationDegrees: Int): InputImage {
            // Plane 0 is read as grey levels whatever the image format; ML Kit accepts only
            // YUV_420_888 and JPEG images and throws on any other.
            val plane = image.planes[0]
            val buffer = plane.buffer
            val lum = ByteArray(image.width * image.height)
            for (row in 0 until image.height) {
                buffer.position(row * plane.rowStride)
                buffer.get(lum, row * image.width, image.width)
            }
            return InputImage(image.width, image.height, lum, rotationDegrees)
        }
    }
}
