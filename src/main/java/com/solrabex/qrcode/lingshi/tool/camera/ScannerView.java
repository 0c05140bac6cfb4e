/*
 * Draws the scanner overlay over a camera preview: a translucent mask outside the scan frame, a
 * hint string below it, and inside the frame either a still result bitmap or a blinking border
 * with fading detection points. The drawing depends on frameRect, previewRect, resultBitmap and
 * resultPoints, which are public fields set from outside. While no result bitmap is shown, onDraw
 * schedules its own next redraw, so the animation keeps running without outside calls.
 */
package com.solrabex.qrcode.lingshi.tool.camera;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.ocr.ui.R;
import com.google.zxing.ResultPoint;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import scanner.app.module.common.util.DensityUtil;
import scanner.app.module.common.base.helper.ScreenUtil;

public class ScannerView extends View {
    public final Paint maskPaint;
    public final Paint laserPaint;
    public final Paint resultPointPaint;
    public Bitmap resultBitmap;
    public final int maskColor;
    public final int resultColor;
    public Rect frameRect;
    public Rect previewRect;
    /**
     * Values are read as System.currentTimeMillis() timestamps; onDraw removes entries older than
     * 500 ms.
     */
    public final Map<ResultPoint, Long> resultPoints = new HashMap<>(16);
    public final Paint textPaint;


    public ScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        Resources resources = getResources();

        maskColor = resources.getColor(R.color.viewfinder_mask);
        resultColor = resources.getColor(R.color.result_view);
        // The laser border and the result points use the same accent color and the same 3 dp
        // stroke width.
        int laserColor = resources.getColor(R.color.colorAccent);
        int resultPointColor = resources.getColor(R.color.colorAccent);

        maskPaint = new Paint();
        maskPaint.setStyle(Paint.Style.FILL);
        // 设置文字画笔
        textPaint = new Paint();
        textPaint.setColor(Color.parseColor("#FFFFFF"));
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        textPaint.setAntiAlias(true); // 设置抗锯齿，字体柔边
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(DensityUtil.dp(16.0F));

        int lineWith = DensityUtil.dp(3.0F);
        laserPaint = new Paint();
        laserPaint.setColor(laserColor);
        laserPaint.setStrokeWidth(lineWith);
        laserPaint.setStyle(Paint.Style.STROKE);

        resultPointPaint = new Paint();
        resultPointPaint.setColor(resultPointColor);
        resultPointPaint.setAlpha(0xA0);
        resultPointPaint.setStyle(Paint.Style.STROKE);
        resultPointPaint.setStrokeWidth(lineWith);
        resultPointPaint.setAntiAlias(true);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Nothing is drawn until a scan frame has been assigned.
        if (frameRect == null) {
            return;
        }

        long now = System.currentTimeMillis();
        int width = canvas.getWidth();
        int height = canvas.getHeight();

        // The mask uses resultColor while a result bitmap is shown and maskColor otherwise.
        maskPaint.setColor(resultBitmap != null ? resultColor : maskColor);
        canvas.drawRect(0, 0, width, frameRect.top, maskPaint);
        // The side and bottom strips start at bottom + 1 and right + 1 so the mask does not cover
        // the frame's own edge pixels.
        canvas.drawRect(0, frameRect.top, frameRect.left, frameRect.bottom + 1, maskPaint);
        canvas.drawRect(frameRect.right + 1, frameRect.top, width, frameRect.bottom + 1, maskPaint);
        canvas.drawRect(0, frameRect.bottom + 1, width, height, maskPaint);
        Rect targetRect = new Rect();
        textPaint.getTextBounds(getResources().getString(R.string.ocr_camera_desc), 0, getResources().getString(R.string.ocr_camera_desc).length(), targetRect);
        // The text is centered on half the screen width, not the view width, and its baseline sits
        // one text height plus 7 dp below the frame.
        canvas.drawText(getResources().getString(R.string.ocr_camera_desc), ScreenUtil.Companion.screenWidth() / 2, frameRect.bottom + targetRect.height() + DensityUtil.dp(7.0F), textPaint);

        if (resultBitmap != null) {
            // A null source rect scales the whole bitmap to fill frameRect.
            canvas.drawBitmap(resultBitmap, null, frameRect, maskPaint);
        } else {

            // The border alternates every 600 ms: for now/600 even (for example 0 to 599 ms) the
            // alpha is 0xA0, otherwise it is 0xFF.
            boolean isLaserLineVisible = (now / 600) % 2 == 0;
            laserPaint.setAlpha(isLaserLineVisible ? 0xA0 : 0xFF);
            canvas.drawRect(frameRect, laserPaint);

            int frameLeft = frameRect.left;
            int frameTop = frameRect.top;
            // Points are in preview coordinates and are scaled into the frame. previewRect must be
            // set whenever frameRect is and no result bitmap is shown.
            float scaleX = frameRect.width() / (float) previewRect.width();
            float scaleY = frameRect.height() / (float) previewRect.height();
            Iterator<Map.Entry<ResultPoint, Long>> iterator = resultPoints.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<ResultPoint, Long> entry = iterator.next();
                long time = now - entry.getValue();
                if (time < 500) {
                    // The alpha fades linearly over 500 ms. For example, a point aged 250 ms gets
                    // (500 - 250) * 256 / 500 = 128.
                    resultPointPaint.setAlpha((int) ((500 - time) * 256 / 500));
                    ResultPoint point = entry.getKey();
                    canvas.drawPoint(
                            (int) (point.getX() * scaleX) + frameLeft,
                            (int) (point.getY() * scaleY) + frameTop, resultPointPaint);
                } else {
                    // Expired points are removed through the iterator, because removing them from
                    // the map while iterating would throw ConcurrentModificationException.
                    iterator.remove();
                }
            }

            // A redraw about every 100 ms keeps the blink and the fade moving. It stops once a
            // result bitmap is shown.
            postInvalidateDelayed(100);
        }
    }
}
