/*
 * Copies a bitmap into a mutable ARGB_8888 bitmap. For non-empty text it draws the text centred
 * near the bottom, in translucent white with a dark shadow.
 */
package com.lib.base.core.module.file

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint

/**
 * Page edits: a new bitmap with the text drawn as a watermark along the bottom; an empty text gives
 * a plain copy. The caller recycles the input.
 */
object BitmapHelper {

    fun processBitmap(context: Context, bitmap: Bitmap, text: String): Bitmap? {
        // If the copy fails, this returns null and draws nothing.
        val out = bitmap.copy(Bitmap.Config.ARGB_8888, true) ?: return null
        if (text.isEmpty()) return out
        val canvas = Canvas(out)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.argb(160, 255, 255, 255)
            // Text size scales with width, so a page 1080 px wide gets 60 px text.
            textSize = out.width / 18f
            setShadowLayer(2f, 1f, 1f, Color.argb(160, 0, 0, 0))
        }
        // Text wider than the page starts at x = 0.
        val x = (out.width - paint.measureText(text)).coerceAtLeast(0f) / 2
        // The baseline sits one text size above the bottom edge.
        canvas.drawText(text, x, out.height - paint.textSize, paint)
        return out
    }
}
