/*
 * Plugs ViewModel setup into BaseActivity's restoreState. createViewModel makes the model and
 * stores it in mViewModel before the other hooks run.
 */
package com.solrabex.qrcode.lingshi.base

import android.os.Bundle
import androidx.lifecycle.ViewModel

/**
 * Description: activity基准类 with a ViewModel: after the layout is set, the model is created, then
 * initView, observeViewModel and initListener run in that order, and initData last.
 */
abstract class BaseVMActivity<VM : ViewModel> : BaseActivity() {

    var mViewModel: VM? = null

    abstract fun createViewModel(): VM
    abstract fun initView(savedInstanceState: Bundle?)
    open fun observeViewModel() {}
    open fun initListener() {}

    override fun restoreState(saveInstanceState: Bundle?) {
        // mViewModel is null until this line, so only initView and the hooks after it can rely on
        // it.
        mViewModel = createViewModel()
        initView(saveInstanceState)
        observeViewModel()
        initListener()
    }
}
