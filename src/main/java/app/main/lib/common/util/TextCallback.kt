/*
 * Three hooks around a task whose text result may be null.
 */
package app.main.lib.common.util

/**
 * Callback hooks; onSuccess may receive null text.
 */
interface TextCallback {
    fun onStart()
    fun onSuccess(s: String?)
    fun onComplete()
}
