/*
 * Hands runnables to TaskRunner.execute; post and execute do the same thing.
 */
package app.main.lib.common.util

import app.main.lib.common.helper.TaskRunner

object ThreadUtil {
    fun post(runnable: Runnable?) {
        TaskRunner.execute(runnable)
    }

    fun execute(runnable: Runnable?) {
        post(runnable)
    }
}
