package app.main.lib.common.util

/**
 * Callback hooks; onSuccess may receive null text.
 */
interface FileUtils {
    fun onStart()
    fun onSuccess(s: String?)
    fun onComplete()
}
