// Stand-in for Baidu OCR UI's crop frame (not served by any registry): a frame over the page, a
// tenth of the view in from each side, with the outside dimmed; getFrameRect() gives it in view
// coordinates.
package com.baidu.ocr.ui.crop

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View

class FrameOverlayView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val mask = Paint().apply { color = Color.argb(120, 0, 0, 0) }
    private val border = Paint().apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = 4f
    }

    fun getFrameRect(): Rect = Rect(width / 10, height / 10, width - width / 10, height - height / 10)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val frame = getFrameRect()
        canvas.drawRect(0f, 0f, width.toFloat(), frame.top.toFloat(), mask)
        canvas.drawRect(0f, frame.bottom.toFloat(), width.toFloat(), height.toFloat(), mask)
        canvas.drawRect(0f, frame.top.toFloat(), frame.left.toFloat(), frame.bottom.toFloat(), mask)
        canvas.drawRect(frame.right.toFloat(), frame.top.toFloat(), width.toFloat(), frame.bottom.toFloat(), mask)
        canvas.drawRect(frame, border)
    }
}
