package lib.common.base.core.recognition.ocr

import android.app.Activity
import com.google.gson.Gson
import com.solrabex.qrcode.lingshi.tool.bean.ResultDataSup
import com.solrabex.qrcode.lingshi.tool.vm.AgreementPrefs
import com.solrabex.qrcode.lingshi.tool.vm.recognitionBody
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking

/**
 * Text recognition of one page with the kept token. onResult gets the service's answer as JSON, or
 * null when the request fails, on a worker thread.
 */
object ImageRecognizer {
    fun recognize(activity: Activity, path: String, onResult: (String?) -> Unit) {
        thread {
            val json = try {
                val answer = runBlocking { AgreementPrefs().generalBasicLicense(FileCallback.accessToken() ?: "", recognitionBody(9, path)) }
                Gson().toJson((answer as ResultDataSup.Success).data)
            } catch (e: Exception) {
                null
            }
            onResult(json)
        }
    }
}
