/*
 * Handles the OCR token result for a batch of photos. When scanType is 0, every path in
 * activity.photos is sent to ImageRecognizer. Each reply is parsed into exactly one
 * WordsResultBean appended to activity.wordsResults. advancePage then raises the shared
 * lambdaIndex counter on the UI thread. When the counter equals the number of paths, the dialog
 * closes and the results are shown. For any other scanType, only the first photo is base64-encoded
 * and passed to identifyGeneralBasic.
 */
package com.solrabex.qrcode.lingshi.tool.camera

import android.text.TextUtils
import android.util.Base64
import com.solrabex.qrcode.lingshi.tool.bean.SupScanBean
import com.solrabex.qrcode.lingshi.bean.WordsResultBean
import com.solrabex.qrcode.lingshi.tool.vm.ScanViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlin.jvm.internal.Ref
import lib.common.base.core.recognition.ocr.OcrTokenProvider
import lib.common.base.core.recognition.ocr.ImageRecognizer
import java.io.File
import app.base.core.permission.ui.ext.showToast
import com.solrabex.qrcode.lingshi.base.BaseApp

/**
 * 获取 token 后的回调：scanType 为 0 时逐张识别图片文字，否则识别第一张图片
 */
class ScanPhotoRecognizeCallback(
    private val activity: ScanPhotoPreviewActivity,
    private val scanType: Ref.IntRef,
    private val lambdaIndex: Ref.IntRef
) : OcrTokenProvider.OcrCallback {

    /**
     * A token failure only dismisses the dialog; wordsResults and lambdaIndex are left unchanged.
     */
    override fun onError(accessToken: String?) {
        activity.progressDialog?.dismiss()
    }

    override fun onSuccess(accessToken: String?) {
        // A new list for each token result keeps entries from an earlier run out of this one;
        // parseOcrResult appends to it.
        activity.wordsResults = ArrayList()
        if (scanType.element == 0) {
            // An empty or null token skips recognition in both branches.
            if (!TextUtils.isEmpty(accessToken)) {
                // Each path gets one recognize call, and each reply leads to one advancePage. With
                // 3 paths, lambdaIndex is raised three times.
                for (i in 0..activity.photos!!.paths!!.size - 1) {
                    ImageRecognizer.recognize(
                        activity,
                        activity.photos!!.paths!![i]
                    ) { result ->
                       parseOcrResult(activity,lambdaIndex, result)
                    }
                }
            }
        } else {
            if (!TextUtils.isEmpty(accessToken)) {
                // This branch uses only the first path; further photos are ignored.
                if (!activity.photos!!.paths.isNullOrEmpty()) {
                    try {
                        // NO_WRAP gives a single-line base64 string, sent as the "image"
                        // parameter.
                        val encode: ByteArray =
                            Base64.encode(File(activity.photos!!.paths!![0]).readBytes(), Base64.NO_WRAP)
                        val imageCode = String(encode, Charsets.UTF_8)
                        val params = HashMap<String, String>()
                        params["image"] = imageCode
                        activity.mViewModel!!.identifyGeneralBasic(accessToken!!, params)
                    } catch (e: Exception) {
                        // A file read or encoding failure closes the dialog, and no request is
                        // sent.
                        e.printStackTrace()
                        activity.progressDialog?.dismiss()
                    }
                }
            }
        }
    }

    companion object {
        private fun parseOcrResult(
            activity: ScanPhotoPreviewActivity,
            lambdaIndex: Ref.IntRef,
            result: String?
        ) {
            try {
                // Gson returns null for a null result. The following field access then throws, and
                // the catch records an empty entry.
                val resultBean: SupScanBean = Gson().fromJson(result,
                    object : TypeToken<SupScanBean>() {}.type
                )

                // 拼接当前图片的识别结果
                if (!resultBean.words_result.isNullOrEmpty()) {
                    // Each line's words are joined with no separator; for example, lines "ab" and
                    // "cd" give "abcd".
                    val recognizedText = StringBuffer()
                    for (i in 0..resultBean.words_result!!.size - 1) {
                        recognizedText.append(resultBean.words_result!![i].words)
                    }
                    // Every path through this method adds exactly one entry, so the list grows in
                    // step with lambdaIndex.
                    activity.wordsResults!!.add(WordsResultBean(recognizedText.toString()))
                } else {
                    activity.wordsResults!!.add(WordsResultBean(""))
                }
            } catch (e: Exception) {
                activity.wordsResults!!.add(WordsResultBean(""))
            }
            // 关键：保证一定会往下走
            activity.runOnUiThread {
                advancePage(lambdaIndex, activity)
            }
        }

        private fun advancePage(lambdaIndex: Ref.IntRef, activity: ScanPhotoPreviewActivity) {
                lambdaIndex.element = lambdaIndex.element + 1
                activity.updateProgressDialog(lambdaIndex.element)
                // Only the reply that brings the count up to the path count finishes the batch.
                // With 3 paths, the first two replies only update progress.
                if (lambdaIndex.element == activity.photos!!.paths!!.size) {
                    activity.progressDialog?.dismiss()
                    if (activity.wordsResults != null && activity.wordsResults!!.size > 0) {
                        activity.showIdentifyDialog(4)
                    } else {
                        BaseApp.context.showToast("无识别结果")
                    }
                }
        }

    }

}
