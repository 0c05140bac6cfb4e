/*
 * Listener for a task's start, success with result, error and completion.
 */
package app.main.lib.common.util

interface GenericCallback<T> {
    fun onStart()
    fun onSuccess(result: T)
    fun onError()
    fun onComplete()
}
