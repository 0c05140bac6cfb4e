/*
 * Fixes the startup order for subclass activities. It applies the theme, sets the layout from
 * getLayoutId, locks the screen to portrait and sets up the status bar, then calls initAll.
 * initAll runs restoreState before initData. Subclasses supply those hooks and may override
 * initAll or initStatusBar.
 */
package com.solrabex.qrcode.lingshi.base

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.baidu.ocr.ui.R
import lib.lib.core.core.util.StatusBarHelper
import com.gyf.immersionbar.ImmersionBar

/**
 * Description: activity基准类
 */
abstract class BaseActivity : AppCompatActivity() {

    override fun onCreate(saveInstanceState: Bundle?) {
        // The theme is set before super.onCreate and setContentView so the inflated layout uses
        // it.
        setTheme(R.style.AppTheme)
        super.onCreate(saveInstanceState)
        setContentView(getLayoutId())
        try {
            // Any exception from the orientation request is swallowed so startup continues.
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } catch (e: Exception){

        }
        // The status bar is configured after the content view exists and before the subclass init
        // hooks run.
        initStatusBar()
        initAll(saveInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * 获取当前布局文件
     */
    abstract fun getLayoutId(): Int

    /**
     * 获取意图的值等恢复操作
     */
    abstract fun restoreState(saveInstanceState: Bundle?)

    /**
     * 初始化需要的数据数据
     */
    abstract fun initData()

    /*
     * 常规设置类
     */
    open fun initAll(saveInstanceState: Bundle?) {
        restoreState(saveInstanceState)
        // Runs after restoreState, so data setup can rely on restored or intent-derived values.
        initData()
    }

    /*
     * 初始化状态栏
     */
    open fun initStatusBar() {
        val statusBar = ImmersionBar.with(this)
        statusBar.statusBarDarkFont(true)
        statusBar.statusBarColor(R.color.greyWhite)
        statusBar.init()
    }


    /**
     * 设置当前状态栏高度
     */
    fun setStatusBarPadding(rlTop: View, darkText: Boolean) {
        // 为顶部容器设置 paddingTop
        StatusBarHelper.applyPaddingTo(this, rlTop)
        // 根据需要设置状态栏文字颜色（深色或浅色）
        StatusBarHelper.setDarkText(this, darkText)
    }
}
