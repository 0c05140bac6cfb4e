/*
 * Inflates its layout into itself in init and keeps the back, title and right-hand text views for
 * the setters. Each setter changes only those views or the stored back listener, so callers may
 * use them in any order after construction.
 */
package com.solrabex.qrcode.lingshi.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.solrabex.qrcode.lingshi.R

/**
 * A screen's title bar: back arrow, title and an optional text menu on the right. Without a back
 * listener the arrow finishes the screen.
 */
class TitleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : RelativeLayout(context, attrs) {

    private val back: ImageView
    private val title: TextView
    private val menu: TextView
    /**
     * While this is null, a back tap does nothing at all if the view's context is not an Activity.
     */
    private var backListener: (() -> Unit)? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_title, this, true)
        back = findViewById(R.id.iv_back)
        title = findViewById(R.id.tv_title)
        menu = findViewById(R.id.tv_title_right)
        // invoke returns Unit when a listener is set, so the elvis branch runs only while
        // backListener is null.
        back.setOnClickListener { backListener?.invoke() ?: (context as? Activity)?.finish() }
    }

    fun setTitle(text: String) {
        title.text = text
    }

    fun setBackListener(listener: () -> Unit) {
        backListener = listener
    }

    fun setTitleListener(listener: () -> Unit) {
        title.setOnClickListener { listener() }
    }

    fun setMenuText(text: String) {
        menu.text = text
        menu.visibility = View.VISIBLE
    }

    fun setMenuListener(listener: () -> Unit) {
        menu.setOnClickListener { listener() }
    }
}
