/*
 * Hands an activity to the ImmersionBar library: one call pads a view below the status bar, and
 * the other sets the icon shade and applies it through init.
 */
package lib.lib.core.core.util

import android.app.Activity
import android.view.View
import com.gyf.immersionbar.ImmersionBar

/**
 * Status bar helper: the top bar of a screen gets the status bar's height as top padding, and the
 * status bar icons are dark or light.
 */
object StatusBarHelper {

    @JvmStatic
    fun applyPaddingTo(activity: Activity, view: View) {
        ImmersionBar.setTitleBar(activity, view)
    }

    @JvmStatic
    fun setDarkText(activity: Activity, darkText: Boolean) {
        ImmersionBar.with(activity).statusBarDarkFont(darkText).init()
    }
}
