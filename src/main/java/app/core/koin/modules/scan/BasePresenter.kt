/*
 * Gives presenters null-safe access to their weakly held view.
 */
package app.core.koin.modules.scan

import android.app.Activity

/**
 * The presenters' base: app.main.lib.common.base.WeakViewPresenter, which holds the view weakly,
 * read through view().
 */
open class BasePresenter<V>(context: Activity) : app.main.lib.common.base.WeakViewPresenter<V>(context) {

    /** The view, or null once it is cleared or collected. */
    fun view(): V? = get()

    /** Drops a reference whose view is gone, so a new request starts without a stale one. */
    fun resetState() {
        // Clears the reference only when its view has already been collected or cleared, and keeps
        // a live view as it is.
        if (get() == null) clear()
    }
}
