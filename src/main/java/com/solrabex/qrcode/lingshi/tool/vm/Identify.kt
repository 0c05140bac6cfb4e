/*
 * Builds the request form from a stored page: the whole file is read into memory and
 * Base64-encoded, so a missing path throws.
 */
package com.solrabex.qrcode.lingshi.tool.vm

import android.util.Base64
import java.io.File
import java.util.HashMap

/**
 * The form of one recognition request: the page as Base64, plus baike_num for the kinds that
 * answer with encyclopaedia entries (33 果蔬, 44 动物, 55 菜品).
 */
fun recognitionBody(contentType: Int, path: String): HashMap<String, String> {
    val body = HashMap<String, String>()
    // NO_WRAP keeps the Base64 on one line.
    body["image"] = Base64.encodeToString(File(path).readBytes(), Base64.NO_WRAP)
    if (contentType == 33 || contentType == 44 || contentType == 55) {
        body["baike_num"] = "1"
    }
    return body
}
