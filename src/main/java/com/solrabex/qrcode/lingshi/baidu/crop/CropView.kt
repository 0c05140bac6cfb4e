/*
 * Decodes an image file, turns it upright by its EXIF orientation and shows it with FIT_CENTER.
 * cropBitmap maps a rectangle in view coordinates back through the inverse of imageMatrix into
 * bitmap pixels, then copies that region.
 */
package com.solrabex.qrcode.lingshi.baidu.crop

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.Rect
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.exifinterface.media.ExifInterface

/**
 * Shows one image, upright, fitted into the view, and cuts out the part of it that lies under a
 * rectangle of the view.
 */
class CropView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    private var bitmap: Bitmap? = null

    init {
        // With FIT_CENTER, imageMatrix is a scale plus a translation, and cropBitmap inverts it.
        scaleType = ScaleType.FIT_CENTER
    }

    /** Loads the image at path, or clears the view for null. */
    fun setFilePath(path: String?) {
        // A file that fails to decode leaves bitmap null and clears the view.
        bitmap = path?.let { p -> BitmapFactory.decodeFile(p)?.let { rotate(it, getExifRotation(p)) } }
        setImageBitmap(bitmap)
    }

    /** The part of the image under rect (view coordinates). */
    fun cropBitmap(rect: Rect): Bitmap {
        // Throws until setFilePath has loaded an image.
        val source = bitmap ?: throw IllegalStateException("no image")
        val inverse = Matrix()
        imageMatrix.invert(inverse)
        val points = floatArrayOf(rect.left.toFloat(), rect.top.toFloat(), rect.right.toFloat(), rect.bottom.toFloat())
        // Maps both corners. For example, with scale 0.5 and a 100 px top offset, the view point
        // (50, 300) maps to bitmap pixel (100, 400).
        inverse.mapPoints(points)
        val left = points[0].toInt().coerceIn(0, source.width - 1)
        val top = points[1].toInt().coerceIn(0, source.height - 1)
        // Clamping keeps the region inside the bitmap and at least 1 px wide and tall. A rectangle
        // past the right edge ends at the bitmap's width.
        val right = points[2].toInt().coerceIn(left + 1, source.width)
        val bottom = points[3].toInt().coerceIn(top + 1, source.height)
        return Bitmap.createBitmap(source, left, top, right - left, bottom - top)
    }

    companion object {
        /** The clockwise rotation, in degrees, that the file's EXIF orientation asks for. */
        @JvmStatic
        fun getExifRotation(path: String): Int = try {
            // A missing tag reads as ORIENTATION_NORMAL and gives 0.
            when (ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                ExifInterface.ORIENTATION_ROTATE_90 -> 90
                ExifInterface.ORIENTATION_ROTATE_180 -> 180
                ExifInterface.ORIENTATION_ROTATE_270 -> 270
                else -> 0
            }
        } catch (e: Exception) {
            // An unreadable file or EXIF block counts as upright.
            0
        }

        /** The bitmap turned clockwise by degrees; the same bitmap for 0 or null. */
        @JvmStatic
        fun rotate(bitmap: Bitmap?, degrees: Int): Bitmap? {
            // degrees % 360 == 0 covers 0, 360 and -360.
            if (bitmap == null || degrees % 360 == 0) return bitmap
            val matrix = Matrix().apply { postRotate(degrees.toFloat()) }
            // Filtering smooths the result. For 90 or 270 degrees, width and height swap.
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        }
    }
}
