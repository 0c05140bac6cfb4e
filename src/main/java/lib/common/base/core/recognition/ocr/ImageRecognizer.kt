/*
 * recognize builds the request parameters from a path and passes them to text, which sends them
 * with a token and turns the answer's data into JSON.
 */
package lib.common.base.core.recognition.ocr

import android.app.Activity
import com.google.gson.Gson
import com.solrabex.qrcode.lingshi.tool.bean.ResultDataSup
import com.solrabex.qrcode.lingshi.tool.vm.ScanRemoteDataSource
import com.solrabex.qrcode.lingshi.tool.vm.recognitionBody
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking

/**
 * Text recognition with the kept token (asked of the service when there is none yet): the service's
 * answer as JSON, or null when the request fails.
 */
object ImageRecognizer {
    /** One page, answered on a worker thread. */
    fun recognize(activity: Activity, path: String, onResult: (String?) -> Unit) {
        thread {
            // A failure while building the parameters gives null without calling text, and
            // onResult always runs on the worker thread.
            onResult(runCatching { recognitionBody(9, path) }.getOrNull()?.let(::text))
        }
    }

    /** The recognition of params (the base64 "image" and its options); blocks. */
    fun text(params: HashMap<String, String>): String? = try {
        val answer = runBlocking {
            val service = ScanRemoteDataSource()
            // A token fetched here, because OcrTokenProvider has none, is used for this one
            // request and is not kept.
            service.generalBasic(OcrTokenProvider.accessToken() ?: service.accessToken(), params)
        }
        // Any answer other than Success makes the cast throw, and the catch below turns that into
        // null.
        Gson().toJson((answer as ResultDataSup.Success).data)
    } catch (e: Exception) {
        null
    }
}
