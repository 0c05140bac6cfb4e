/*
 * One shared instance, reached through getInstance, asks the system activity manager, via
 * BaseApp's context, for this app's task list and ends each task in turn.
 */
package common.lib.core.base.util

import android.app.ActivityManager
import com.solrabex.qrcode.lingshi.base.BaseApp

/**
 * Closes the app after consent is revoked or the account is cancelled.
 */
class AppExitHelper private constructor() {

    /** Finishes and removes every task of this app. */
    fun exitApp() {
        val manager = BaseApp.context.getSystemService(ActivityManager::class.java)
        manager.appTasks.forEach { it.finishAndRemoveTask() }
    }

    companion object {
        private val instance = AppExitHelper()

        @JvmStatic
        fun getInstance(): AppExitHelper = instance
    }
}
