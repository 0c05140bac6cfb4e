/*
 * requestToken fills the single stored token on a new thread, either from the caller's known value
 * or from a service request, and accessToken lets ImageRecognizer read it later.
 */
package lib.common.base.core.recognition.ocr

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.solrabex.qrcode.lingshi.tool.vm.ScanRemoteDataSource
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking

/**
 * The recognition service's access token for the camera/ callbacks: asked of the service once,
 * then kept. Callbacks run on the main thread.
 */
object OcrTokenProvider {
    /**
     * Every successful requestToken overwrites this, including when the caller supplies the token
     * itself.
     */
    private var token: String? = null

    /** The token the service gave, or null before the first request. */
    fun accessToken(): String? = token

    /** Hands callback the known token, or asks the service for one when there is none yet. */
    fun requestToken(activity: Activity, apiKey: String?, known: String?, callback: OcrCallback) {
        val main = Handler(Looper.getMainLooper())
        thread {
            try {
                // Only a null or empty known value triggers the blocking service call. If that
                // call throws, token keeps its old value and onError receives the exception
                // message.
                val answer = if (known.isNullOrEmpty()) runBlocking { ScanRemoteDataSource().accessToken() } else known
                token = answer
                main.post { callback.onSuccess(answer) }
            } catch (e: Exception) {
                main.post { callback.onError(e.message) }
            }
        }
    }

    interface OcrCallback {
        fun onSuccess(result: String?)
        fun onError(result: String?)
    }
}
