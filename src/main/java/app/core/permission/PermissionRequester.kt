/*
 * Collects permission names into a Request, and asks for nothing until onResult is called.
 * onResult then asks RxPermissions and wraps each emitted grant flag in a PermissionResult.
 */
package app.core.permission

import androidx.fragment.app.FragmentActivity
import com.tbruyelle.rxpermissions.RxPermissions

/**
 * Asks the system for permissions and reports one combined result.
 */
class PermissionRequester(private val activity: FragmentActivity) {

    /**
     * The vararg is copied into an array that the Request holds.
     */
    fun requestPermissions(vararg permissions: String) = Request(activity, arrayOf(*permissions))

    class Request(private val activity: FragmentActivity, private val permissions: Array<String>) {
        fun onResult(callback: (PermissionResult) -> Unit) {
            // A new RxPermissions is made on every onResult call.
            RxPermissions(activity).request(*permissions).subscribe { callback(PermissionResult(it)) }
        }
    }
}

/** Whether every asked permission was granted. */
data class PermissionResult(val granted: Boolean)
