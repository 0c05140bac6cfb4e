/*
 * Handles the OCR token result in one of two ways, chosen by the shared type value. With type 0,
 * every photo path is recognized and each response is parsed into one entry of the activity's
 * wordsResults list. The shared index counts finished responses until the identify dialog can be
 * shown. With any other type, the first photo is sent as Base64 to the view model instead.
 */
package com.solrabex.qrcode.lingshi.tool.camera

import android.text.TextUtils
import android.util.Base64

import com.solrabex.qrcode.lingshi.tool.bean.SupScanBean
import com.solrabex.qrcode.lingshi.bean.WordsResultBean
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.util.ArrayList
import java.util.HashMap

import kotlin.jvm.internal.Ref

import lib.common.base.core.recognition.ocr.ImageRecognizer
import lib.common.base.core.recognition.ocr.OcrTokenProvider.OcrCallback
import app.base.core.permission.ui.ext.showToast
import com.solrabex.qrcode.lingshi.base.BaseApp
import java.io.File

class ScanPhotoPreviewOcrCallback(
    private val activity: ScanPhotoPreviewActivity,
    private val type: Ref.IntRef,
    private val index: Ref.IntRef
) : OcrCallback {

    override fun onSuccess(result: String?) {
        // A fresh list is made so that entries from an earlier run are not counted again.
        activity.wordsResults = ArrayList()
        if (type.element == 0) {
            if (!TextUtils.isEmpty(result)) {
                // Recognize every photo; each result is collected in parseOcrResult
                for (i in 0 until activity.photos!!.paths!!.size) {
                    ImageRecognizer.recognize(
                        activity,
                        activity.photos!!.paths!![i]
                    ) { res ->
                        parseOcrResult(activity, index, res)
                    }
                }
            }
        } else if (!TextUtils.isEmpty(result) && !activity.photos!!.paths.isNullOrEmpty()) {
            try {
                // Send the first photo as Base64 together with the received string
                val imgStr = String(
                    Base64.encode(File(activity.photos!!.paths!![0]).readBytes(), Base64.NO_WRAP),
                    Charsets.UTF_8
                )
                val map = HashMap<String, String>().apply { this["image"] = imgStr }
                activity.mViewModel!!.identifyGeneralBasic(result!!, map)
            } catch (e: Exception) {
                e.printStackTrace()
                // A file read or encode failure closes the dialog so the screen is not left
                // waiting.
                activity.progressDialog?.dismiss()
            }
        }
    }

    override fun onError(result: String?) {
        activity.progressDialog?.dismiss()
    }

    companion object {

        /**
         * Adds exactly one entry per response, so the list size tracks the number of finished
         * photos. Failed parses and responses with no words add an empty string rather than being
         * skipped. Words from one photo are joined with no separator, for example "AB" and "C"
         * become "ABC".
         */
        private fun parseOcrResult(
            activity: ScanPhotoPreviewActivity,
            index: Ref.IntRef,
            result: String?
        ) {
            try {
                val bean = Gson().fromJson<SupScanBean>(
                    result,
                    object : TypeToken<SupScanBean>() {}.type
                )
                if (!bean.words_result.isNullOrEmpty()) {
                    val sb = StringBuffer()
                    for (i in bean.words_result!!.indices) {
                        sb.append(bean.words_result!![i].words)
                    }
                    activity.wordsResults!!
                        .add(WordsResultBean(sb.toString()))
                } else {
                    activity.wordsResults!!
                        .add(WordsResultBean(""))
                }
            } catch (e: Exception) {
                activity.wordsResults!!
                    .add(WordsResultBean(""))
            }
            // The counter and dialog are changed only on the UI thread, which keeps the increments
            // in order across callbacks.
            activity.runOnUiThread {
                advanceAndFinish(index, activity)
            }
        }

        /**
         * Bumps the finished count and refreshes the progress display.
         */
        private fun advanceAndFinish(
            index: Ref.IntRef,
            activity: ScanPhotoPreviewActivity
        ) {
            index.element++
            activity.updateProgressDialog(index.element)
            // Finishes only after the last response: with three paths and index starting at 0, the
            // third call brings it to 3.
            if (index.element == activity.photos!!.paths!!.size) {
                activity.progressDialog?.dismiss()
                if (activity.wordsResults != null &&
                    activity.wordsResults!!.size > 0
                ) {
                    activity.showIdentifyDialog(4)
                } else {
                    BaseApp.context.showToast("无识别结果")
                }
            }
        }
    }
}
