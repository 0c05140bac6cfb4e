/*
 * Two helpers for activity code: one catches and logs exceptions, the other moves work to the UI
 * thread.
 */
package app.base.core.permission.ui

import android.app.Activity
import android.util.Log

/**
 * Runs the block and logs, rather than throws, what it throws.
 */
fun runSafely(activity: Activity, block: () -> Unit) {
    try {
        block()
    } catch (e: Exception) {
        Log.e(activity.javaClass.simpleName, "action failed", e)
    }
}

/**
 * Runs the block on the activity's UI thread.
 */
fun postAction(activity: Activity, block: () -> Unit) {
    activity.runOnUiThread(block)
}
