/*
 * Sets the shared behaviour of the scan dialogs: they cannot be cancelled, fully dim what is
 * behind them and are not full screen, and the view cache is emptied after their view is
 * destroyed.
 */
package com.solrabex.qrcode.lingshi.tool.dialog

import android.os.Bundle
import android.view.View

import com.solrabex.qrcode.lingshi.dialog.BaseDialogFragment

open class ScanCommonDialog : BaseDialogFragment() {

    override fun isCancelable(): Boolean {
        return false
    }


    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }

    override fun getLayoutId(): Int = 0

    override fun isFullScreen(): Boolean = false
    /**
     * Views keyed by id; clearViews empties it from onDestroyView so no view outlives its layout.
     */
    private val cachedViews = mutableMapOf<Int, View>()

    override fun initView(view: View, savedInstanceState: Bundle?) {

    }

    override fun clearViews() {
        cachedViews.clear()
    }

    override fun getDimAmount(): Float = 1f
    override fun getDialogTheme(): Int = 0
}
