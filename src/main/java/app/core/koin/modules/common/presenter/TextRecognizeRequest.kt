/*
 * Starts the hooks on the caller's thread, then queues the recognition on TaskRunner's single
 * background thread. The outcome and the completion are posted together to the main thread.
 */
package app.core.koin.modules.common.presenter

import android.os.Handler
import android.os.Looper
import app.main.lib.common.helper.TaskRunner
import app.main.lib.common.util.GenericCallback
import lib.common.base.core.recognition.ocr.ImageRecognizer

/**
 * The TextRecognizePresenter's request: params (such as the base64 "image") go to the recognition
 * service's text recognition off the main thread. onStart runs at once; the answer as JSON, or
 * onError, and then onComplete run on the main thread.
 */
class TextRecognizeRequest {
    fun execute(params: Map<String, String>, callback: GenericCallback<String>) {
        // Built before the work starts, so results always return on the main looper whatever
        // thread calls execute.
        val main = Handler(Looper.getMainLooper())
        callback.onStart()
        TaskRunner.execute {
            // A HashMap copy of params goes to the recognizer, so the caller's map is not read
            // from the background thread.
            val json = ImageRecognizer.text(HashMap(params))
            main.post {
                if (json != null) callback.onSuccess(json) else callback.onError()
                // Runs after either outcome, in the same posted block, so onComplete never comes
                // before the result.
                callback.onComplete()
            }
        }
    }
}
