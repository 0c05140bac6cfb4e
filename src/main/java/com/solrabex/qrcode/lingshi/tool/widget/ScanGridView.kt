/*
 * Draws two vertical and two horizontal lines at thirds of the view, in translucent white, over
 * whatever lies beneath.
 */
package com.solrabex.qrcode.lingshi.tool.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * The camera's 3×3 composition grid.
 */
class ScanGridView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val paint = Paint().apply {
        color = Color.argb(150, 255, 255, 255)
        strokeWidth = 2f
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        for (i in 1..2) {
            // Float division keeps lines exact: a 1000-pixel width puts them at 333.33 and 666.67.
            val x = width * i / 3f
            val y = height * i / 3f
            canvas.drawLine(x, 0f, x, height.toFloat(), paint)
            canvas.drawLine(0f, y, width.toFloat(), y, paint)
        }
    }
}
