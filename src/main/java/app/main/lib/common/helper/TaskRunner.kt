/*
 * Queues tasks on one background thread, so they run in submission order. A null task is ignored.
 */
package app.main.lib.common.helper

import java.util.concurrent.Executors

/**
 * Runs tasks off the calling thread, one after another.
 */
object TaskRunner {
    private val executor = Executors.newSingleThreadExecutor()

    fun execute(runnable: Runnable?) {
        runnable?.let { executor.execute(it) }
    }
}
