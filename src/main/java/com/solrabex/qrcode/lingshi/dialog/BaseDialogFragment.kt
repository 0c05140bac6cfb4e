/*
 * Inflates getLayoutId() and hands the view to initView. In onStart it sizes the window: full
 * screen, or 85% of the screen width with wrapped height. The window gets a transparent background
 * and the chosen dim amount. show and showNow use the class's simple name as the tag.
 */
package com.solrabex.qrcode.lingshi.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * Base of the tool screens' dialog fragments: content from getLayoutId(), set up in initView(),
 * full screen or wrapped, dimmed by getDimAmount(), in getDialogTheme() when it is not 0.
 */
abstract class BaseDialogFragment : DialogFragment() {

    abstract fun getLayoutId(): Int
    abstract fun initView(view: View, savedInstanceState: Bundle?)
    open fun isFullScreen(): Boolean = false
    open fun clearViews() {}
    open fun getDimAmount(): Float = 0.5f
    open fun getDialogTheme(): Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run in onCreate, before the dialog is built. A theme of 0 keeps the
        // default style.
        if (getDialogTheme() != 0) setStyle(STYLE_NO_TITLE, getDialogTheme())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view, savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        // Copies the fragment's isCancelable onto the dialog each time it starts.
        dialog?.setCancelable(isCancelable)
        dialog?.window?.let {
            // A transparent window background lets the layout's own shape and corners show.
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // For example, a screen 1080 px wide gives a dialog 918 px wide.
            val width = if (isFullScreen()) ViewGroup.LayoutParams.MATCH_PARENT
            else (resources.displayMetrics.widthPixels * 0.85f).toInt()
            it.setLayout(width, if (isFullScreen()) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT)
            // 0.5 by default. 0 leaves the content behind undimmed.
            it.setDimAmount(getDimAmount())
        }
    }

    /**
     * Uses the simple class name as the fragment tag, so each dialog class has one fixed tag.
     */
    fun show(manager: FragmentManager) = show(manager, javaClass.simpleName)

    fun showNow(manager: FragmentManager) = showNow(manager, javaClass.simpleName)
}
