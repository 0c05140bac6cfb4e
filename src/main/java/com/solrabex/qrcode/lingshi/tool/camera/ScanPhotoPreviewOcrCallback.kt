package com.solrabex.qrcode.lingshi.tool.camera

import android.text.TextUtils
import android.util.Base64

import com.solrabex.qrcode.lingshi.tool.bean.SupScanBean
import com.solrabex.qrcode.lingshi.tool.bean.WordsResultBean
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.util.ArrayList
import java.util.HashMap

import kotlin.jvm.internal.Ref

import com.toolkit.base.common.ocr.api.ImageRecognizer
import com.toolkit.base.common.ocr.api.OcrHelper.OcrCallback
import app.base.core.permission.ui.ext.showToast
import com.solrabex.qrcode.lingshi.base.BaseApp
import com.toolkit.base.common.util.ByteEncoder

/**
 * Type and index are shared Ref holders, so any change made here is also seen by the code that
 * created them.
 */
class ScanPhotoPreviewOcrCallback(
    private val activity: ScanPhotoPreviewActivity,
    private val type: Ref.IntRef,
    private val index: Ref.IntRef
) : OcrCallback {

    override fun onSuccess(result: String?) {
        // Clears the file list before this result is handled, whichever branch runs.
        ScanPhotoPreviewActivity.setFileList(activity, ArrayList())
        if (type.element == 0) {
            if (!TextUtils.isEmpty(result)) {
                // Recognize every photo; each result is collected in parseOcrResult
                for (i in 0 until ScanPhotoPreviewActivity.getPhotoBean(activity)!!.paths!!.size) {
                    // Each recognition reports through parseOcrResult, so entries are appended in
                    // the order the callbacks run.
                    ImageRecognizer.recognize(
                        activity,
                        ScanPhotoPreviewActivity.getPhotoBean(activity)!!.paths!![i]
                    ) { res ->
                        parseOcrResult(activity, index, res)
                    }
                }
            }
        } else if (!TextUtils.isEmpty(result) && !ScanPhotoPreviewActivity.getPhotoBean(activity)!!.paths.isNullOrEmpty()) {
            try {
                // Send the first photo as Base64 together with the received string
                val imgStr = String(
                    Base64.encode(ByteEncoder.encode(ScanPhotoPreviewActivity.getPhotoBean(activity)!!.paths!![0]), Base64.NO_WRAP),
                    Charsets.UTF_8
                )
                val map = HashMap<String, String>().apply { this["image"] = imgStr }
                activity.getViewModel()!!.recognizeImage(result!!, map)
            } catch (e: Exception) {
                // A failed read or encode closes the loading dialog so it is not left on screen.
                e.printStackTrace()
                ScanPhotoPreviewActivity.getLoadingDialog(activity)?.dismiss()
            }
        }
    }

    /**
     * An error only closes the loading dialog. No entry is added and index does not advance.
     */
    override fun onError(result: String?) {
        ScanPhotoPreviewActivity.getLoadingDialog(activity)?.dismiss()
    }

    companion object {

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
                // Each photo adds exactly one entry, empty when there are no words or parsing
                // throws, so the entry count keeps pace with the path count.
                if (!bean.words_result.isNullOrEmpty()) {
                    val sb = StringBuffer()
                    // Words are joined with no separator, so "ab" and "cd" give "abcd".
                    for (i in bean.words_result!!.indices) {
                        sb.append(bean.words_result!![i].words)
                    }
                    ScanPhotoPreviewActivity.getResultTexts(activity)!!
                        .add(WordsResultBean(sb.toString()))
                } else {
                    ScanPhotoPreviewActivity.getResultTexts(activity)!!
                        .add(WordsResultBean(""))
                }
            } catch (e: Exception) {
                ScanPhotoPreviewActivity.getResultTexts(activity)!!
                    .add(WordsResultBean(""))
            }
            // Counting runs on the UI thread, so increments from separate callbacks are applied
            // one at a time.
            activity.runOnUiThread {
                advanceAndFinish(index, activity)
            }
        }

        private fun advanceAndFinish(
            index: Ref.IntRef,
            activity: ScanPhotoPreviewActivity
        ) {
            index.element++
            ScanPhotoPreviewActivity.setCurrentIndex(activity, index.element)
            // Finishes only when index reaches the path count, for example 3 with 3 photos.
            if (index.element == ScanPhotoPreviewActivity.getPhotoBean(activity)!!.paths!!.size) {
                ScanPhotoPreviewActivity.getLoadingDialog(activity)?.dismiss()
                if (ScanPhotoPreviewActivity.getResultTexts(activity) != null &&
                    ScanPhotoPreviewActivity.getResultTexts(activity)!!.size > 0
                ) {
                    ScanPhotoPreviewActivity.openResult(activity, 4)
                } else {
                    BaseApp.context.showToast("无识别结果")
                }
            }
        }
    }
}
