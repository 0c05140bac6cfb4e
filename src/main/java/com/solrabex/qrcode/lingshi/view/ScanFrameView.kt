/*
 * Draws a scanner overlay with a translucent mask around a square window, blue corner brackets on
 * the window edge, and a scan-line bitmap swept from top to bottom every 3 seconds. onSizeChanged
 * computes the window and starts the animator. The animator's listener turns progress into
 * scanLineY and invalidates, and onDraw paints the mask, the corners and then the line from that
 * state. On detach the animator stops and the bitmap is recycled; on attach the bitmap is decoded
 * again and the sweep restarts if the view already has a width.
 */
package com.solrabex.qrcode.lingshi.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import com.solrabex.qrcode.lingshi.R

/**
 * 扫描框
 *
 * - 四个角用折线路径绘制
 * - 扫描框向内收起一半线宽，确保拐角外端正好贴着灰色边缘
 * - 蒙版用 drawRect 四块拼接
 */
class ScanFrameView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    // 拐角边长
    private val cornerLength = 60f

    // 线条宽度
    private val strokeWidth = 8f
    private val cornerColor = Color.parseColor("#FF00B1FF") // 蓝色角
    private var scanLineY = 0f
    private var animationStarted = false
    private val cornerPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val maskPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val bitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var scanFrame = RectF()
    private var scanLineBitmap: Bitmap = BitmapFactory.decodeResource(resources, R.mipmap.scan_line) // 扫描线图片

    /**
     * With the 8px stroke this is 4, so a stroke centred on scanFrame's edge reaches outward
     * exactly to the window boundary.
     */
    private val halfStroke = strokeWidth / 2

    private val scanAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = 3000
        repeatCount = ValueAnimator.INFINITE
        repeatMode = ValueAnimator.RESTART
        interpolator = LinearInterpolator()
        addUpdateListener { animation ->
            val progress = animation.animatedValue as Float
            // Example: with a frame top of 100, a height of 500 and a progress of 0.5, the line
            // sits at 350. scanFrame is read on every frame, so the line follows any later resize.
            scanLineY = scanFrame.top + scanFrame.height() * progress
            invalidate()
        }
    }

    // 构造函数
    init {
        maskPaint.apply {
            color = Color.parseColor("#80000000")
            style = Paint.Style.FILL
        }

        cornerPaint.apply {
            color = cornerColor
            style = Paint.Style.STROKE
            strokeWidth = this@ScanFrameView.strokeWidth
            strokeCap = Paint.Cap.BUTT // 端点不延伸
        }

        bitmapPaint.apply {
            alpha = 255
        }
    }

    // 销毁
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clearing the flag lets onAttachedToWindow start the sweep again, and the recycled bitmap
        // must be decoded again before the next draw.
        scanAnimator.cancel()
        animationStarted = false
        scanLineBitmap.recycle()
    }

    // 重新显示: a view attached again gets its scan line back, and one already sized sweeps again.
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (scanLineBitmap.isRecycled) {
            scanLineBitmap = BitmapFactory.decodeResource(resources, R.mipmap.scan_line)
        }
        // A view that has never been measured has width 0, so the animator is left for
        // onSizeChanged to start.
        if (!animationStarted && width > 0) {
            animationStarted = true
            scanAnimator.start()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // 蒙版用四个 drawRect 拼接，边界在蓝线外缘（-halfStroke）
        // 上
        canvas.drawRect(0f, 0f, width.toFloat(), scanFrame.top - halfStroke, maskPaint)
        // 左
        canvas.drawRect(0f, scanFrame.top - halfStroke, scanFrame.left - halfStroke, scanFrame.bottom + halfStroke, maskPaint)
        // 右
        canvas.drawRect(scanFrame.right + halfStroke, scanFrame.top - halfStroke, width.toFloat(), scanFrame.bottom + halfStroke, maskPaint)
        // 下
        canvas.drawRect(0f, scanFrame.bottom + halfStroke, width.toFloat(), height.toFloat(), maskPaint)

        drawCorners(canvas)

        val bw = scanFrame.width()
        val bh = scanLineBitmap.height.toFloat()
        // The bitmap is stretched to the frame's width but keeps its own height, centred on
        // scanLineY, so at progress 0 or 1 half of it extends past the frame.
        val dest = RectF(scanFrame.left, scanLineY - bh / 2, scanFrame.left + bw, scanLineY + bh / 2)
        canvas.drawBitmap(scanLineBitmap, null, dest, bitmapPaint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Example at 1080x1920: the size is 756, left is 162 and top is 1164/2.5 = 465.6, so
        // scanFrame is (166, 469.6, 914, 1217.6). Dividing by 2.5 instead of 2 places the window
        // above the vertical centre.
        val size = (Math.min(w, h) * 0.7f).toInt()
        val left = (w - size) / 2f
        val top = (h - size) / 2.5f
        scanFrame.set(
            left + halfStroke,
            top + halfStroke,
            left + size - halfStroke,
            top + size - halfStroke
        )
        // 启动扫描框动画
        if (!animationStarted) {
            // The flag makes the animator start only once, and later resizes only move scanFrame.
            animationStarted = true
            scanAnimator.start()
        }
    }

    /**
     * 分别绘制四个角的折线
     */
    private fun drawCorners(canvas: Canvas) {
        // 左上角
        val lt = Path()
        // Each corner is a single two-segment path, so the default miter join fills the outer
        // corner. The BUTT cap ends each arm exactly cornerLength from the vertex.
        lt.moveTo(scanFrame.left, scanFrame.top + cornerLength)
        lt.lineTo(scanFrame.left, scanFrame.top)
        lt.lineTo(scanFrame.left + cornerLength, scanFrame.top)
        canvas.drawPath(lt, cornerPaint)

        // 右上角
        val rt = Path()
        rt.moveTo(scanFrame.right - cornerLength, scanFrame.top)
        rt.lineTo(scanFrame.right, scanFrame.top)
        rt.lineTo(scanFrame.right, scanFrame.top + cornerLength)
        canvas.drawPath(rt, cornerPaint)

        // 左下角
        val lb = Path()
        lb.moveTo(scanFrame.left, scanFrame.bottom - cornerLength)
        lb.lineTo(scanFrame.left, scanFrame.bottom)
        lb.lineTo(scanFrame.left + cornerLength, scanFrame.bottom)
        canvas.drawPath(lb, cornerPaint)

        // 右下角
        val rb = Path()
        rb.moveTo(scanFrame.right - cornerLength, scanFrame.bottom)
        rb.lineTo(scanFrame.right, scanFrame.bottom)
        rb.lineTo(scanFrame.right, scanFrame.bottom - cornerLength)
        canvas.drawPath(rb, cornerPaint)
    }

    // 扫描框含线宽的外边界
    fun getFrameRect() = RectF(
        scanFrame.left - halfStroke,
        scanFrame.top - halfStroke,
        scanFrame.right + halfStroke,
        scanFrame.bottom + halfStroke
    )
}
