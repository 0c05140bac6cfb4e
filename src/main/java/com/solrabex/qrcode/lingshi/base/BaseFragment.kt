/*
 * Inflates the layout without attaching it to the container. In onViewCreated it calls six hooks
 * in a fixed order, and onResume calls onFirstVisible once per fragment instance.
 */
package com.solrabex.qrcode.lingshi.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * Description: fragment基准类. Inflates getLayoutId(); once the view exists it runs the hooks that the
 * tabs override, and onFirstVisible() on the first resume.
 */
abstract class BaseFragment : Fragment() {

    /**
     * The flag lives on the instance, so recreating the view on the same fragment does not repeat
     * onFirstVisible, while a new instance does.
     */
    private var visibleOnce = false

    abstract fun getLayoutId(): Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The order is fixed: preparation, views, buttons, listeners, then data setup and loading,
        // so later hooks can use what earlier ones made.
        onPrepare()
        initView()
        initFunctionButtons()
        initListener()
        initData()
        loadData()
    }

    override fun onResume() {
        super.onResume()
        if (!visibleOnce) {
            // Set before the hook runs, so the hook is never called twice even if it causes
            // another resume.
            visibleOnce = true
            onFirstVisible()
        }
    }

    open fun onPrepare() {}
    open fun initView() {}
    open fun initFunctionButtons() {}
    open fun initListener() {}
    open fun initData() {}
    open fun loadData() {}
    open fun onFirstVisible() {}
}
