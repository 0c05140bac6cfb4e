/*
 * setTargetMillis shows the time at once, then a CountDownTimer rewrites it about once a second
 * and writes zero at the end.
 */
package com.solrabex.qrcode.lingshi.ui.djs.view

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Shows a remaining time as "d天 HH:mm:ss" and counts it down each second.
 */
class CountDownTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    private var timer: CountDownTimer? = null

    /** Starts counting down from the given remaining milliseconds. */
    fun setTargetMillis(remaining: Long) {
        // Cancelling first keeps an older timer from overwriting the new countdown.
        timer?.cancel()
        text = format(remaining)
        timer = object : CountDownTimer(remaining, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                text = format(millisUntilFinished)
            }

            override fun onFinish() {
                text = format(0)
            }
        }.start()
    }

    override fun onDetachedFromWindow() {
        // Stops ticking once the view leaves the window.
        timer?.cancel()
        super.onDetachedFromWindow()
    }

    companion object {
        fun format(millis: Long): String {
            // Negative input shows zero; example: 90,061,000 ms is 90,061 s, shown as 1天 01:01:01.
            val seconds = millis.coerceAtLeast(0) / 1000
            return String.format("%d天 %02d:%02d:%02d", seconds / 86400, seconds / 3600 % 24, seconds / 60 % 60, seconds % 60)
        }
    }
}
