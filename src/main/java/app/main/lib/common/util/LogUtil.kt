/*
 * Logs each message at error level under one fixed tag; a null message throws.
 */
package app.main.lib.common.util

import android.util.Log

object LogUtil {
    fun log(message: String?) {
        Log.e("TAG--LogUtil", message!!)
    }
}
