// Stand-in for RxPermissions on RxJava 1 (not served by any registry): only the member this app
// calls. It asks the system through a headless fragment and emits one combined result.
package com.tbruyelle.rxpermissions

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import rx.Observable
import rx.subjects.PublishSubject

class RxPermissions(private val activity: FragmentActivity) {

    /** Emits true once every permission is granted, false if any is denied. */
    fun request(vararg permissions: String): Observable<Boolean> {
        if (permissions.all { ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED }) {
            return Observable.just(true)
        }
        val fm = activity.supportFragmentManager
        val fragment = (fm.findFragmentByTag(TAG) as? RequestFragment) ?: RequestFragment().also {
            fm.beginTransaction().add(it, TAG).commitNow()
        }
        val subject = PublishSubject.create<Boolean>()
        fragment.subject = subject
        @Suppress("DEPRECATION")
        fragment.requestPermissions(arrayOf(*permissions), REQUEST_CODE)
        return subject
    }

    class RequestFragment : Fragment() {
        var subject: PublishSubject<Boolean>? = null

        @Deprecated("Deprecated in Java")
        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
            if (requestCode != REQUEST_CODE) return
            val granted = grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
            subject?.onNext(granted)
            subject?.onCompleted()
            subject = null
        }
    }

    private companion object {
        const val TAG = "RxPermissions"
        const val REQUEST_CODE = 42
    }
}
