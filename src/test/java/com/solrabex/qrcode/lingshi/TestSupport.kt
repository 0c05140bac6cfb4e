/*
 * Helpers for Robolectric tests. waitFor pumps the main looper until work from other threads
 * lands, and deliver hands a result straight to an activity.
 */
package com.solrabex.qrcode.lingshi

import android.app.Activity
import android.content.Intent
import android.os.Looper
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until the condition holds, for work that finishes on other threads. */
fun waitFor(condition: () -> Boolean) {
    // Stops after 20 s of wall time without failing, so the caller must assert the condition
    // itself.
    val deadline = System.currentTimeMillis() + 20_000
    while (!condition() && System.currentTimeMillis() < deadline) {
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idle()
    }
}

/** A started screen's answer, handed to the activity that asked for it. */
fun deliver(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
    // onActivityResult is protected, so it is reached by reflection. getDeclaredMethod finds it
    // only when the activity's own class declares it, not when only a superclass does.
    activity.javaClass.getDeclaredMethod("onActivityResult", Int::class.java, Int::class.java, Intent::class.java)
        .apply { isAccessible = true }.invoke(activity, requestCode, resultCode, data)
}
