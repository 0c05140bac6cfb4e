/*
 * Keeps a view only through a WeakReference, so the presenter does not stop the screen from being
 * collected. It also shows a network-unavailable toast through the application context.
 */
package app.main.lib.common.base

import android.app.Activity

import java.lang.ref.Reference
import java.lang.ref.WeakReference

import app.base.core.permission.ui.ext.showToast
import com.solrabex.qrcode.lingshi.base.BaseApp

open class WeakViewPresenter<V>(mContext: Activity) {
    //弱引用保存view
    var ref: Reference<V>? = null

    /**
     * Clears the reference object before dropping it, so get() returns null afterwards even if
     * another holder kept that Reference.
     */
    fun clear() {
        if (ref != null) {
            ref!!.clear()
            ref = null
        }
    }

    fun showNetworkError() {
        // Uses the application context, so the toast does not depend on the view still being
        // alive.
        BaseApp.context.showToast("网络不可用，请连接网络后再试")
    }

    /**
     * Null after clear() or once the weakly held value is garbage collected.
     */
    fun get(): V? {
        return ref?.get()
    }

    /**
     * Replaces any previous reference.
     */
    fun set(v: V) {
        ref = WeakReference(v)
    }
}
